/*
 * Tests AppConfig, a singleton built from a Firebase JSON string whose values also reach
 * RemoteManager's config info, and whose last accepted JSON is stored through SPUtils under
 * "firebase_data". Before each test, freshConfig empties the store and resets the static fields,
 * so the next getInstance call builds the config again. setFirebaseJson and setRecommendJson store
 * their input and rebuild the config. On a later build, the stored copy wins over the static
 * default. Malformed JSON throws JsonParseException and leaves both the live config and the stored
 * copy unchanged.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParseException;
import com.hjq.model.RemoteManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    /**
     * The default is captured once, before any test changes the static field, so freshConfig can
     * put it back after a test replaces it.
     */
    private static final String DEFAULT_FIREBASE_JSON = AppConfig.firebaseJson;

    @Before
    public void freshConfig() {
        // SPUtils works through the application context that Utils holds, so Utils.init has to run
        // before the store is cleared.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        AppConfig.firebaseJson = DEFAULT_FIREBASE_JSON;
        // With the instance dropped and both loaded flags false, the next getInstance call reads
        // the config again instead of returning the previous test's object.
        AppConfig.instance = null;
        AppConfig.firebaseLoaded = false;
        AppConfig.recommendLoaded = false;
    }

    @Test
    public void theDefaultConfigGivesTheDialogCountAndGuide() {
        AppConfig config = AppConfig.getInstance();
        // With nothing stored, every value comes from the default config, including the pay guide
        // and group links mirrored into RemoteManager.
        assertEquals(30, config.getDialogShowNum());
        assertEquals(LinkConstants.payGuideUrl, config.getUaeGuideUrl());
        assertEquals(LinkConstants.payGuideUrl, RemoteManager.getInstance().getConfigInfo().getArFaq());
        assertEquals(LinkConstants.whatsappGroupUrl, RemoteManager.getInstance().getConfigInfo().getIndGroupLink());
    }

    @Test
    public void setJsonStoresAndRebuilds() throws Exception {
        AppConfig.getInstance().setFirebaseJson("{\"AdSetting\":{\"AdShowCount\":5},"
                + "\"groupLink\":{\"ID\":\"g-id\",\"UAE\":\"g-ae\",\"idGuide\":\"faq-id\"}}");
        AppConfig.getInstance().setRecommendJson("{\"url\":\"https://cdn.example/\",\"data\":[{\"packageName\":\"p.q\"}]}");

        AppConfig config = AppConfig.getInstance();
        assertEquals(5, config.getDialogShowNum());
        assertEquals("g-id", RemoteManager.getInstance().getConfigInfo().getIdGroupLink());
        assertEquals("g-ae", RemoteManager.getInstance().getConfigInfo().getArGroupLink());
        assertEquals("faq-id", RemoteManager.getInstance().getConfigInfo().getIdFaq());
        assertEquals("p.q", config.getRecommendBeans().get(0).getPackageName());

        // This simulates a new launch with the default replaced by an empty object, so an
        // AdShowCount of 5 can only come from the stored copy.
        AppConfig.instance = null;
        AppConfig.firebaseLoaded = false;
        AppConfig.firebaseJson = "{}";
        assertEquals("stored copy wins over the default", 5, AppConfig.getInstance().getDialogShowNum());
        assertEquals(5, new org.json.JSONObject(SPUtils.getInstance().getString("firebase_data"))
                .optJSONObject("AdSetting").optInt("AdShowCount"));
    }

    @Test
    public void aMalformedConfigIsNeitherKeptNorStored() {
        AppConfig.getInstance().setFirebaseJson("{\"AdSetting\":{\"AdShowCount\":5}}");
        // The input is cut off after a key, so parsing fails before anything is applied or stored.
        assertThrows(JsonParseException.class, () -> AppConfig.getInstance().setFirebaseJson("{\"AdSetting\":"));
        assertEquals(5, AppConfig.getInstance().getDialogShowNum());
        // After the failure, a rebuild still reads the earlier good JSON, which shows the bad
        // input was never written.
        AppConfig.instance = null;
        AppConfig.firebaseLoaded = false;
        assertEquals("the next launch loads the last good copy", 5, AppConfig.getInstance().getDialogShowNum());
    }
}
