package app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.net.StandInDevice;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.activity.AuthActivity;
import co.draralix.metawallet.activity.MainActivity;
import co.draralix.metawallet.host.AppStart;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Settings tab's jobs, from a registered user's start: language, currency, notices, licences,
 * the cache, and logging out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SettingsJobsTest {
    /**
     * Kept alongside main because a language change relaunches the activity, and assertLanguage
     * has to ask the controller for the current instance.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The fragment instance outlives the relaunches, so tests read its dialog fields through this
     * reference.
     */
    private SettingsFragment settings;

    @Before
    public void setUp() throws Exception {
        MainStart.reset();
        // Added before MainStart.unlocked(), because unlocking the activity already needs the
        // ciphers.
        StandInDevice.addPlatformCiphers();
        controller = MainStart.unlocked();
        main = controller.get();
        MainStart.tab(main, R.id.mainNavSettings);
        // If the tab switch did not attach the fragment, the lookup gives null, and the next
        // assertion stops the test here instead of failing later on a click.
        settings = (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSettings");
        assertNotNull(settings);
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
    public void changeLanguage() throws Exception {
        main.findViewById(R.id.id_toolbar_set_txt_lanvalue).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // On the first open the system-default choice is checked, which shows that no app locale
        // has been set yet.
        assertTrue(((android.widget.RadioButton) dialog.findViewById(R.id.rb_system)).isChecked());

        dialog.findViewById(R.id.rb_jp).performClick();
        AppStart.runUntil(() -> false, 200);
        // Selecting the Japanese button stores the application locale list, which then reads back
        // as the single tag "ja".
        assertEquals("ja", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertFalse(dialog.isShowing());
        // The fragment clears its reference to the language dialog once the dialog closes.
        assertNull(settings.languageDialog);
        // the screens, relaunched, read in Japanese; then in Korean after 한국어
        assertLanguage("キャッシュを削除", "送金");
        // This lookup works only because assertLanguage ends by switching back to the Settings
        // tab.
        main.findViewById(R.id.id_toolbar_set_txt_lanvalue).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_kr).performClick();
        AppStart.runUntil(() -> false, 200);
        assertLanguage("캐시 삭제", "보내기");
    }

    /**
     * Checks one label on the Settings tab and one on the Wallet tab in the new language, then
     * returns to Settings so the caller can keep clicking settings rows.
     */
    private void assertLanguage(String clearCache, String send) throws Exception {
        // Re-read from the controller, since the locale change replaced the activity that main
        // pointed to.
        main = controller.get();
        assertEquals(clearCache, ((TextView) main.findViewById(R.id.id_toolbar_set_txt_clearcache)).getText().toString());
        MainStart.tab(main, R.id.mainNavWallet);
        assertEquals(send, ((TextView) main.findViewById(R.id.txt_your_address)).getText().toString());
        MainStart.tab(main, R.id.mainNavSettings);
    }

    @Test
    public void changeCurrency() throws Exception {
        // The currency starts as USD, so the later KRW value can only come from this dialog.
        assertEquals("USD", AppController.getInstance().getCurrency());
        main.findViewById(R.id.id_toolbar_set_txt_unitvalue).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_krw).performClick();
        AppStart.runUntil(() -> false, 200);

        assertFalse(dialog.isShowing());
        assertEquals("KRW", AppController.getInstance().getCurrency());
        // The settings row shows the currency's display string, not the code "KRW".
        assertEquals(main.getString(R.string.currency_krw), ((TextView) main.findViewById(R.id.settings_currency)).getText().toString());
    }

    @Test
    public void readNotices() throws Exception {
        main.findViewById(R.id.id_settings_notice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.web_view);
        assertEquals("https://wallet.example/notice", shadowOf(web).getLastLoadedUrl());
        dialog.findViewById(R.id.button_clear).performClick();
        AppStart.runUntil(() -> false, 100);
        assertFalse(dialog.isShowing());
        // Closing the notice leaves the fragment's cacheDialog field null.
        assertNull(settings.cacheDialog);
    }

    @Test
    public void openSourceLicences() throws Exception {
        main.findViewById(R.id.id_settings_license).performClick();
        // The licence screen is a fragment transaction, so the test waits before it captures the
        // screen and looks up the fragment by tag.
        AppStart.runUntil(() -> false, 300);
        MainStart.png(main.getWindow().getDecorView(), "licences");
        ActionsFragment licences = (ActionsFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSettingsLicense");
        assertNotNull(licences);
        // Each library row opens a web view dialog that loads that library's licence page.
        main.findViewById(R.id.id_settings_lottieAndroid).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("https://github.com/airbnb/lottie-android/blob/master/LICENSE",
                shadowOf((WebView) dialog.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void clearCache() throws Exception {
        File cached = new File(main.getCacheDir(), "img/a.bin");
        cached.getParentFile().mkdirs();
        // Writes 3 × 1024 × 1024 = 3,145,728 zero bytes under the cache directory. updateCacheSize
        // then shows this size as "3MB".
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        settings.updateCacheSize();
        TextView size = main.findViewById(R.id.settings_cache_size);
        assertEquals("3MB", size.getText().toString());

        // Clearing runs within the click, with no wait: the file is gone and the label reads "0MB"
        // right away.
        main.findViewById(R.id.id_toolbar_set_txt_clearcache).performClick();
        assertFalse(cached.exists());
        assertEquals("0MB", size.getText().toString());
    }

    @Test
    public void logOut() throws Exception {
        main.findViewById(R.id.id_settings_logout).performClick();
        // Logging out starts the auth activity and finishes MainActivity, so the user cannot go
        // back to the wallet screens.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void telegramNotifications() throws Exception {
        main.findViewById(R.id.id_settings_telegram).performClick();
        AppStart.runUntil(() -> false, 100);
        TelegramSettingsFragment telegram = (TelegramSettingsFragment) main.getSupportFragmentManager().findFragmentByTag("FragmentSettingsTelegram");
        assertTrue(AppStart.runUntil(() -> telegram.loadingBar.getVisibility() == View.GONE, 20000));
        // not connected: the bot's link opens in Telegram
        assertEquals(View.VISIBLE, telegram.resultLayout.getVisibility());
        // pendingText holds the bot start link while the account is not connected.
        String link = telegram.pendingText;
        assertTrue(link, link.startsWith("https://api.example/v4/bot/start/"));
        main.findViewById(R.id.id_telegram_openinweb).performClick();
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());

        // the user starts the bot there; back in the app the screen shows it connected
        HttpURLConnection start = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, start.getResponseCode());
        // Pausing and resuming makes the fragment check the connection state again, which switches
        // it to the form layout.
        controller.pause().resume();
        assertTrue(AppStart.runUntil(() -> telegram.formLayout.getVisibility() == View.VISIBLE, 20000));

        // disconnecting takes the PIN; a wrong one is refused
        main.findViewById(R.id.id_telegram_getauthcode).performClick();
        // The PIN pad is the decor view of the dialog the fragment keeps in telegramRequest. That
        // dialog stays open after a wrong PIN, so the same pad is typed into twice.
        View pad = telegram.telegramRequest.getWindow().getDecorView();
        MainStart.type(pad, "999999");
        assertEquals(View.VISIBLE, pad.findViewById(R.id.id_pin_error).getVisibility());
        MainStart.type(pad, MainStart.PIN);
        // After the correct PIN the screen goes back to the result layout, with a new link that
        // differs from the first one, and the fragment drops its PIN dialog.
        assertTrue(AppStart.runUntil(() -> telegram.resultLayout.getVisibility() == View.VISIBLE && !telegram.pendingText.equals(link), 20000));
        assertNull(telegram.telegramRequest);
    }
}
