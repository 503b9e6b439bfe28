package com.hjq.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.util.TransferUtil;

/**
 * The reward page: the user's coin and cash totals.
 */
public class RewardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainFun fun = MainFun.getInstance();
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        TextView coins = new TextView(this);
        coins.setTextSize(24);
        coins.setText(getString(R.string.reward_coins, fun.getMoneyByFormat(fun.getTotalCoin(), false)));
        TextView cash = new TextView(this);
        cash.setTextSize(18);
        cash.setText(getString(R.string.reward_cash, TransferUtil.getMonetaryUnit() + fun.getMoneyByFormat(fun.getTotalCash(), false)));
        page.addView(coins);
        page.addView(cash);
        setContentView(page);
    }
}
