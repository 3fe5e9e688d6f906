/*
 * Checks the queries the wallet screens use for accounts and transfer history against a real
 * Realm. openRealm and deleteRealm give each test its own empty Realm file. Each test inserts rows
 * built through the models' JSON constructors and asserts on the query results. The account tests
 * cover filtering, ordering, live updates, the composite key and the constructor's validation. The
 * history test covers type renaming, the hashed key and lookup through the linked token's id.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.robolectric.RuntimeEnvironment;

import app.util.WalletUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account and history queries of the wallet screens, run through the app's models on the
 * in-memory Realm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WalletQueryTest {
    /**
     * Fixed test addresses; ADDRESS_1 is reused on two servers to show that the key is per server.
     */
    private static final String ADDRESS_1 = "MT" + "0123456789abcdef0123456789abcdef0123456789ab";
    private static final String ADDRESS_2 = "MT" + "1111111111111111111111111111111111111111aaaa";
    private static final String ADDRESS_3 = "MT" + "2222222222222222222222222222222222222222bbbb";
    private static final String ADDRESS_4 = "MT" + "3333333333333333333333333333333333333333cccc";

    private Realm realm;

    @Before
    public void openRealm() {
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration.Builder().name("wallet-test.realm").schemaVersion(20).build());
    }

    /**
     * The configuration is read before close. The Realm is closed first because Realm refuses to
     * delete a file that still has open instances.
     */
    @After
    public void deleteRealm() {
        RealmConfiguration configuration = realm.getConfiguration();
        realm.close();
        Realm.deleteRealm(configuration);
    }

    /**
     * Goes through Account's JSON constructor, so each test row passes the same validation as real
     * input; a bad server or address throws here.
     */
    private static Account account(String address, int server, String name, int sort, long timestamp) throws Exception {
        JSONObject json = new JSONObject();
        json.put("address", address);
        json.put("server", server);
        json.put("name", name);
        json.put("sort", sort);
        json.put("timestamp", timestamp);
        return new Account(json);
    }

    /** The list of one server's accounts, as the account dialog asks for it. */
    private RealmResults<Account> serverAccounts(int server) {
        // Keeps only the given server's rows and drops those marked deleted. It orders them by
        // sort ascending and, for equal sort, by newest timestamp first.
        return realm.where(Account.class)
                .equalTo("server", server)
                .notEqualTo("isDel", 1)
                .sort(new String[]{"sort", "timestamp"}, new Sort[]{Sort.ASCENDING, Sort.DESCENDING})
                .findAll();
    }

    private static List<String> names(List<Account> accounts) {
        List<String> names = new ArrayList<>();
        for (Account account : accounts) {
            names.add(account.getName());
        }
        return names;
    }

    @Test
    public void accountListLeavesOutDeletedAndOtherServerRowsAndSortsBySortThenNewest() throws Exception {
        // The deleted flag is set before insert, so this row is stored in the Realm but must not
        // appear in the list.
        Account removed = account(ADDRESS_4, 1, "removed", 0, 300);
        removed.setDeleted(1);
        realm.beginTransaction();
        realm.insertOrUpdate(account(ADDRESS_1, 1, "first", 1, 100));
        realm.insertOrUpdate(account(ADDRESS_2, 1, "main", 0, 50));
        realm.insertOrUpdate(account(ADDRESS_3, 1, "newer", 1, 200));
        realm.insertOrUpdate(removed);
        realm.insertOrUpdate(account(ADDRESS_1, 5, "test net", 0, 10));
        realm.commitTransaction();

        // Expected order on server 1: main has sort 0, and newer and first share sort 1, so newer
        // (timestamp 200) comes before first (100). removed is filtered out, and test net is on
        // server 5.
        RealmResults<Account> live = serverAccounts(1);
        // copyFromRealm takes a detached snapshot, while live stays managed and is reused below to
        // show it updates after the commit.
        assertEquals(List.of("main", "newer", "first"), names(realm.copyFromRealm(live)));

        // Deleting an account marks it, and the live list drops it after the commit.
        realm.beginTransaction();
        Account newer = realm.where(Account.class).equalTo("address", ADDRESS_3).equalTo("server", 1).findFirst();
        assertNotNull(newer);
        newer.setDeleted(1);
        realm.commitTransaction();
        assertEquals(List.of("main", "first"), names(live));
        assertEquals(List.of("test net"), names(serverAccounts(5)));
    }

    @Test
    public void accountKeyIsServerAndAddressSoTheSameAddressIsKeptOncePerServer() throws Exception {
        realm.beginTransaction();
        realm.insertOrUpdate(account(ADDRESS_1, 1, "old name", 0, 100));
        realm.insertOrUpdate(account(ADDRESS_1, 5, "test net", 0, 100));
        // Same server and address as the first insert, so this replaces that row rather than
        // adding one. The count stays 2, and the row under "1_" plus the address carries the new
        // name and sort.
        realm.insertOrUpdate(account(ADDRESS_1, 1, "new name", 2, 200));
        realm.commitTransaction();

        assertEquals(2, realm.where(Account.class).count());
        Account main = realm.where(Account.class).equalTo("_pk", "1_" + ADDRESS_1).findFirst();
        assertNotNull(main);
        assertEquals("new name", main.getName());
        assertEquals(2, main.getSort());
        try {
            account(ADDRESS_1, 2, "other", 0, 100);
            fail("server 2 is not an account server");
        } catch (Exception expected) {
            assertEquals("Server type is invalid", expected.getMessage());
        }
        try {
            account("MT0123", 1, "short", 0, 100);
            fail("a short address is refused");
        } catch (Exception expected) {
            assertEquals("Address is invalid", expected.getMessage());
        }
    }

    @Test
    public void historyRowIsKeyedByItsRenamedTypeSoAFetchedRowIsStoredOnce() throws Exception {
        JSONObject json = new JSONObject();
        json.put("type", "mrc402_bid");
        json.put("txid", "tx1");
        json.put("code", 0);
        json.put("isLock", 0);
        json.put("amount", "5");
        json.put("token", 7);
        json.put("name", "Token");
        json.put("symbol", "TKN");
        json.put("decimal", 8);
        json.put("image", "");
        json.put("link", "");
        json.put("timestamp", 1000);

        // The constructor turns "mrc402_bid" into "mrc402bid". The key is the MD5 hex of the
        // server type, address, txid and that renamed type, joined by "|".
        TransferHistory row = new TransferHistory(2, ADDRESS_1, json);
        assertEquals("mrc402bid", row.getType());
        assertEquals(WalletUtils.md5Hex(row.getServerType() + "|" + ADDRESS_1 + "|tx1|mrc402bid"), row.getKey());

        realm.beginTransaction();
        realm.insertOrUpdate(row);
        // A second row built from the same JSON has the same key, so insertOrUpdate overwrites it
        // instead of adding one.
        realm.insertOrUpdate(new TransferHistory(2, ADDRESS_1, json));
        realm.commitTransaction();
        assertEquals(1, realm.where(TransferHistory.class).count());

        // The row is found the way the history list looks a token's transfers up.
        TransferHistory found = realm.where(TransferHistory.class)
                .equalTo("address", ADDRESS_1)
                .equalTo("token.id", 7L)
                .equalTo("type", "mrc402bid")
                .findFirst();
        assertNotNull(found);
        assertTrue(found.isManaged());
        // Token id 8 matches no stored row, which shows that the filter on the linked token
        // narrows the result.
        assertNull(realm.where(TransferHistory.class).equalTo("token.id", 8L).findFirst());
    }
}
