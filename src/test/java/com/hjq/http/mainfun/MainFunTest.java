/*
 * Tests MainFun against the app server with an Indonesian device locale (in-rID), unless a test
 * overrides it. Listener results, both data and exceptions, go into one list in arrival order, and
 * next waits for the entry that follows the current size. The tests cover the login market, the
 * refusal of a device outside the markets, award crediting, account moves, and money formatting.
 */
package com.hjq.http.mainfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.hjq.http.AppServerTestSupport;
import com.hjq.http.bean.AwardBean;
import com.hjq.http.bean.LoginMoveBean;
import com.hjq.http.bean.UserDetailBean;
import com.hjq.http.exception.ResultException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model2.HttpData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "in-rID")
public class MainFunTest extends AppServerTestSupport {

    /**
     * Successes add their data and failures add their exception, so one list shows which of the
     * two happened, in order.
     */
    private final List<Object> results = new ArrayList<>();

    private <T> OnHttpListener<HttpData<T>> collect() {
        return new OnHttpListener<HttpData<T>>() {
            @Override
            public void onSucceed(HttpData<T> result) {
                results.add(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                results.add(e);
            }
        };
    }

    /**
     * The size is taken before waiting, so the call returns only the result that arrives after it.
     * For example, with two entries present it waits for a third and returns index 2.
     */
    private Object next() throws Exception {
        int size = results.size();
        await(10, () -> results.size() > size);
        return results.get(size);
    }

    @Test
    public void loginGivesTheUserOfTheDeviceMarket() throws Exception {
        login();
        MainFun fun = MainFun.getInstance();
        assertEquals("ID", fun.getCountryCode());
        assertEquals("Rp", fun.getCurrencyCode());
        assertTrue(fun.isID());
        assertTrue(Integer.parseInt(fun.getUid()) > 0);
        // A newly created user starts with zero coins.
        assertEquals(0.0, fun.getTotalCoin(), 0);
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void aDeviceOutsideTheMarketsIsNotIbu() throws Exception {
        MainFun.getInstance().getUserData(null, new Activity(), "", new Intent(), collect());
        Object result = next();
        assertTrue(result instanceof ResultException);
        assertEquals("Not IBU", ((Exception) result).getMessage());
    }

    @Test
    public void anAwardRaisesTheTotalsBeforeTheListenerHears() throws Exception {
        login();
        double[] seen = new double[1];
        MainFun.getInstance().getAward(null, "{\"ecpm\":\"0.002\"}", new OnHttpListener<HttpData<AwardBean>>() {
            @Override
            public void onSucceed(HttpData<AwardBean> result) {
                // The total is read inside the callback, which proves it was already raised before
                // onSucceed ran.
                seen[0] = MainFun.getInstance().getTotalCoin();
                results.add(result.getData());
            }

            @Override
            public void onFail(Exception e) {
                results.add(e);
            }
        });
        AwardBean award = (AwardBean) next();
        // For an ecpm of 0.002 the server grants 200 coins and 100 cash, and the totals show both.
        assertEquals(200, award.getGoldCoinAward(), 0);
        assertEquals(100, award.getCurrencyReward(), 0);
        assertEquals(200, seen[0], 0);
        assertEquals(100, MainFun.getInstance().getTotalCash(), 0);
    }

    @Test
    public void anOldUserMovesOnlyWhenTheServerKnowsIt() throws Exception {
        login();
        MainFun.getInstance().LoginMove(null, "424", "9001", "ID", collect());
        assertTrue(next() instanceof LoginMoveBean);
        // The server does not know uid 1234, so the move fails with the server's message.
        MainFun.getInstance().LoginMove(null, "424", "1234", "ID", collect());
        assertEquals("No such user", ((Exception) next()).getMessage());

        // Logging in again after the successful move returns the moved account, which is in the AR
        // market and holds 3000 coins.
        login();
        assertTrue(MainFun.getInstance().isAr());
        assertEquals(3000, MainFun.getInstance().getTotalCoin(), 0);
    }

    @Test
    public void moneyFormatsPlainOrForDisplay() {
        MainFun fun = MainFun.getInstance();
        // The plain format keeps two decimals with no grouping (12345.678 becomes 12345.68), so
        // the result still parses as a double. The display format groups thousands and keeps
        // 12345.5 as "12,345.5".
        assertEquals("12345.68", fun.getMoneyByFormat(12345.678, true));
        assertEquals(12345.68, Double.parseDouble(fun.getMoneyByFormat(12345.678, true)), 0);
        assertEquals("12,345.5", fun.getMoneyByFormat(12345.5, false));
    }
}
