/*
 * Part of the ad-service STAND-INS in stubs/ (Google Mobile Ads, AppLovin MAX, IronSource): the
 * full-screen "ad" they show. A plain dialog that names the ad unit; tapping it is the ad's click,
 * dismissing it (back or Dialog.dismiss) is its close. No network, no real ad.
 */
package standin;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class FullScreenAd {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs a vendor callback later on the main thread, as the real SDKs answer.
     */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static void show(Activity activity, String label, Runnable onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(activity);
        view.setText(label);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF1E3A5F);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> onClick.run());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
