/*
 * Opens WithDrawInfoActivity the way the history list does, by putting an OrderBean parsed from
 * JSON under the "withDrawMoney" extra. open replaces the activity and binding fields each time,
 * so one test can check several orders in turn. The page reads its views through the binding kept
 * as the tag of the content root. Each state gets its own title, label, color, icon, amount suffix
 * and bottom button. A gift card order shows a card view whose link opens a WebviewActivity until
 * the card expires.
 */
package com.hjq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.binding.WithDrawInfoActivityBinding;
import app.config.AppConfig;

import com.google.gson.Gson;
import com.hjq.bean.OrderBean;
import com.hjq.http.AppServerTestSupport;
import com.hjq.http.R;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.activity.WithDrawInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The order detail page as the history list opens it, one order state at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppServerTestSupport {

    private WithDrawInfoActivity activity;
    private WithDrawInfoActivityBinding binding;

    private void open(String orderJson) {
        OrderBean order = new Gson().fromJson(orderJson, OrderBean.class);
        Intent intent = new Intent(app, WithDrawInfoActivity.class).putExtra("withDrawMoney", order);
        activity = Robolectric.buildActivity(WithDrawInfoActivity.class, intent).setup().get();
        // The binding is the tag on the first child of the content view, which is where the page
        // keeps it.
        binding = (WithDrawInfoActivityBinding) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
    }

    private int statusIcon() {
        // The shadow records which drawable resource the icon was created from, so the status icon
        // can be compared by resource id.
        return shadowOf(binding.ivStatus.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void successShowsTheArrivalWithin1Day() {
        // State 3 is success. The coin line adds the charge to the coins, 20000 plus 500, and
        // shows -20,500. The amount puts a space between the currency and the number.
        open("{\"state\":3,\"orderId\":\"W1\",\"currencyCode\":\"Rp\",\"moneyNumber\":10000,\"diamonds\":20000,\"chargeDiamond\":500}");
        assertEquals("Withdrawal details", binding.tvTitle.getText().toString());
        assertEquals("Success", binding.tvStatus.getText().toString());
        assertEquals(0xFF07B14B, binding.tvStatus.getCurrentTextColor());
        assertEquals("Rp 10,000", binding.tvAmount.getText().toString());
        assertEquals("-20,500 coins", binding.tvWithDrawCoin.getText().toString());
        assertEquals("Within 1 working day", binding.tvOrderTime.getText().toString());
        assertEquals(R.mipmap.withdraw_status_success, statusIcon());
        // The fee row is hidden for this order.
        assertEquals(View.GONE, binding.llFee.getVisibility());
        assertEquals("OK", binding.tvDownBtn.getText().toString());
    }

    @Test
    @Config(qualifiers = "in-rID")
    public void failedOrdersReturnTheFunds() throws Exception {
        // The group and FAQ links depend on the user's market, so the user logs in before the
        // links are set.
        login();
        // This config gives only the ID group link and FAQ link, which the failed page's join and
        // FAQ entries use.
        AppConfig.getInstance().setFirebaseJson("{\"groupLink\":{\"ID\":\"https://chat.example/id\",\"idGuide\":\"https://faq.example/id\"}}");
        // State 2 on the Paytm channel with error code 3 shows the Paytm account error view.
        open("{\"state\":2,\"channel\":\"Paytm\",\"moneyNumber\":100,\"errCode\":\"3\"}");
        assertEquals("The transfer failed.", binding.tvMessage.getText().toString());
        assertEquals(View.VISIBLE, binding.viewErrorPaytm.getVisibility());
        assertEquals("Paytm account error", binding.paytmErrorTitle.getText().toString());
        assertEquals(View.VISIBLE, binding.viewJoin.getVisibility());
        assertEquals("Join", binding.tvWhatsAppJoin.getText().toString());
        assertEquals(View.VISIBLE, binding.tvFaq.getVisibility());
        assertEquals("FAQ", binding.tvFaq.getText().toString());
        binding.tvFaq.performClick();
        // The FAQ click starts an activity and passes the configured FAQ link as its "url" extra.
        assertEquals("https://faq.example/id", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertEquals("Fill in again", binding.tvDownBtn.getText().toString());
        assertEquals(R.mipmap.withdraw_status_fail, statusIcon());
        binding.tvDownBtn.performClick();
        // For a failed order the bottom button finishes the page, so the user goes back to fill in
        // the form again.
        assertTrue("fill in again goes back", activity.isFinishing());

        // State 4 with error code 1 on Gopay explains the account error in red, hides the Paytm
        // view, and marks the amount as returned.
        open("{\"state\":4,\"channel\":\"Gopay\",\"moneyNumber\":100,\"errCode\":\"1\"}");
        assertEquals("The payout account is wrong. Check it and try again.", binding.tvMessage.getText().toString());
        assertEquals(View.GONE, binding.viewErrorPaytm.getVisibility());
        assertTrue(binding.tvAmount.getText().toString().endsWith("(returned)"));
        assertEquals(0xFFE53935, binding.tvMessage.getCurrentTextColor());
    }

    @Test
    public void deductedAndPendingOrders() {
        // State 5 marks the amount as deducted and uses the refuse icon.
        open("{\"state\":5,\"moneyNumber\":100}");
        assertTrue(binding.tvAmount.getText().toString().endsWith("(deducted)"));
        assertEquals(R.mipmap.withdraw_status_refuse, statusIcon());
        assertEquals("Deducted", binding.tvStatus.getText().toString());

        // State 1 with a third-party pending value of UNCLAIMED reads Sent and shows the message
        // line.
        open("{\"state\":1,\"moneyNumber\":100,\"thirdOrderPending\":\"UNCLAIMED\"}");
        assertEquals("Sent", binding.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, binding.tvMessage.getVisibility());

        // State 100 uses the "Withdraw" title, and its amount has no space and ends with
        // "(Pending)".
        open("{\"state\":100,\"currencyCode\":\"Rp\",\"moneyNumber\":100}");
        assertEquals("Withdraw", binding.tvTitle.getText().toString());
        assertEquals("Rp100(Pending)", binding.tvAmount.getText().toString());
        assertEquals(R.mipmap.withdraw_status_review, statusIcon());
    }

    @Test
    public void giftCardsOpenTheirLinkUntilTheyExpire() {
        // The validity is set one day ahead, so the card has not expired yet.
        long future = System.currentTimeMillis() + 86400000L;
        // With card type 1, the gift card view replaces the state card and shows the card code,
        // and the bottom button opens the card link in a WebviewActivity.
        open("{\"state\":999,\"cardType\":1,\"cardLink\":\"https://card.example/redeem\",\"cardCode\":\"ABCD\",\"cardValidity\":" + future + "}");
        assertEquals(View.VISIBLE, binding.giftCardView.getVisibility());
        assertEquals(View.GONE, binding.stateCard.getVisibility());
        assertEquals("ABCD", binding.giftCardExpiredDateOrCode.getText().toString());
        binding.tvDownBtn.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://card.example/redeem", web.getStringExtra("url"));

        // A validity of 1 millisecond after the epoch is in the past, so the card counts as
        // expired. The button is hidden, the validity date is shown instead of the code, and the
        // title is dimmed.
        open("{\"state\":3,\"cardType\":1,\"cardValidityStr\":\"2026-01-01\",\"cardValidity\":1}");
        assertEquals(View.GONE, binding.tvDownBtn.getVisibility());
        assertEquals("Valid until 2026-01-01", binding.giftCardExpiredDateOrCode.getText().toString());
        assertEquals(0x99000000, binding.giftCardTitle.getCurrentTextColor());
    }
}
