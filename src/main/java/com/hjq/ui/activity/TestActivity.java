package com.hjq.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.FragmentWithdrawBinding;

import com.hjq.http.R;
import com.hjq.http.bean.Commoditys;
import com.hjq.http.listener.OnWithdrawItemListener;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.OrderManager;
import com.hjq.model.WithdrawModel;
import com.hjq.ui.fragment.HistoryPageFragment;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The withdraw page: the user's coins and cash, the first withdraw item with its channel, and the
 * withdraw history.
 */
public class TestActivity extends AppCompatActivity {

    private FragmentWithdrawBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentWithdrawBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        MainFun fun = MainFun.getInstance();
        binding.coinNum.setText(fun.getMoneyByFormat(fun.getTotalCoin(), false));
        binding.moneyNumber.setText(TransferUtil.getMonetaryUnit() + fun.getMoneyByFormat(fun.getTotalCash(), false));
        binding.countryName.setText(fun.getCountryCode());
        binding.currencyName.setText(fun.getCurrencyCode());
        binding.backButton.setOnClickListener(v -> finish());
        binding.faqButton.setOnClickListener(v -> Utils.transFaq(this));
        binding.historyViewBg.setOnClickListener(v -> OrderManager.INSTANCE.getCacheOrderList(this, false, orders -> {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new HistoryPageFragment(new ArrayList<>(orders)))
                    .addToBackStack(null)
                    .commit();
            return Unit.INSTANCE;
        }));
        WithdrawModel.INSTANCE.getBaseWithdrawItem(this, false, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                showFirstItem();
            }

            @Override
            public void withdrawFail() {
            }
        });
    }

    private void showFirstItem() {
        Commoditys item = WithdrawModel.INSTANCE.getFirstWithdrawCommodity();
        if (item == null) {
            return;
        }
        String cash = item.getCurrencyCode() + MainFun.getInstance().getMoneyByFormat(item.getCash(), false);
        binding.btnNext.setText(getString(R.string.withdraw) + " " + cash);
        binding.cardTitle.setText(getString(R.string.withdraw_item, cash,
                MainFun.getInstance().getMoneyByFormat(item.getGoldCoin(), false)));
        ImageView icon = new ImageView(this);
        int size = Math.round(40 * getResources().getDisplayMetrics().density);
        binding.channelView.addView(icon, size, size);
        Utils.setChannelIcon(icon, item.getChannelName());
        TextView name = new TextView(this);
        name.setText(item.getChannelName());
        binding.channelView.addView(name);
    }
}
