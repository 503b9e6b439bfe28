package com.hjq.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.R;
import com.hjq.http.bean.LoginMoveBean;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.http.model2.HttpData;
import com.hjq.ui.widget.CustomTextView;

/**
 * Moving the old account failed: the user can try again; a success goes to the OnAskListener.
 */
public class TransFailDialog extends Dialog {

    public interface OnAskListener {
        void OnAskEvent(LoginMoveBean result);
    }

    private OnAskListener listener;

    public TransFailDialog(Activity activity, LifecycleOwner owner, String type, String uid, String cc, String token) {
        super(activity);
        setCancelable(false);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(R.string.trans_fail);
        CustomTextView retry = new CustomTextView(activity, null);
        retry.setText(R.string.retry);
        retry.setTextColor(0xFFFF8A00);
        retry.setPadding(0, padding, 0, 0);
        retry.setOnClickListener(v -> {
            retry.setEnabled(false);
            MainFun.getInstance().LoginMove(owner, type, uid, cc, new OnHttpListener<HttpData<LoginMoveBean>>() {
                @Override
                public void onSucceed(HttpData<LoginMoveBean> result) {
                    dismiss();
                    if (listener != null) {
                        listener.OnAskEvent(result.getData());
                    }
                }

                @Override
                public void onFail(Exception e) {
                    retry.setEnabled(true);
                }
            });
        });
        content.addView(message);
        content.addView(retry);
        setContentView(content);
    }

    public void setOnAskListener(OnAskListener listener) {
        this.listener = listener;
    }
}
