/*
 * Switches one flag in the window's system UI visibility bits and keeps every other flag as it
 * was.
 */
package com.hjq.util

import android.app.Activity
import android.view.View

object NStatusBarUtil {

    /**
     * Dark status bar icons (for a light bar) when dark is set, light ones otherwise.
     */
    fun setStatusBarDarkTheme(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = if (dark) {
            // OR sets only the light-status-bar bit, so flags that were already set stay set.
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // AND with the inverted bit clears that bit alone, and a bit that was already clear
            // stays clear.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
