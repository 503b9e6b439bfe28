package com.hjq.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.binding.RewardDialogBinding;

import com.hjq.http.mainfun.MainFun;
import com.robinhood.ticker.TickerUtils;

/**
 * The merged reward dialog: the coins and cash of the ads watched in it add up on its tickers,
 * and its button asks for another ad until dialogShowNum ads have played.
 */
public class RewardDialog extends Dialog {

    private final RewardDialogBinding binding;
    private final int dialogShowNum;
    private int adsPlayed;
    private boolean adRequested;
    private boolean clickedAds;
    private double coinTotal;
    private double cashTotal;

    public RewardDialog(Activity activity, LifecycleOwner owner, int dialogShowNum, RewardDialogCallBack callBack) {
        super(activity);
        this.dialogShowNum = dialogShowNum;
        binding = RewardDialogBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        binding.rewardCoinNum.setCharacterLists(TickerUtils.provideNumberList());
        binding.rewardMoneyNum.setCharacterLists(TickerUtils.provideNumberList());
        binding.rewardCoinNum.setText("0", false);
        binding.rewardMoneyNum.setText("0", false);
        binding.dialogGetBtn.setOnClickListener(v -> {
            adRequested = true;
            clickedAds = true;
            update();
            callBack.onClickReward();
        });
        binding.rewardClose.setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> {
            if (adRequested) {
                callBack.onAdsCancel();
            }
            callBack.onDialogDismiss(clickedAds);
        });
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dismiss();
            }
        });
        update();
    }

    private void update() {
        boolean more = adsPlayed < dialogShowNum;
        binding.dialogGetBtn.setVisibility(more ? View.VISIBLE : View.GONE);
        binding.dialogGetBtn.setEnabled(more && !adRequested);
        binding.maxRewardNumber.setText(adsPlayed + "/" + Math.max(dialogShowNum, 0));
    }

    public void adsPlaySuccess() {
        adRequested = false;
        adsPlayed++;
        update();
    }

    public void adsPlayFail() {
        adRequested = false;
        update();
    }

    public void setReward(double coin, double cash) {
        coinTotal += coin;
        cashTotal += cash;
        binding.rewardCoinNum.setText(MainFun.getInstance().getMoneyByFormat(coinTotal, true));
        binding.rewardMoneyNum.setText(MainFun.getInstance().getMoneyByFormat(cashTotal, true));
    }

    public ViewGroup getAdContainer() {
        return binding.adContainer;
    }
}
