/*
 * Holds two view helpers: one loads a payout channel's icon into an ImageView through
 * WithdrawModel, and the other opens the FAQ page for the user's market in WebviewActivity.
 */
package com.hjq.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.RemoteManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.activity.WebviewActivity;

public class Utils {

    /**
     * Shows the payout channel's icon, a grey square until it is loaded.
     */
    public static void setChannelIcon(ImageView imageView, String channel) {
        // The placeholder is set first, so an empty channel or a recycled view never keeps an
        // older icon.
        imageView.setImageDrawable(new ColorDrawable(0xFFBDBDBD));
        if (TextUtils.isEmpty(channel)) {
            return;
        }
        // The tag records which channel this view is now waiting for.
        imageView.setTag(channel);
        WithdrawModel.INSTANCE.downChannelIcon(channel, (type, path) -> {
            // The download can finish after the view has been rebound. A row set to "a" and then
            // to "b" gets both callbacks, but only "b" matches the tag, so the "a" result is
            // dropped.
            if (channel.equals(imageView.getTag())) {
                imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            }
        });
    }

    /**
     * Opens the FAQ of the user's market (the UAE or Indonesia) in the app's web page.
     */
    public static void transFaq(Activity activity) {
        String faq = null;
        // The Arabic market takes the Arabic FAQ and the Indonesian market the Indonesian one; any
        // other market leaves faq null.
        if (MainFun.getInstance().isAr()) {
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }
        // When no market matches or the configured URL is empty, nothing opens.
        if (!TextUtils.isEmpty(faq)) {
            activity.startActivity(new Intent(activity, WebviewActivity.class)
                    .putExtra("title", activity.getString(R.string.faq))
                    .putExtra("url", faq));
        }
    }
}
