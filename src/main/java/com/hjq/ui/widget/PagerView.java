package com.hjq.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A horizontal strip of pages, such as the payout channels.
 */
public class PagerView extends LinearLayout {

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
