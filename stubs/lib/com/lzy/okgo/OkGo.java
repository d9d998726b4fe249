// Stand-in for OkGo 2.x (com.lzy.okgo): holds the HTTP client settings the app gives it (the
// application, the connect timeout and the trusted certificates read from the given streams).
// Nothing in the app sends requests through it.
package com.lzy.okgo;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

public class OkGo {

    private static Application context;
    private static OkGo instance;

    private long connectTimeout;
    private final List<Certificate> certificates = new ArrayList<>();

    private OkGo() {
    }

    public static void init(Application app) {
        context = app;
    }

    public static OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** In milliseconds. */
    public OkGo setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /** Reads one X.509 certificate from each stream and closes it. */
    public OkGo setCertificates(InputStream... certificates) {
        this.certificates.clear();
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (InputStream in : certificates) {
                try {
                    this.certificates.add(factory.generateCertificate(in));
                } finally {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return this;
    }
}
