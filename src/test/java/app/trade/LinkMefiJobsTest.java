/*
 * These tests check two tabs of the unlocked app, each starting from a fresh reset and unlock. On
 * the Link tab, the test waits for the store's cards, checks the first card's title, and confirms
 * that a tap starts a VIEW intent for its page. On the Mefi tab, the test checks that the zero
 * balance is shown with the USD symbol. It then switches the currency to JPY through Settings and
 * checks that both balance texts use the JPY symbol. The symbols come from the CoinPrice rows in
 * Realm, not from fixed strings.
 */
package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CoinPrice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Link tab (the store's cards, a tap opens the card's page) and the Mefi tab (the balance
 * placeholder in the chosen currency), from a registered user's start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LinkMefiJobsTest {
    /**
     * This is rebuilt in setUp for each test, so tab state does not carry over between tests.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        MainStart.reset();
        main = MainStart.unlocked().get();
    }

    /**
     * This stops the server once, after all tests of the class have run.
     */
    @AfterClass
    public static void stopServer() {
        AppStart.stopServer();
    }

    @Test
    public void storeCardsOpenTheirPage() throws Exception {
        MainStart.tab(main, R.id.mainNavLink);
        LinkFragment link = (LinkFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentLink");
        assertNotNull(link);
        // The card list loads asynchronously. This waits up to 20 s for at least two cards, then
        // runs a further 100 ms so the rows are laid out before they are read.
        assertTrue(AppStart.runUntil(() -> link.adapter.getItemCount() >= 2, 20000));
        AppStart.runUntil(() -> false, 100);
        MainStart.png(main.getWindow().getDecorView(), "link");
        // The list and the balance views are found by raw resource numbers, not by R constants.
        RecyclerView list = main.findViewById(2131362580);
        View card = list.getChildAt(0);
        assertEquals("Explorer", ((TextView) card.findViewById(R.id.title_view)).getText().toString());

        card.findViewById(R.id.row_root).performClick();
        // The card's tap is expected to start an activity. getNextStartedActivity returns the
        // intent that the tap started.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://explorer.example", view.getDataString());
    }

    @Test
    public void mefiBalanceFollowsTheCurrency() throws Exception {
        AppController app = AppController.getInstance();
        // symbol() reads CoinPrice rows, so this waits up to 20 s for the JPY row before any
        // symbol is compared.
        assertTrue(AppStart.runUntil(() -> AppController.getRealm().where(CoinPrice.class).equalTo("currency", "JPY").findFirst() != null, 20000));
        MainStart.tab(main, R.id.mainNavMefi);
        TextView balance = main.findViewById(2131362976);
        // Before the currency is changed, the balance shows the USD symbol and 0.
        assertEquals(symbol("USD") + " 0", balance.getText().toString());

        // Settings → Currency → JPY, then back to Mefi
        MainStart.tab(main, R.id.mainNavSettings);
        main.findViewById(R.id.id_toolbar_set_txt_unitvalue).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choosing the JPY option in the currency dialog changes the app currency, which the next
        // assertion checks.
        dialog.findViewById(R.id.rb_jpy).performClick();
        AppStart.runUntil(() -> false, 100);
        assertEquals("JPY", app.getCurrency());
        MainStart.tab(main, R.id.mainNavMefi);
        MainStart.png(main.getWindow().getDecorView(), "mefi");
        // The balance view is looked up again after switching tabs instead of reusing the earlier
        // reference.
        balance = main.findViewById(2131362976);
        assertEquals(symbol("JPY") + " 0", balance.getText().toString());
        assertEquals(symbol("JPY") + " 0", ((TextView) main.findViewById(2131363001)).getText().toString());
    }

    /**
     * This reads the token-0 price row for the currency. A missing row makes findFirst return
     * null, and getSymbol then throws.
     */
    private static String symbol(String currency) {
        return AppController.getRealm().where(CoinPrice.class).equalTo("currency", currency).equalTo("token", 0).findFirst().getSymbol();
    }
}
