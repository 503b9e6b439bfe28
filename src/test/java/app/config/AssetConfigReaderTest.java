/*
 * Checks that readGameCoinConfig returns the shipped game-coin config as a single line with its
 * newlines removed, and that this line still parses as JSON with an "ads" section.
 */
package app.config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetConfigReaderTest {

    @Test
    public void readsTheShippedConfigWithItsLinesJoined() throws Exception {
        String config = AssetConfigReader.readGameCoinConfig(RuntimeEnvironment.getApplication());
        assertFalse(config.contains("\n"));
        assertTrue(new JSONObject(config).has("ads"));
    }
}
