/*
 * Routes debug output through one place, to android.util.Log.d.
 */
package app.log;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
