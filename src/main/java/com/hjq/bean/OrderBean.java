/*
 * Holds one withdraw order as the server sends it and turns its raw numeric state into a display
 * state. getOrderState folds the codes into five OrderState values, and each value carries a
 * string resource and an ARGB colour for the status label. The fields have getters only.
 */
package com.hjq.bean;

import androidx.annotation.StringRes;

import com.hjq.http.R;

import java.io.Serializable;

/**
 * One withdraw order. States: 100 new, 2 system error, 3 success, 4 failed (funds returned),
 * 5 and 10 deducted, 999 gift card; any other is pending. Strings are never null.
 */
public class OrderBean implements Serializable {

    /**
     * The status label and colour of an order's state.
     */
    public enum OrderState {
        /**
         * The colours are ARGB ints. 0x99000000 is black at alpha 0x99 (153 of 255, about 60%);
         * the other colours are fully opaque.
         */
        PENDING(R.string.Pending, 0x99000000),
        SUCCESS(R.string.order_state_success, 0xFF07B14B),
        FAILED(R.string.order_state_failed, 0xFFE53935),
        DEDUCTED(R.string.order_state_deducted, 0xFFFC772D),
        GIFT_CARD(R.string.order_state_gift_card, 0xFF07B14B);

        private final int strId;
        private final int color;

        OrderState(@StringRes int strId, int color) {
            this.strId = strId;
            this.color = color;
        }

        public int getStrId() {
            return strId;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * The raw server code; use getOrderState when showing it.
     */
    private int state;
    private String orderId = "";
    private String currencyCode = "";
    private double moneyNumber;
    private double diamonds;
    private double chargeDiamond;
    private double localChargeAmount;
    private String time = "";
    private int chargeSwitch;
    private int cardType;
    private String cardLink = "";
    private String channel = "";
    private String cardCode = "";
    private String cardValidityStr = "";
    /**
     * A numeric validity kept next to the preformatted cardValidityStr.
     */
    private long cardValidity;
    private String thirdOrderPending = "";
    private String errCode = "";

    public OrderState getOrderState() {
        // For example, state 100 (new) and any unlisted code such as 1 fall to default and show as
        // PENDING, while 2 and 4 both show as FAILED.
        switch (state) {
            case 3:
                return OrderState.SUCCESS;
            case 2:
            case 4:
                return OrderState.FAILED;
            case 5:
            case 10:
                return OrderState.DEDUCTED;
            // GIFT_CARD uses the same green as SUCCESS and differs only in its label.
            case 999:
                return OrderState.GIFT_CARD;
            default:
                return OrderState.PENDING;
        }
    }

    public int getState() {
        return state;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public double getMoneyNumber() {
        return moneyNumber;
    }

    public double getDiamonds() {
        return diamonds;
    }

    public double getChargeDiamond() {
        return chargeDiamond;
    }

    public double getLocalChargeAmount() {
        return localChargeAmount;
    }

    public String getTime() {
        return time;
    }

    public int getChargeSwitch() {
        return chargeSwitch;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardLink() {
        return cardLink;
    }

    public String getChannel() {
        return channel;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardValidityStr() {
        return cardValidityStr;
    }

    public long getCardValidity() {
        return cardValidity;
    }

    public String getThirdOrderPending() {
        return thirdOrderPending;
    }

    public String getErrCode() {
        return errCode;
    }
}
