/*
 * Sets up app-wide services when the process starts and holds state that the rest of the app reads
 * through the static getInstance. A static block installs the default pull-to-refresh header and
 * footer before any refresh layout is built. onCreate starts the Baidu map SDK, replaces Glide's
 * URL loader with an OkHttp-based one, and initialises OkGo with a timeout and a certificate from
 * assets. It then fills stringMapCode from MapCode. The logged-in user is kept in an instance
 * field, and small helpers report the device's IPv4 address and the package version.
 */
package com.nordatix.android.gzrenshe;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.nordatix.android.gzrenshe.bean.UserBean;
import com.nordatix.android.gzrenshe.util.CommonUtils;
import com.nordatix.android.gzrenshe.util.HttpsUtils;
import com.nordatix.android.gzrenshe.util.MapCode;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Map;

public class MyApplication extends Application {
    private static MyApplication instance;
    private UserBean userBean;
    public static final String URL = "http://203.0.113.10:7009/app_online/";
    /**
     * Identical to URL except that it has no trailing slash.
     */
    public static final String URL2 = "http://203.0.113.10:7009/app_online";
    public static String tokin;
    /**
     * Filled once in onCreate from MapCode and null until then, so anything reading it must run
     * after application start.
     */
    public static Map<String, String> stringMapCode;
    public boolean m_bKeyRight = true;

    /**
     * 初始化加载动画
     */
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each header that is built also configures its layout: the content stays still
                // while the header is pulled, and over-scroll bounce is switched on.
                layout.setEnableHeaderTranslationContent(false);
                layout.setEnableOverScrollBounce(true);//是否启用越界回弹
                return new MaterialHeader(context).setShowBezierWave(false);
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                // The load-more footer is a pulsing-ball indicator using the Scale spinner style.
                return new BallPulseFooter(context).setSpinnerStyle(SpinnerStyle.Scale);
            }
        });
    }

    /**
     * Runs on every resource lookup through the application, so the font scale is set to 1.0 each
     * time before the Resources object is handed back.
     */
    @Override
    public Resources getResources() {
        //更改字体大小不更改显示,直接通过配置方式

        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        config.fontScale = 1.0f;
        res.updateConfiguration(null, null);
        return res;
    }


    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // The SDK is initialised before the coordinate type is chosen, and BD09LL is then used for
        // map coordinates.
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // From here on getInstance returns this object; any call made earlier gets null.
        instance = this;
//        保存的都是全局变量的实例
        Glide.get(getApplicationContext()).getRegistry().replace(GlideUrl.class, InputStream.class, new
                OkHttpUrlLoader.Factory(HttpsUtils.getOkHttpClient(new InputStream[1])));

        // OkGo must be initialised before its instance is configured. The timeout is set before
        // the asset is opened, so if the certificate file is missing or unreadable the 10-second
        // connect timeout is still in place. Only the certificate step is skipped, and the
        // IOException is just printed.
        try {
            //必须调用初始化
            OkGo.init(this);
            OkGo.getInstance().setConnectTimeout(10000);
            OkGo.getInstance().setCertificates(getApplicationContext().getAssets().open("yibinrenshe.cer"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        CommonUtils.getInstance().setSSL(getApplicationContext());

        // Runs whether or not the certificate asset loaded, since the try block above catches the
        // IOException.
        stringMapCode = new MapCode().init();

    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    /**
     * Null until onCreate has run.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 获取本机IP
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress().toString();
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
        return "";
    }
    public int getVerCode() {
        // Stays -1 when the package lookup throws.
        int verCode = -1;
        try {
            verCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (Exception c) {

        }
        return verCode;


    }
    public String getVerName() {
        // Stays empty when the package lookup throws.
        String verName = "";
        try {
            verName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception c) {

        }
        return verName;


    }
    /**
     * Installs MultiDex on the base context as soon as it is attached, which happens before
     * onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }
}
