package repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.model.Account;
import app.model.Contact;
import app.model.TokenHolding;
import app.model.TransferHistory;
import app.net.HttpRequest;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.host.AndroidKeyStoreStandIn;
import co.draralix.metawallet.server.StandInServer;

import com.sun.net.httpserver.HttpsServer;

import io.realm.Realm;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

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
 * The repository loads against the stand-in backend: the account list and one account's detail
 * (balances, history, the address book decrypted with the AppHASH key) land in Realm.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class RemoteRepositoryTest {
    private static HttpsServer server;
    private AppController app;

    @BeforeClass
    public static void startBackend() throws Exception {
        // install() only adds the provider when none of that name is registered yet, so running it
        // again in the same process changes nothing.
        AndroidKeyStoreStandIn.install();
        // 443 is the default port for https URLs, such as the one posted below, which names no
        // port.
        server = StandInServer.start(443);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop(0);
    }

    @Before
    public void register() throws Exception {
        StandInDevice.addPlatformCiphers();
        app = (AppController) RuntimeEnvironment.getApplication();
        StandInDevice.registerWithWallet(app);
    }

    /** Runs one repository load and returns the status its callback got. */
    private static int load(java.util.function.Consumer<RepositoryCallback> fetch) throws InterruptedException {
        AtomicInteger status = new AtomicInteger();
        // status::set serves as the RepositoryCallback, so the int the repository reports is
        // stored as is. The wait treats 0 as "not called yet", so a load that reports 0 would not
        // count as finished.
        fetch.accept(status::set);
        StandInDevice.await(() -> status.get() != 0);
        return status.get();
    }

    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }

    @Test
    public void accountListLandsInRealm() throws Exception {
        // Expects status 1 from a load on server 1. The rows queried below show that the loaded
        // list holds accounts of both server 1 and server 5.
        assertEquals(1, load(cb -> new RemoteRepository(1).fetchAccounts(cb)));

        Realm realm = AppController.getRealm();
        Account main = realm.where(Account.class).equalTo("server", 1).findFirst();
        Account test = realm.where(Account.class).equalTo("server", 5).findFirst();
        assertNotNull(main);
        assertNotNull(test);
        assertTrue(main.getAddress(), main.getAddress().startsWith("MT"));
        assertFalse(main.getTokenItems().isEmpty());
    }

    @Test
    public void accountDetailLandsInRealm() throws Exception {
        assertEquals(1, load(cb -> new RemoteRepository(1).fetchAccounts(cb)));
        Realm realm = AppController.getRealm();
        Account main = realm.where(Account.class).equalTo("server", 1).findFirst();
        String address = main.getAddress();
        // The server-5 account's address becomes the contact's address, the key later used to find
        // the Contact row.
        String friend = realm.where(Account.class).equalTo("server", 5).findFirst().getAddress();

        // One contact in the address book, saved as the address book popup does.
        HashMap<String, String> contact = new HashMap<>();
        contact.put("server", "1");
        contact.put("address", friend);
        contact.put("name", "Friend");
        AtomicReference<String> saved = new AtomicReference<>();
        // The callback keeps either the response data or "failed: " plus the message, so the
        // assertion message below shows the failure text when the save fails.
        new HttpRequest("PopupAddressBook", 5).post((data, message, failed) -> saved.set(failed ? "failed: " + message : data),
                "https://dapp.example/v4/wallet/address/book", "HTTP_APPHASH", contact);
        StandInDevice.await(() -> saved.get() != null);
        assertTrue(saved.get(), saved.get().contains(friend));

        // The list load above has to run first, because the address passed here is read from the
        // row it stored.
        assertEquals(1, load(cb -> new RemoteRepository(1).fetchApp(address, 2, cb)));

        Account stored = realm.where(Account.class).equalTo("address", address).equalTo("server", 1).findFirst();
        // Holding 0 is taken as the coin. Its amount is a decimal string, parsed to check that it
        // is above zero.
        TokenHolding coin = stored.getTokenItems().get(0);
        assertTrue(coin.getAmount(), Double.parseDouble(coin.getAmount()) > 0);
        assertFalse(stored.getTxItems().isEmpty());
        // The items are cast to List so they can be streamed. The check passes when any history
        // entry has the type NewWallet.
        assertTrue(((java.util.List<?>) stored.getTxItems()).stream().anyMatch(t -> "NewWallet".equals(((TransferHistory) t).type)));
        Contact book = realm.where(Contact.class).equalTo("address", friend).findFirst();
        assertNotNull(book);
        assertEquals("Friend", book.name);
    }
}
