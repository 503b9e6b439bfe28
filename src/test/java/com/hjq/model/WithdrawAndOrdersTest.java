/*
 * Tests WithdrawModel and OrderManager against the app server with an Indonesian device locale.
 * The withdraw items of the user's market load first, giving the first item, the channel colors,
 * and channel icons that are cached after one download. Orders come from the server on a refresh
 * and from the cache otherwise, and each order's state maps to a label resource.
 */
package com.hjq.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.hjq.bean.OrderBean;
import com.hjq.http.AppServerTestSupport;
import com.hjq.http.listener.OnWithdrawItemListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "in-rID")
public class WithdrawAndOrdersTest extends AppServerTestSupport {

    private final List<String> calls = new ArrayList<>();

    /**
     * A true flag makes the call fetch from the server, so the helper waits for the single
     * callback before returning the list.
     */
    private List<? extends OrderBean> serverOrders() throws Exception {
        List<List<? extends OrderBean>> lists = new ArrayList<>();
        OrderManager.INSTANCE.getCacheOrderList(null, true, orders -> {
            lists.add(orders);
            return null;
        });
        await(10, () -> lists.size() == 1);
        return lists.get(0);
    }

    @Test
    public void withdrawItemsOfTheUserMarketAndTheirChannelIcon() throws Exception {
        login();
        WithdrawModel.INSTANCE.getBaseWithdrawItem(null, true, new OnWithdrawItemListener() {
            @Override
            public void withdrawSuccess() {
                calls.add("items");
            }

            @Override
            public void withdrawFail() {
                calls.add("no items");
            }
        });
        await(10, () -> calls.contains("items"));
        assertEquals("Gopay", WithdrawModel.INSTANCE.getFirstWithdrawCommodity().getChannelName());
        assertEquals(20000, WithdrawModel.INSTANCE.getFirstWithdrawCommodity().getGoldCoin(), 0);
        // The channel color is returned as hex digits without a leading '#'.
        assertEquals("00AA13", WithdrawModel.INSTANCE.getChannelColor("Gopay"));

        String[] path = new String[1];
        WithdrawModel.INSTANCE.downChannelIcon("Gopay", (type, p) -> path[0] = p);
        await(10, () -> path[0] != null);
        assertTrue(new File(path[0]).length() > 0);
        // Once the server is stopped, a second icon request can only succeed from the file saved
        // by the first download. It also answers at once, which is why no await follows.
        appServer.stop();
        path[0] = null;
        WithdrawModel.INSTANCE.downChannelIcon("Gopay", (type, p) -> path[0] = p);
        assertTrue("served from the cache", path[0] != null);
    }

    @Test
    public void ordersComeFromTheServerThenTheCache() throws Exception {
        login();
        List<? extends OrderBean> fromServer = serverOrders();
        assertEquals(3, fromServer.size());
        assertEquals("W1001", fromServer.get(0).getOrderId());

        appServer.stop();
        List<List<? extends OrderBean>> cached = new ArrayList<>();
        // With the flag false the list comes from the cache and the callback runs right away, so
        // cached.get(0) is safe without waiting.
        OrderManager.INSTANCE.getCacheOrderList(null, false, orders -> {
            cached.add(orders);
            return null;
        });
        assertEquals(fromServer, cached.get(0));
    }

    @Test
    public void orderStatesMapToTheirLabels() throws Exception {
        login();
        List<? extends OrderBean> orders = serverOrders();
        assertEquals(OrderBean.OrderState.SUCCESS, orders.get(0).getOrderState());
        assertEquals(OrderBean.OrderState.FAILED, orders.get(1).getOrderState());
        // The error code stays a string, not a number.
        assertEquals("3", orders.get(1).getErrCode());
        assertEquals(OrderBean.OrderState.PENDING, orders.get(2).getOrderState());
        // An order without a card link reports an empty string, not null.
        assertEquals("", orders.get(0).getCardLink());
        // Each order state carries a string resource id for its label.
        assertEquals("Success", app.getString(orders.get(0).getOrderState().getStrId()));
    }
}
