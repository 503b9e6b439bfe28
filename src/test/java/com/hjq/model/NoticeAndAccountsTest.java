/*
 * Tests FirebaseInAppNotification and AssetsManager with an Indonesian device locale. The notice
 * text follows the device language and falls back to English for a language without its own text.
 * Withdraw account details are saved and read per channel, and a channel with nothing saved gives
 * an empty bean.
 */
package com.hjq.model;

import static org.junit.Assert.assertEquals;


import com.hjq.bean.WithdrawInfoBean;
import com.hjq.http.AppServerTestSupport;
import com.hjq.util.TransferUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "in-rID")
public class NoticeAndAccountsTest extends AppServerTestSupport {

    private final List<String> shown = new ArrayList<>();

    @Test
    public void noticeTextIsTheDeviceLanguageOne() throws Exception {
        login();
        assertEquals("Rp", TransferUtil.getMonetaryUnit());
        // The callback returns a value, so the Java lambda returns null after it records the text.
        FirebaseInAppNotification.INSTANCE.checkNotification(app, text -> {
            shown.add(text);
            return null;
        });
        await(10, () -> !shown.isEmpty());
        assertEquals("Tonton iklan untuk mendapatkan koin.", shown.get(0));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void noticeFallsBackToEnglish() throws Exception {
        FirebaseInAppNotification.INSTANCE.checkNotification(app, text -> {
            shown.add(text);
            return null;
        });
        await(10, () -> !shown.isEmpty());
        assertEquals("Watch ads to earn coins.", shown.get(0));
    }

    @Test
    public void savedWithdrawAccountsArePerChannel() {
        WithdrawInfoBean gojek = new WithdrawInfoBean();
        gojek.setName("Ayu");
        gojek.setPhone("812345");
        gojek.setPhoneCode("+62");
        // The account is saved under "Gopay" and read back under "gojek", so both names lead to
        // the same stored entry.
        AssetsManager.INSTANCE.saveChannelUserInfo(gojek, "Gopay");

        WithdrawInfoBean read = AssetsManager.INSTANCE.getChannelUserInfo("gojek");
        assertEquals("Ayu", read.getName());
        assertEquals("+62", read.getPhoneCode());
        // A channel with nothing saved returns a bean whose name is empty, not null.
        assertEquals("", AssetsManager.INSTANCE.getChannelUserInfo("dana").getName());
    }
}
