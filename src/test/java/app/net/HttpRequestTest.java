package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.host.AndroidKeyStoreStandIn;
import co.draralix.metawallet.server.StandInServer;

import com.sun.net.httpserver.HttpsServer;

import java.util.HashMap;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * The keyed request form against the stand-in backend: the listener gets the answer's data
 * decrypted with the key derived from the device's AppHASH ("HTTP_APPHASH") or from the request
 * parameter the key names (registration in @Before); data under another key, and a request the
 * backend refuses, reach it as an error.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class HttpRequestTest {
    private static HttpsServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        AndroidKeyStoreStandIn.install();
        server = StandInServer.start(443);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop(0);
    }

    @Before
    public void register() throws Exception {
        StandInDevice.addPlatformCiphers();
        StandInDevice.registerWithWallet((AppController) RuntimeEnvironment.getApplication());
    }

    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }

    @Test
    public void keyedRequestGetsDecryptedData() throws Exception {
        StandInDevice.Answer answer = StandInDevice.keyed(1, "https://api.wallet.example/v4/user/export", "HTTP_APPHASH", new HashMap<>());

        assertFalse(answer.toString(), answer.error);
        assertEquals(1, answer.calls);
        JSONArray words = answer.response.getJSONArray("key");
        assertEquals(12, words.length());
        assertTrue(words.getString(0).matches("[a-z]+"));
    }

    @Test
    public void replyUnderAnotherKeyIsError() throws Exception {
        HashMap<String, String> device = new HashMap<>();
        device.put("device", "ANDROID");
        device.put("key", "another-public-key");
        // the backend encrypts under the "key" parameter; "device" names another one
        StandInDevice.Answer answer = StandInDevice.keyed(1, "https://api.wallet.example/v4/device/app", "device", device);

        assertTrue(answer.toString(), answer.error);
        assertNull(answer.response);
    }

    @Test
    public void keyedRequestWithoutRequiredFieldIsError() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("server", "1");
        // "address" is missing.
        StandInDevice.Answer answer = StandInDevice.keyed(1, "https://dapp.service.example/v4/wallet/export", "HTTP_APPHASH", params);

        assertTrue(answer.toString(), answer.error);
        assertEquals("the listener is called once", 1, answer.calls);
        assertNull(answer.response);
        assertTrue(answer.message, answer.message.contains("address"));
    }
}
