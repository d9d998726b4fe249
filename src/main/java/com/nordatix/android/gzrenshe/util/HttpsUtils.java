/*
 * Builds an OkHttpClient whose TLS trust is limited to the given X.509 certificate streams when at
 * least one non-null stream is supplied; otherwise the builder keeps its default trust.
 */
package com.nordatix.android.gzrenshe.util;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Glide 使用的 OkHttpClient。给出证书时只信任这些证书；没有证书（null 或空）时用系统默认的信任。
 */
public class HttpsUtils {

	public static OkHttpClient getOkHttpClient(InputStream[] certificates) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		try {
			KeyStore keyStore = null;
			if (certificates != null) {
				CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
				int index = 0;
				// Null entries are skipped, and the key store is created only on the first real
				// certificate, so an array of only nulls leaves keyStore null.
				for (InputStream certificate : certificates) {
					if (certificate == null) {
						continue;
					}
					if (keyStore == null) {
						keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
						keyStore.load(null);
					}
					Certificate cert = certificateFactory.generateCertificate(certificate);
					// The aliases cert0, cert1 and so on count only the loaded certificates, which
					// keeps each alias unique.
					keyStore.setCertificateEntry("cert" + index++, cert);
					certificate.close();
				}
			}
			if (keyStore != null) {
				TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				trustManagerFactory.init(keyStore);
				X509TrustManager trustManager = null;
				for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
					if (manager instanceof X509TrustManager) {
						trustManager = (X509TrustManager) manager;
					}
				}
				SSLContext sslContext = SSLContext.getInstance("TLS");
				sslContext.init(null, new TrustManager[]{trustManager}, null);
				builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder.build();
	}
}
