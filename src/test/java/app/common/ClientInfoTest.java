/*
 * Checks the client's request and reply framing with the keys from the shared test support. A
 * request frame carries encrypted JSON whose payload is extracted only when the signature matches.
 * Reply frames are decrypted and URI-decoded, while plain replies are only URI-decoded. Device
 * parameters are encrypted with a check value, and the API path is cut from a request URL.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;

import com.hjq.http.AppServerTestSupport;
import com.hjq.http.EasyConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientInfoTest extends AppServerTestSupport {

    private static String bodyOf(okhttp3.RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Test
    public void requestFrameCarriesTheEncryptedJsonUnderASignedId() throws Exception {
        // The JSON holds a space and a percent sign, so the round trip shows that encoding leaves
        // them intact.
        String frame = bodyOf(ClientInfo.buildRequestBody("{\"a\":\"x y%\"}"));
        String payload = CryptoUtils.extractPayload(frame);
        String key = EasyConfig.getInstance().getPrivateKey();
        // The payload is Base64 text, decoded and then decrypted with the private key to give back
        // the original JSON.
        assertEquals("{\"a\":\"x y%\"}", CryptoUtils.decrypt(key, new String(Base64.decode(payload, Base64.NO_WRAP))));

        // Swapping the character at index 10 between 'a' and 'b' breaks the signature, so
        // extraction returns null. A body that is not a frame also yields null.
        String tampered = frame.substring(0, 10) + (frame.charAt(10) == 'a' ? "b" : "a") + frame.substring(11);
        assertNull(CryptoUtils.extractPayload(tampered));
        assertNull(CryptoUtils.extractPayload("{\"plain\":1}"));
        // A reply that is not a frame is only URI-decoded, so %20 becomes a space.
        assertEquals("{\"plain\":\"a b\"}", ClientInfo.decryptResponse("{\"plain\":\"a%20b\"}"));
    }

    @Test
    public void aFramedReplyIsDecryptedAndUriDecoded() {
        String key = EasyConfig.getInstance().getPrivateKey();
        // The reply frame is built by hand in this order: eight leading characters, the request id
        // wrapped in double colons, the Base64 of the encrypted URI-encoded JSON, the id's
        // signature, and eight trailing characters.
        String reqId = "::" + java.util.UUID.randomUUID() + "::";
        String body = Base64.encodeToString(CryptoUtils.encrypt(key, Uri.encode("{\"m\":\"a b\"}")).getBytes(), Base64.NO_WRAP);
        assertEquals("{\"m\":\"a b\"}", ClientInfo.decryptResponse("12345678" + reqId + body + CryptoUtils.sign(reqId) + "87654321"));
    }

    @Test
    public void deviceParamsAreEncryptedWithACheckOverTheirParts() throws Exception {
        String params = ClientInfo.buildDeviceParams();
        // Everything before "&pkg=" is the encrypted device JSON. The plain part after it carries
        // the package and version name.
        int suffix = params.indexOf("&pkg=");
        assertTrue(params.substring(suffix).startsWith("&pkg=com.hjq.http&vn=1.0&"));
        JSONObject device = new JSONObject(CryptoUtils.decrypt(EasyConfig.getInstance().getPublicKey(),
                Uri.decode(params.substring(0, suffix))));

        String tk = DeviceUtils.getToken(app);
        assertEquals(tk, device.getString("tk"));
        // vc must equal the hash of tk, package, app version, language, the JSON's own ts and the
        // public splicing value, concatenated in that order.
        assertEquals(DeviceUtils.hash(tk + "com.hjq.http" + ClientInfo.appVersion + ClientInfo.language
                + device.getLong("ts") + EasyConfig.getInstance().getPublicSplicing()), device.getString("vc"));
        // With nothing else set in the test, channel reads "unknown" and goid is empty.
        assertEquals("unknown", device.getString("channel"));
        assertEquals("", device.getString("goid"));
    }

    private static String pathOf(String url) {
        return ClientInfo.getRequestPath(new OkHttpClient().newCall(new Request.Builder().url(url).build()));
    }

    @Test
    public void requestPathIsWhatFollowsApi() {
        // The path is whatever follows "/api/", with the query removed. A URL with no "/api/"
        // segment comes back whole.
        assertEquals("user/login", pathOf("http://127.0.0.1:1/api/user/login?data=x"));
        assertEquals("user/login", pathOf("http://127.0.0.1:1/api/user/login"));
        assertEquals("http://127.0.0.1:1/notice/n.json", pathOf("http://127.0.0.1:1/notice/n.json"));
    }
}
