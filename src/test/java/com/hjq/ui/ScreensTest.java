/*
 * Drives whole screens with an Indonesian device locale. HistoryPageFragment takes its orders in
 * its constructor. It must list them, open a row's detail page, rebuild its rows after a detach
 * and attach and after the activity is recreated, and show its empty view when there are no
 * orders. TestActivity hosts the withdraw page, which shows the balance, the first withdraw item
 * and the FAQ link, and opens the history from the server. The reward and web pages show the
 * logged-in totals and the url and title extras.
 */
package com.hjq.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FragmentWithdrawBinding;
import app.config.AppConfig;

import com.google.gson.Gson;
import com.hjq.bean.OrderBean;
import com.hjq.http.AppServerTestSupport;
import com.hjq.http.R;
import com.hjq.ui.activity.RewardActivity;
import com.hjq.ui.activity.TestActivity;
import com.hjq.ui.activity.WebviewActivity;
import com.hjq.ui.activity.WithDrawInfoActivity;
import com.hjq.ui.fragment.HistoryPageFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "in-rID")
public class ScreensTest extends AppServerTestSupport {

    private HistoryPageFragment history(AppCompatActivity host, List<OrderBean> orders) {
        HistoryPageFragment fragment = new HistoryPageFragment(orders);
        // commitNow runs the transaction at once, so the fragment's view exists when it is
        // returned.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void historyListsOrdersAndARowOpensItsDetail() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = controller.get();
        List<OrderBean> orders = new ArrayList<>();
        orders.add(new Gson().fromJson("{\"state\":3,\"orderId\":\"W7\",\"currencyCode\":\"Rp\",\"moneyNumber\":5000,\"time\":\"2026-12-01\"}", OrderBean.class));
        HistoryPageFragment fragment = history(host, orders);
        // The rows appear only after the list lays out, so the check waits for the single row.
        await(10, () -> fragment.getItemRecyclerView().getChildCount() == 1);
        assertEquals(View.GONE, fragment.getListEmpty().getVisibility());

        View row = fragment.getItemRecyclerView().getChildAt(0);
        // The history row writes the amount with no space, "Rp5,000", unlike the detail page.
        assertEquals("Rp5,000", ((TextView) row.findViewById(R.id.orderMoney)).getText().toString());
        assertEquals("Success", ((TextView) row.findViewById(R.id.orderState)).getText().toString());
        row.performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(WithDrawInfoActivity.class.getName(), detail.getComponent().getClassName());
        // A row click passes the whole order under "withDrawMoney", the key the detail page reads.
        assertEquals("W7", ((OrderBean) detail.getSerializableExtra("withDrawMoney")).getOrderId());

        // Detaching and attaching destroys the fragment's view and builds it again, so the list
        // must bind again from the orders the fragment kept.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // The RecyclerView is looked up again because the old view was replaced.
        RecyclerView rows = fragment.requireView().findViewById(R.id.itemRecyclerView);
        await(10, () -> rows.getChildCount() == 1);

        // After recreate, the fragment manager rebuilds the fragment without the constructor call,
        // so its one row must come from state the fragment saved.
        controller.recreate();
        HistoryPageFragment restored = (HistoryPageFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        await(10, () -> restored.getItemRecyclerView().getChildCount() == 1);

        AppCompatActivity empty = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // With no orders, the empty view is visible.
        assertEquals(View.VISIBLE, history(empty, new ArrayList<>()).getListEmpty().getVisibility());
    }

    @Test
    public void withdrawPageShowsTheBalanceTheFirstItemAndTheHistory() throws Exception {
        login();
        TestActivity page = Robolectric.buildActivity(TestActivity.class).setup().get();
        FragmentWithdrawBinding binding = FragmentWithdrawBinding.bind(((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        // A new user starts with a balance of 0 coins.
        assertEquals("0", binding.coinNum.getText().toString());
        // The withdraw items load from the server, so the button text is awaited until the first
        // item's amount shows up.
        await(10, () -> binding.btnNext.getText().toString().contains("10,000"));
        assertEquals("Withdraw Rp10,000", binding.btnNext.getText().toString());
        assertEquals("Rp10,000 for 20,000 coins", binding.cardTitle.getText().toString());

        // The link is set after the page is built and still applies, so the FAQ button reads the
        // config when it is clicked.
        AppConfig.getInstance().setFirebaseJson("{\"groupLink\":{\"idGuide\":\"https://faq.example/id\"}}");
        binding.faqButton.performClick();
        assertEquals("https://faq.example/id", shadowOf(page).getNextStartedActivity().getStringExtra("url"));

        // Opening the history adds one fragment, which shows the three orders from the server.
        binding.historyViewBg.performClick();
        await(10, () -> page.getSupportFragmentManager().getFragments().size() == 1);
        HistoryPageFragment history = (HistoryPageFragment) page.getSupportFragmentManager().getFragments().get(0);
        await(10, () -> history.getItemRecyclerView().getChildCount() == 3);
    }

    @Test
    public void rewardPageShowsTheTotals() throws Exception {
        login();
        RewardActivity page = Robolectric.buildActivity(RewardActivity.class).setup().get();
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The first line shows the user's coins and the second shows the cash with the market
        // currency, both 0 for a new user.
        assertEquals("Coins: 0", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("Cash: Rp0", ((TextView) content.getChildAt(1)).getText().toString());
    }

    @Test
    public void webPageLoadsTheUrlUnderItsTitle() {
        // The page takes its title and url from these extras and shows them as a title line above
        // a WebView loading the url.
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("title", "Help").putExtra("url", "https://help.example/");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        LinearLayout content = (LinearLayout) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Help", ((TextView) content.getChildAt(0)).getText().toString());
        assertEquals("https://help.example/", shadowOf((WebView) content.getChildAt(1)).getLastLoadedUrl());
    }
}
