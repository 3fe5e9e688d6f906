package app.trade;

import app.net.StandInDevice;

import co.draralix.metawallet.host.AndroidKeyStoreStandIn;
import co.draralix.metawallet.server.StandInServer;

import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The deep-link job tests' common frame: the backend stand-in once per class, the platform ciphers per test. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class DeeplinkBackendTest {
    /**
     * The server is static, so one server instance serves every test of the running class.
     */
    private static HttpsServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        AndroidKeyStoreStandIn.install();
        server = StandInServer.start(443);
    }

    @AfterClass
    public static void stopBackend() {
        // A delay of 0 stops the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }
}
