package com.hjq.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.AppConfig;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.RecommendBean;
import com.hjq.http.R;

/**
 * The recommended apps of the remote config; a tap opens the app's store page.
 */
public class RecommendDialog extends Dialog {

    public RecommendDialog(Activity activity) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        for (RecommendBean bean : AppConfig.getInstance().getRecommendItems()) {
            TextView row = new TextView(activity);
            row.setText(bean.getPackageName());
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(v -> {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + bean.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showLong(R.string.no_can_handle_link);
                }
            });
            list.addView(row);
        }
        setContentView(list);
    }
}
