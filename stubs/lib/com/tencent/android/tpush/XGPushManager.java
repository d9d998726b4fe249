// Stand-in for the XG push SDK (com.tencent.android.tpush): registers this device for push and
// binds it to an account. There is no push server: the state is kept in the app's SharedPreferences
// file "tpush", where a test reads it: "registered" (boolean, true after registerPush, false after
// unregisterPush), "account" (the bound account; removed by registerPush(context, "*")) and "token"
// (this device's token, made on the first registration and passed to onSuccess).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushManager {

    private static final String PREFS = "tpush";

    /** Registers the device and binds it to the account; "*" unbinds the account instead. */
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        SharedPreferences.Editor editor = prefs.edit().putString("token", token).putBoolean("registered", true);
        if ("*".equals(account)) {
            editor.remove("account");
        } else {
            editor.putString("account", account);
        }
        editor.apply();
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
    }

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void unregisterPush(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("registered", false).apply();
    }
}
