/*
 * Binds one account to a fresh row item under Robolectric and reads its text and visibility back
 * through the item's binding. The account gets two holdings from the holding helper, and the same
 * item is then bound again after the account is flagged deleted, so the test checks both the first
 * bind and a rebind.
 */
package co.draralix.metawallet.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.model.Account;
import app.model.TokenHolding;
import app.model.TokenInfo;

import io.realm.RealmList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account row of the deep-link screens: it shows the coin's balance (token id 0, the item's
 * default type) whatever the order of the holdings, and a deleted account shows no balance lines.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AddressItemTest {

    /**
     * Builds a holding whose token carries the given id and symbol, named after the symbol. The
     * other TokenInfo arguments are fixed, so holdings differ only by id, symbol and amount.
     */
    private static TokenHolding holding(long id, String symbol, String amount) {
        TokenHolding holding = new TokenHolding();
        holding.setToken(new TokenInfo(id, 1, symbol + " token", symbol, 0, ""));
        holding.setAmount(amount);
        return holding;
    }

    @Test
    public void showsTheCoinBalanceOfTheAccount() {
        AddressItem item = new AddressItem(RuntimeEnvironment.getApplication(), null);
        Account account = new Account();
        account.setAddress("MT0123");
        account.setName("Main");
        RealmList<TokenHolding> holdings = new RealmList<>();
        // The id-7 holding goes first, so the item must choose the coin by its id 0 and not by
        // position. That is why the expected values are MTC and 12, not ABC and 5.
        holdings.add(holding(7, "ABC", "5"));
        holdings.add(holding(0, "MTC", "12"));
        account.setTokenItems(holdings);

        item.bindItem(account);

        assertEquals("MT0123", item.binding.title.getText().toString());
        assertEquals("Main", item.binding.subtitle.getText().toString());
        assertEquals("MTC", item.binding.secondaryAddress.getText().toString());
        assertEquals("12", item.binding.address.getText().toString());
        assertEquals(View.VISIBLE, item.binding.address.getVisibility());
        assertEquals(View.GONE, item.binding.valueText.getVisibility());

        // Rebinding the same item after flagging it deleted checks that bindItem sets the
        // visibilities on each call. The balance line shown by the first bind must go GONE again.
        account.setDeleted(1);
        item.bindItem(account);
        assertEquals(View.GONE, item.binding.address.getVisibility());
        assertEquals(View.VISIBLE, item.binding.valueText.getVisibility());
    }
}
