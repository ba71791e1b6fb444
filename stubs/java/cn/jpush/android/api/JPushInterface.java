// Stand-in for the JPush SDK (cn.jpush): a device-side push service stand-in. It keeps the service's state
// on the device (initialised, stopped, alias) and reaches no server.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        prefs(context).edit().putBoolean("init", true).apply();
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }

    /** Whether the push service is initialised and not stopped; there is no server behind it. */
    public static boolean getConnectionState(Context context) {
        SharedPreferences p = prefs(context);
        return p.getBoolean("init", false) && !p.getBoolean("stopped", false);
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        if (debugMode) {
            Log.d(TAG, "setAlias " + sequence + ": " + alias);
        }
    }
}
