package com.hjq.ui.widget.immer;

import android.app.Activity;
import android.view.ViewGroup;

import com.hjq.util.NStatusBarUtil;

/**
 * Status bar setup of an activity: whether its content stays below the bar and whether the bar's
 * icons are dark.
 */
public class ImmersionBar {

    private final Activity activity;
    private boolean fitsSystemWindows;
    private boolean darkFont;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkFont = dark;
        return this;
    }

    public void init() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
        }
        NStatusBarUtil.INSTANCE.setStatusBarDarkTheme(activity, darkFont);
    }
}
