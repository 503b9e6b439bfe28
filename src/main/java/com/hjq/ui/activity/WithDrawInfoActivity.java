/*
 * Shows the details of one withdrawal order passed in the launching intent. onCreate inflates the
 * view binding, sets up the status bar, then calls initData. initData reads the order, fills the
 * amount, coin, fee and time rows, and picks either the gift-card panel or the status card. It
 * then switches on the order state to set the status icon, message and button text, and each case
 * ends by calling initEvent, which attaches the click listeners. initEvent reads the isGiftCard
 * flag that initData sets, so it must run after initData has chosen the panel.
 */
package com.hjq.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.bean.OrderBean;
import com.hjq.http.EasyConfig;
import com.hjq.http.R;
import com.hjq.http.mainfun.MainFun;
import com.hjq.model.BaseConstant;
import com.hjq.model.RemoteManager;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.util.NStatusBarUtil;
import com.hjq.util.TransferUtil;
import com.hjq.util.Utils;

import java.util.HashMap;
import java.util.Locale;

import app.binding.WithDrawInfoActivityBinding;
import app.common.ClientInfo;

public class WithDrawInfoActivity extends AppCompatActivity {
    /**
     * View binding created in onCreate before initData runs; every view access in this class goes
     * through it.
     */
    private WithDrawInfoActivityBinding mBinding;
    /**
     * Order read from the "withDrawMoney" extra in initData; the click listeners read it later.
     */
    private OrderBean orderBean;
    /**
     * Cleared in initData for an order shown on the status card. While it is true, initEvent
     * leaves tvDownBtn with whatever click listener initData gave it, if any.
     */
    private boolean isGiftCard = true;
    /**
     * Set in initData when the regional FAQ string from the remote config is non-empty; it decides
     * whether tvFaq is shown in the failure and deduct cases.
     */
    private boolean isCanShowFaq = false;

    /**
     * Puts the order in as a Serializable extra under "withDrawMoney", the same key initData reads
     * back.
     */
    public static void startActivityByInfo(Activity activity, OrderBean orderBean) {
        Intent intent = new Intent(activity, WithDrawInfoActivity.class);
        intent.putExtra("withDrawMoney", orderBean);
        activity.startActivity(intent);
    }


    /**
     * Order of steps matters here: the title, amount and time rows are filled first, then may be
     * overwritten by the panel choice and again by the state switch.
     */
    public void initData(@Nullable Bundle savedInstanceState) {
        // llCoin visibility depends only on a global flag, so it is set even when no order is
        // passed.
        if (BaseConstant.INSTANCE.isCoinGone()) {
            mBinding.llCoin.setVisibility(View.GONE);
        } else {
            mBinding.llCoin.setVisibility(View.VISIBLE);
        }
        // When there is no order, only the title is set and the method returns.
        orderBean = (OrderBean) getIntent().getSerializableExtra("withDrawMoney");
        if (null == orderBean) {
            mBinding.tvTitle.setText(getString(R.string.withdraw));
            return;
        }
        // State 100 keeps the generic withdraw title; every other state uses the detail title.
        if (orderBean.getState() == 100) {
            mBinding.tvTitle.setText(getString(R.string.withdraw));
        } else {
            mBinding.tvTitle.setText(getString(R.string.WITHDRAW_DETAIL));
        }
        mBinding.tvOrderCode.setText(orderBean.getOrderId());
        // The order's currency code replaces the app-wide monetary unit only when it is not an
        // empty string.
        String code = TransferUtil.getMonetaryUnit();
        if (!orderBean.getCurrencyCode().equals("")) {
            code = orderBean.getCurrencyCode();
        }
        mBinding.tvAmount.setText(code + " " + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false));
        // The coin line shows the sum of diamonds and charge diamonds with a leading minus; for
        // example, 500 diamonds plus 20 charge diamonds give "-" followed by 520 as formatted by
        // getMoneyByFormat.
        mBinding.tvWithDrawCoin.setText("-" + MainFun.getInstance().getMoneyByFormat((orderBean.getDiamonds() + orderBean.getChargeDiamond()), false) + getString(R.string.with_draw_coin));
        mBinding.tvOrderTime.setText(orderBean.getTime());
        // The fee row appears only when the local charge amount is positive and the charge switch
        // is 1; otherwise the whole row is hidden.
        if (orderBean.getLocalChargeAmount() > 0 && orderBean.getChargeSwitch() == 1) {
            mBinding.tvWithDrawFee.setText(code + MainFun.getInstance().getMoneyByFormat(orderBean.getLocalChargeAmount(), false));
        } else {
            mBinding.llFee.setVisibility(View.GONE);
        }
        // The FAQ text comes from the isAr or isID config entry; any other region leaves it empty,
        // so isCanShowFaq stays false.
        String faq = "";
        if (MainFun.getInstance().isAr()) {
            faq = RemoteManager.getInstance().getConfigInfo().getArFaq();
        } else if (MainFun.getInstance().isID()) {
            faq = RemoteManager.getInstance().getConfigInfo().getIdFaq();
        }

        isCanShowFaq = (faq != null && !faq.equals(""));


        // The group link lookup also covers isIN. The join view is hidden when the link is null or
        // empty, and the listener in initEvent repeats this lookup at click time.
        String groupLink = "";
        if (MainFun.getInstance().isAr()) {
            groupLink = RemoteManager.getInstance().getConfigInfo().getArGroupLink();
        } else if (MainFun.getInstance().isID()) {
            groupLink = RemoteManager.getInstance().getConfigInfo().getIdGroupLink();
        } else if (MainFun.getInstance().isIN()) {
            groupLink = RemoteManager.getInstance().getConfigInfo().getIndGroupLink();
        }
        if (groupLink == null || groupLink.equals("")) {
            mBinding.viewJoin.setVisibility(View.GONE);
        }
        int state = orderBean.getState();
        // Card type 1 uses the gift-card panel when the state is 3, or when the state is 999 and
        // the card link is non-empty. Every other order takes the status card and clears
        // isGiftCard.
        if ((orderBean.getCardType() == 1 && state == 3) || (orderBean.getCardType() == 1 && !orderBean.getCardLink().equals("") && state == 999)) {
            mBinding.giftCardView.setVisibility(View.VISIBLE);
            mBinding.stateCard.setVisibility(View.GONE);
            mBinding.tvDownBtn.setVisibility(View.VISIBLE);
            mBinding.tvDownBtn.setText(getString(R.string.exchange));
            // Unlike tvAmount, this line always uses the app-wide monetary unit rather than the
            // order's currency code, with no space before the number.
            mBinding.giftCardMoneyNum.setText(TransferUtil.getMonetaryUnit() + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false));
            Utils.setChannelIcon(mBinding.giftCardChannelIcon, orderBean.getChannel());
            // With no card code, the line shows the validity date through the giftCardDate format
            // and the copy button is hidden. With a code, the code itself is shown and can be
            // copied.
            if (orderBean.getCardCode().isEmpty()) {
                mBinding.giftCardExpiredDateOrCode.setTextColor(getResources().getColor(R.color.FF8F3A16));
                mBinding.giftCardExpiredDateOrCodeCopy.setVisibility(View.GONE);
                mBinding.giftCardExpiredDateOrCode.setText(String.format(Locale.getDefault(), getString(R.string.giftCardDate), orderBean.getCardValidityStr()));
            } else {
                mBinding.giftCardExpiredDateOrCode.setTextColor(getResources().getColor(R.color.FF8F3A16));
                mBinding.giftCardExpiredDateOrCodeCopy.setVisibility(View.VISIBLE);
                mBinding.giftCardExpiredDateOrCode.setText(orderBean.getCardCode());
            }
            // The exchange button gets a listener only when a card link exists; tapping it opens
            // the web view and reports "giftcard_first_exchange" with type "order_detail".
            if (!orderBean.getCardLink().equals("")) {
                mBinding.tvDownBtn.setOnClickListener(view -> {
                    Intent intent = new Intent(WithDrawInfoActivity.this, WebviewActivity.class);
                    intent.putExtra("title", getString(R.string.exchange));
                    intent.putExtra("url", orderBean.getCardLink());
                    startActivity(intent);

                    HashMap<String, Object> exceptionMap = new HashMap<>();
                    exceptionMap.put("type", "order_detail");
                    EasyConfig.getInstance().getExceptionListener().report("giftcard_first_exchange", exceptionMap);
                });
            }
            // getCardValidity is compared with the current epoch milliseconds. A past value hides
            // the exchange button and switches the panel to the greyed background, image and text
            // colors.
            if (orderBean.getCardValidity() < System.currentTimeMillis()) {
                mBinding.tvDownBtn.setVisibility(View.GONE);
                mBinding.giftCardView.setBackgroundResource(R.mipmap.details_card_bg_not);
                mBinding.giftCardImg.setImageResource(R.mipmap.details_card_gift_not);
                mBinding.giftCardTitle.setTextColor(getResources().getColor(R.color.color99000000));
                mBinding.giftCardMoneyNum.setTextColor(getResources().getColor(R.color.color99000000));
                mBinding.giftCardExpiredDateOrCode.setTextColor(getResources().getColor(R.color.color99000000));
            }
            // The how-to link is always shown on the gift-card panel and reports
            // "how_to_redeem_click" before opening the web view.
            mBinding.howtow.setVisibility(View.VISIBLE);
            mBinding.howtow.setOnClickListener(view -> {
                EasyConfig.getInstance().getExceptionListener().report("how_to_redeem_click", null);
                Intent intent = new Intent(WithDrawInfoActivity.this, WebviewActivity.class);
                intent.putExtra("title", getString(R.string.how_giftcard));
                intent.putExtra("url", "https://www.redeemhelp.example/doc/sub/redeemgiftcard/index.html");
                startActivity(intent);
            });
        } else {
            // On the status-card path, the status text and color come from the order's OrderState,
            // but the switch below may overwrite them.
            isGiftCard = false;
            mBinding.giftCardView.setVisibility(View.GONE);
            mBinding.stateCard.setVisibility(View.VISIBLE);
            mBinding.tvStatus.setText(orderBean.getOrderState().getStrId());
            mBinding.tvStatus.setTextColor(orderBean.getOrderState().getColor());
            Utils.setChannelIcon(mBinding.ivChannelImg, orderBean.getChannel());
        }
        // The switch runs for both panels. default is listed first but matches only states other
        // than 2, 3, 4, 5 and 10. Every case ends by calling initEvent and returning.
        switch (state) {
            default:
                // A third-party pending value of "UNCLAIMED" shows the sent status and message.
                // Any other value shows the review icon, appends the Pending label to the amount,
                // and replaces the order time with the arrival-time tip.
                if (orderBean.getThirdOrderPending().equals("UNCLAIMED")) {
                    mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_success);
                    mBinding.tvStatus.setText(R.string.sent);
                    mBinding.tvStatus.setTextColor(Color.parseColor("#FF07B14B"));
                    mBinding.tvMessage.setText(R.string.status_unclaimed);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                    mBinding.tvMessage.setTextColor(Color.parseColor("#99000000"));
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_review);
                    mBinding.tvAmount.setText(code + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false) + "(" + getString(R.string.Pending) + ")");
                    mBinding.tvOrderTime.setText(R.string.arrival_time_tip);
                    mBinding.orderTime.setText(R.string.arrival_time);
                }
                mBinding.ivCopyOrder.setVisibility(View.VISIBLE);
                mBinding.tvFaq.setVisibility(View.GONE);
                initEvent(savedInstanceState);
                return;
            // State 2 first shows either the paytm error view or the FAQ, plus a system-error
            // message, then falls into case 4. Case 4 replaces the message, its color and the
            // amount text, while the paytm error view set here stays visible.
            case 2:
                mBinding.tvAmount.setText(code + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false));
                // The channel comparison uses toLowerCase, so "Paytm" and "PAYTM" both match.
                if (orderBean.getChannel().toLowerCase().equals("paytm")) {
                    mBinding.viewErrorPaytm.setVisibility(View.VISIBLE);
                } else if (isCanShowFaq) {
                    mBinding.tvFaq.setVisibility(View.VISIBLE);
                }
                mBinding.tvMessage.setText(R.string.system_error_mess);
                mBinding.tvMessage.setVisibility(View.VISIBLE);
                mBinding.tvMessage.setTextColor(Color.parseColor("#FFFC772D"));
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_fail);
                mBinding.tvDownBtn.setText(R.string.fill_in_again);
                // falls through to the failure handling
            case 4:
                //失败
                mBinding.tvAmount.setText(code + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false));
                if (isCanShowFaq) {
                    mBinding.tvFaq.setVisibility(View.VISIBLE);
                }
                // errCode is compared as a string: "3" and "4" each get their own message, "1" or
                // "2" get the account-error message, and anything else hides the message.
                if (orderBean.getErrCode().equals("3")) {
                    mBinding.tvMessage.setText(R.string.withdraw_status_transfer_failed);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                } else if (orderBean.getErrCode().equals("4")) {
                    mBinding.tvMessage.setText(R.string.withdraw_status_withdrawal_failed);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                } else if (orderBean.getErrCode().equals("1") || orderBean.getErrCode().equals("2")) {
                    mBinding.tvMessage.setText(R.string.withdraw_status_account_error);
                    mBinding.tvMessage.setVisibility(View.VISIBLE);
                    // For account errors on the paytm channel, the paytm error view takes the
                    // place of the FAQ link.
                    if (orderBean.getChannel().toLowerCase().equals("paytm")) {
                        mBinding.viewErrorPaytm.setVisibility(View.VISIBLE);
                        mBinding.tvFaq.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.tvMessage.setVisibility(View.GONE);
                }
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_fail);
                // The amount is set once more with the return label appended, replacing the plain
                // amount set at the top of this case.
                mBinding.tvAmount.setText(code + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false) + "(" + getString(R.string.with_draw_state_return) + ")");
                mBinding.tvMessage.setTextColor(orderBean.getOrderState().getColor());
                mBinding.tvDownBtn.setText(R.string.fill_in_again);
                initEvent(savedInstanceState);
                return;
            // States 5 and 10 share this branch: the amount gets the deduct label, and both the
            // message and the coin line take the order state's color.
            case 5:
            case 10:
                mBinding.tvAmount.setText(code + MainFun.getInstance().getMoneyByFormat(orderBean.getMoneyNumber(), false) + "(" + getString(R.string.with_draw_state_deduct) + ")");
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_refuse);
                mBinding.tvMessage.setText(R.string.malicious_message);
                mBinding.tvMessage.setVisibility(View.VISIBLE);
                mBinding.tvMessage.setTextColor(orderBean.getOrderState().getColor());
                mBinding.tvWithDrawCoin.setTextColor(orderBean.getOrderState().getColor());
                mBinding.ivCopyOrder.setVisibility(View.VISIBLE);
                if (isCanShowFaq) {
                    mBinding.tvFaq.setVisibility(View.VISIBLE);
                }
                initEvent(savedInstanceState);
                return;
            // State 3 shows the success icon and replaces the order time with the working-day
            // arrival text in an accent color.
            case 3:
                mBinding.ivStatus.setImageResource(R.mipmap.withdraw_status_success);
                mBinding.ivCopyOrder.setVisibility(View.VISIBLE);
                mBinding.tvFaq.setVisibility(View.GONE);
                mBinding.orderTime.setText(R.string.arrival_time);
                mBinding.tvOrderTime.setTextColor(0xFFFC772D);
                mBinding.tvOrderTime.setText(R.string.once_work_day);
                initEvent(savedInstanceState);
                return;
        }
    }

    /**
     * Called only at the end of each initData switch case. tvDownBtn is set to close the screen
     * only for status-card orders, so the gift-card exchange listener is left in place.
     */
    public void initEvent(@Nullable Bundle savedInstanceState) {
        if (!isGiftCard) {
            mBinding.tvDownBtn.setOnClickListener(view -> {
                finish();
            });
        }
        mBinding.ivBack.setOnClickListener(view -> {
            finish();
        });
        // Both copy actions read the text currently displayed, so they copy whatever initData last
        // set in those views.
        mBinding.ivCopyOrder.setOnClickListener(view -> {
            ClientInfo.copyToClipboard(WithDrawInfoActivity.this, mBinding.tvOrderCode.getText().toString());
        });
        mBinding.giftCardExpiredDateOrCodeCopy.setOnClickListener(view -> {
            ClientInfo.copyToClipboard(WithDrawInfoActivity.this, mBinding.giftCardExpiredDateOrCode.getText().toString());
        });
        mBinding.tvFaq.setOnClickListener(view -> {
            Utils.transFaq(WithDrawInfoActivity.this);
        });
        /** 添加group事件 **/
        mBinding.tvWhatsAppJoin.setOnClickListener(view -> {
            // The link is read again from the remote config at click time rather than reused from
            // initData, and here isIN is checked before isID.
            String groupLink = null;
            if (MainFun.getInstance().isAr()) {
                groupLink = RemoteManager.getInstance().getConfigInfo().getArGroupLink();
            } else if (MainFun.getInstance().isIN()) {
                groupLink = RemoteManager.getInstance().getConfigInfo().getIndGroupLink();
            } else if (MainFun.getInstance().isID()) {
                groupLink = RemoteManager.getInstance().getConfigInfo().getIdGroupLink();
            }
            // startActivity with ACTION_VIEW throws when no app can handle the link; the exception
            // is caught and a toast is shown instead.
            try {
                if (!ClientInfo.isEmpty(groupLink)) {
                    EasyConfig.getInstance().getExceptionListener().report("join_group", null);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(groupLink));
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(R.string.no_can_handle_link);
            }
        });
    }

    /**
     * The binding is inflated before setContentView and initData because both use it; the
     * immersion bar and status-bar theme are applied before the data is filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = WithDrawInfoActivityBinding.inflate(getLayoutInflater());
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
        setContentView(mBinding.getRoot());
        NStatusBarUtil.INSTANCE.setStatusBarDarkTheme(this, true);
        initData(savedInstanceState);
    }

}
