/*
 * Dismisses the shared loading dialog if it is on screen and always clears the static reference,
 * so a second call does nothing.
 */
package com.hjq.ui.widget.loadingdialog;

import android.app.Dialog;

/**
 * The app's one loading dialog.
 */
public class MProgressDialog {

    private static Dialog dialog;

    public static void dismissProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
