/*
 * These tests drive the address book screen of an unlocked app under Robolectric. Before each
 * test, the app state is reset, the user is unlocked through MainStart, and Settings is opened
 * followed by its address book entry. The tests then work through the fragment's popup form. One
 * test saves a contact, renames it from its row and copies its address. It then wipes the local
 * Realm copy and fetches the account again to show that the backend returns the contact. The other
 * test checks which addresses enable the save button, and that a backend refusal stores nothing.
 */
package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.dialog.ProgressPopup;
import app.model.Contact;
import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import io.realm.Realm;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import repository.RemoteRepository;

/**
 * The address book manager (Settings → Address book), from a registered user's start: add a
 * contact (address + nickname), edit it, copy its address; the backend keeps it for the account.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddressBookJobsTest {
    /** A well-formed address of the chain: 40 hex digits and the first 4 of their SHA-256. */
    private static final String FRIEND = address("0123456789abcdef0123456789abcdef01234567");
    /**
     * This is the activity built in setUp for each test. Its window is drawn to PNG and its
     * fragments are looked up by tag.
     */
    private MainActivity main;
    private HistoryFragment book;
    private final AppController app = AppController.getInstance();

    /**
     * The order matters: app state is reset before the ciphers are added and the user is unlocked.
     */
    @Before
    public void setUp() throws Exception {
        MainStart.reset();
        StandInDevice.addPlatformCiphers();
        main = MainStart.unlocked().get();
        MainStart.tab(main, R.id.mainNavSettings);
        main.findViewById(R.id.id_settings_addressbook).performClick();
        // The condition is never true, so this simply runs the loop for 300 ms, letting the
        // fragment come up before it is looked up by tag.
        AppStart.runUntil(() -> false, 300);
        // The lookup returns null if the tap did not open the screen, and the assertion then fails
        // the whole setup.
        book = (HistoryFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSettingsAddrBookMgr");
        assertNotNull(book);
    }

    /**
     * The ciphers added in setUp are removed after each test, so the next setUp adds them afresh.
     */
    @After
    public void removeCiphers() {
        StandInDevice.removePlatformCiphers();
    }

    /**
     * This stops the server once, after all tests of the class have run.
     */
    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void addEditAndCopyAContact() throws Exception {
        book.binding.sendShortcut.performClick();
        // The add form lives in the fragment's loadingDialog field. The same popup object is
        // reused when a row is tapped later on.
        ProgressPopup popup = book.loadingDialog;
        assertTrue(popup.isShowing());
        save(popup, FRIEND, "Alice");
        MainStart.png(main.getWindow().getDecorView(), "address-book");

        Contact saved = contact();
        assertEquals("Alice", saved.getName());
        // A newly saved contact starts with a count of 0.
        assertEquals(0, saved.getCount());
        assertFalse(popup.isShowing());
        RecyclerView list = book.binding.recycler;
        View row = list.getChildAt(0);
        assertEquals(FRIEND, ((TextView) row.findViewById(R.id.token_title)).getText().toString());
        assertEquals("Alice", ((TextView) row.findViewById(R.id.token_subtitle)).getText().toString());
        assertEquals(main.getString(R.string.wl_address_book_named), ((TabLayout) book.binding.tabs).getTabAt(0).getText().toString());

        // a tap on the row opens the form filled in; a new nickname replaces the old one
        row.findViewById(R.id.token_content).performClick();
        assertTrue(popup.isShowing());
        // On this popup, the listener field is the address EditText and the content field is the
        // nickname EditText.
        assertEquals(FRIEND, ((EditText) popup.listener).getText().toString());
        assertEquals("Alice", ((EditText) popup.content).getText().toString());
        save(popup, FRIEND, "Alice B");
        assertEquals("Alice B", contact().getName());
        // Exactly one Contact row remains, so the edit replaced the first save instead of adding a
        // second contact.
        assertEquals(1, app.getRealm().where(Contact.class).findAll().size());

        // the row's copy icon puts the address on the clipboard
        list.getChildAt(0).findViewById(R.id.delete_item).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The row is read again with getChildAt(0) after the edit, because the list may have
        // rebound its views.
        assertEquals(FRIEND, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the backend keeps the book: a device that syncs the account gets the contact back
        Realm realm = AppController.getRealm();
        // All contacts are deleted from local Realm in one transaction. After this, the only way
        // the contact can reappear is through the fetch below.
        realm.beginTransaction();
        realm.where(Contact.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        AtomicInteger status = new AtomicInteger();
        // The callback stores the status of fetchApp. The counter starts at 0, so the wait below
        // lasts until the callback runs, for at most 20 s. A status of 1 is the success value.
        new RemoteRepository(1).fetchApp(app.getCurrentAddress(), app.getServerType(), status::set);
        assertTrue(AppStart.runUntil(() -> status.get() != 0, 20000));
        assertEquals(1, status.get());
        assertEquals("Alice B", contact().getName());
    }

    @Test
    public void aBadAddressIsNotSaved() throws Exception {
        book.binding.sendShortcut.performClick();
        ProgressPopup popup = book.loadingDialog;
        EditText address = (EditText) popup.listener;
        // This value is too short to be an address, so the save button stays disabled.
        address.setText("MT0123");
        assertFalse(popup.actionButton.isEnabled());
        address.setText("  ");
        assertFalse(popup.actionButton.isEnabled());
        // Replacing 'a' with 'z' puts a digit outside hex into the body, so the form rejects it.
        address.setText(FRIEND.replace('a', 'z'));
        assertFalse(popup.actionButton.isEnabled());
        address.setText(FRIEND);
        assertTrue(popup.actionButton.isEnabled());

        // one whose check digits are wrong passes the form but the backend refuses it: the error
        // is shown, nothing is stored and the form stays to be corrected
        String wrongCheck = FRIEND.substring(0, 42) + (FRIEND.endsWith("0000") ? "1111" : "0000");
        // wrongCheck keeps "MT" plus the 40 body digits (42 characters) and puts 0000 in place of
        // the 4-digit check, or 1111 if the check already is 0000. The check is therefore always
        // wrong while the form still accepts the address.
        address.setText(wrongCheck);
        assertTrue(popup.actionButton.isEnabled());
        popup.actionButton.performClick();
        // The button is disabled while the request is in flight. It is enabled again only once the
        // backend's answer has been handled.
        assertFalse(popup.actionButton.isEnabled());
        assertTrue(AppStart.runUntil(() -> popup.actionButton.isEnabled(), 20000));
        assertTrue(popup.isShowing());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(0, AppController.getRealm().where(Contact.class).findAll().size());
    }

    /**
     * This fills both fields, asserts that saving is allowed and clicks save. It waits up to 20 s
     * for the popup to close, then runs the loop another 100 ms before the caller reads the list
     * or Realm.
     */
    private void save(ProgressPopup popup, String address, String name) throws Exception {
        ((EditText) popup.listener).setText(address);
        ((EditText) popup.content).setText(name);
        assertTrue(popup.actionButton.isEnabled());
        popup.actionButton.performClick();
        assertTrue(AppStart.runUntil(() -> !popup.isShowing(), 20000));
        AppStart.runUntil(() -> false, 100);
    }

    /**
     * The result is "MT", then the 40-character body, then the first two SHA-256 bytes as
     * lowercase hex, 46 characters in all. %02x prints a negative byte as its two's complement, so
     * a byte of -1 gives "ff".
     */
    private static String address(String body) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(body.getBytes(StandardCharsets.UTF_8));
            return "MT" + body + String.format("%02x%02x", d[0], d[1]);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * findFirst returns null when no contact has FRIEND's address, and the callers dereference the
     * result directly.
     */
    private static Contact contact() {
        return AppController.getRealm().where(Contact.class).equalTo("address", FRIEND).findFirst();
    }
}
