package co.draralix.metawallet.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.model.Account;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import com.google.firebase.messaging.RemoteMessage;


import java.io.File;
import java.util.HashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Push messages while the app runs (a registered user on MainActivity): a data-only message makes
 * the open screens refresh the account from the backend; a notification message is posted as a
 * system notification; a new push token is kept for the next registration.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MessagingServiceJobsTest {
    /**
     * A field initializer, so it is obtained before setUp runs for each test.
     */
    private final AppController app = AppController.getInstance();
    private MessagingService service;

    @Before
    public void setUp() throws Exception {
        AppStart.resetAppState();
        AppStart.prepare();
        StandInDevice.addPlatformCiphers();
        // The PIN is stored as AuthOTP; run(3000) then stops once 3000 ms of clock pass with no
        // new screen.
        AppStart.returningUser("246810");
        new AppStart(new File("target/screens/jobs")).run(3000);
        // Waits up to 20000 ms of clock for the app to set its current wallet.
        assertTrue(AppStart.runUntil(() -> app.currentWallet != null, 20000));
        // Builds and resumes a MainActivity directly, separate from the one AppStart reached.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The service is only created: the tests call its handlers themselves instead of starting
        // it.
        service = Robolectric.buildService(MessagingService.class).create().get();
    }

    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }

    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void dataMessageRefreshesTheAccount() throws Exception {
        String address = app.getCurrentAddress();
        // the account is renamed on the backend (from elsewhere)
        HashMap<String, String> rename = new HashMap<>();
        rename.put("name", "Savings");
        // The rename goes straight to the backend, so the local Realm gets the new name only
        // through a refresh.
        assertTrue(!StandInDevice.keyed(2, "https://api.wallet.example/v4/wallet/" + address, "HTTP_APPHASH", rename).error);

        // With no gcm.n fields this is a data-only message.
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("type", "transfer").build());
        assertTrue(AppStart.runUntil(() -> "Savings".equals(account(address).getName()), 20000));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A data-only message posts no notification.
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void notificationMessageIsPosted() throws Exception {
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.title", "Received")
                .addData("gcm.n.body", "{0} MTC from {1}")
                .addData("gcm.n.body_loc_key", "no_such_string")
                .addData("gcm.n.body_loc_args", "[\"12.5\",\"Alice\"]")
                .addData("txid", "abc")
                .build());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("Received", posted.extras.getString(Notification.EXTRA_TITLE));
        // an unknown localisation key falls back to the text, its {i} replaced by the arguments
        assertEquals("12.5 MTC from Alice", posted.extras.getString(Notification.EXTRA_TEXT));
        // The message names no channel here, and the posted notification uses the app's default
        // channel id resource.
        assertEquals(app.getString(R.string.default_notification_channel_id), posted.getChannelId());
        assertEquals("abc", posted.extras.getString("txid"));
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("co.draralix.metawallet.Notification", tap.getAction());
        assertEquals("abc", tap.getStringExtra("txid"));
        assertTrue(app.getBooleanPreference("CONFIG_NOTIFICATION_UPDATE"));

        // a second one replaces it
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Again").addData("gcm.n.android_channel_id", "transfers")
                .addData("txid", "def").build());
        // Still one notification after the second message: it replaces the first instead of adding
        // to it, and its gcm.n.android_channel_id sets the channel.
        assertEquals(1, shadowOf(manager).size());
        assertEquals("def", shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent().getStringExtra("txid"));
        assertEquals("transfers", shadowOf(manager).getNotification(0).getChannelId());
    }

    @Test
    public void newTokenIsKept() {
        service.onNewToken("token-2");
        // Kept in the fcmToken field on AppController.
        assertEquals("token-2", app.fcmToken);
    }

    private static Account account(String address) {
        // findFirst returns null when no account has that address, and getName would then throw
        // inside the runUntil condition.
        return AppController.getRealm().where(Account.class).equalTo("address", address).findFirst();
    }
}
