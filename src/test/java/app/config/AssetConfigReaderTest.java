package app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetConfigReaderTest {

    @Test
    public void readsTheShippedConfigWithItsLinesJoined() {
        assertEquals("{  \"version\": 1}",
                AssetConfigReader.readGameCoinConfig(RuntimeEnvironment.getApplication()));
    }
}
