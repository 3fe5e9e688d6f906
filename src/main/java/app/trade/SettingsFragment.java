/*
 * Shows the settings screen: the app version, the chosen language, the currency and the size of
 * the cache directory. onViewCreated binds the labels, attaches one shared click handler to every
 * clickable row, and then fills the labels. updateCurrencyLabel also recomputes the cache size by
 * walking the cache directory through listFilesRecursively. DialogDismissListener sets the three
 * dialog fields back to null when their dialogs are dismissed.
 */
package app.trade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import app.dialog.OptionsDialog;
import app.dialog.WebViewDialog;

import app.dispatch.ClickHandler;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.core.os.LocaleListCompat;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import app.util.WalletUtils;

public class SettingsFragment extends androidx.fragment.app.Fragment {
    public final AppController appController = AppController.getInstance();
    public TextView versionText;
    public TextView cacheSizeText;
    public TextView languageText;
    public TextView currencyText;
    public OptionsDialog languageDialog = null;
    public OptionsDialog currencyDialog = null;
    public WebViewDialog cacheDialog = null;
    public ClickHandler clickListener;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        appController.activity.onWindowFocusStateChanged(true);
        versionText = view.findViewById(R.id.settings_version);
        cacheSizeText = view.findViewById(R.id.settings_cache_size);
        languageText = view.findViewById(R.id.settings_language);
        currencyText = view.findViewById(R.id.settings_currency);
        // A single kind-6 handler is shared by all eleven views below, so it is created before any
        // of them is bound.
        clickListener = new ClickHandler(6, this);
        view.findViewById(R.id.settings_cache).setOnClickListener(clickListener);
        view.findViewById(R.id.id_toolbar_set_txt_lanvalue).setOnClickListener(clickListener);
        view.findViewById(R.id.id_settings_telegram).setOnClickListener(clickListener);
        view.findViewById(R.id.id_settings_security).setOnClickListener(clickListener);
        view.findViewById(R.id.id_settings_addressbook).setOnClickListener(clickListener);
        view.findViewById(R.id.settings_cache_button).setOnClickListener(clickListener);
        view.findViewById(R.id.id_toolbar_set_txt_unitvalue).setOnClickListener(clickListener);
        view.findViewById(R.id.id_settings_notice).setOnClickListener(clickListener);
        view.findViewById(R.id.id_toolbar_set_txt_clearcache).setOnClickListener(clickListener);
        view.findViewById(R.id.id_settings_license).setOnClickListener(clickListener);
        view.findViewById(R.id.id_settings_logout).setOnClickListener(clickListener);

        versionText.setText("0.9.16 Build 91601");

        LocaleListCompat localeInfo = AppCompatDelegate.getApplicationLocales();
        String languageTag;
        // An empty locale list yields an empty tag, which falls through to the follow-device
        // label.
        if (localeInfo.isEmpty()) {
            languageTag = "";
        } else {
            languageTag = localeInfo.toLanguageTags();
        }

        // Only exact tags match: "en-US" shows English, but "en", "ko-KR" or a multi-locale list
        // such as "ko,en" shows follow-device.
        switch (languageTag) {
            case "ko":
                languageText.setText(R.string.language_korean);
                break;
            case "en-US":
                languageText.setText(R.string.language_english);
                break;
            case "ja":
                languageText.setText(R.string.language_japanese);
                break;
            default:
                languageText.setText(R.string.language_follow_device);
                break;
        }
        // This also fills the cache size, since updateCurrencyLabel ends by calling
        // updateCacheSize.
        updateCurrencyLabel();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    public final void updateCacheSize() {
        long totalSize = 0L;
        ArrayList files = listFilesRecursively(appController.getCacheDir());
        // A null list, which means the cache directory could not be listed, leaves the total at 0
        // bytes.
        if (files != null) {
            Iterator iterator = files.iterator();

            while (iterator.hasNext()) {
                totalSize += ((File) iterator.next()).length();
            }
        }

        // Bytes are converted to megabytes in float, so 3,145,728 bytes gives 3.0. That value goes
        // to formatDecimal with 2 as its second argument, and "MB" is appended.
        BigDecimal sizeMB = new BigDecimal((float) totalSize / 1024.0f / 1024.0f);
        cacheSizeText.setText(WalletUtils.formatDecimal(sizeMB, 2) + "MB");
    }

    /**
     * Returns null when directory cannot be listed. Otherwise it returns every non-directory entry
     * at any depth, and a subdirectory that cannot be listed is skipped rather than ending the
     * walk.
     */
    public static ArrayList listFilesRecursively(File directory) {
        File[] files = directory.listFiles();
        if (files == null) {
            return null;
        } else {
            ArrayList result = new ArrayList();

            for (File file : files) {
                if (file.isDirectory()) {
                    ArrayList nested = listFilesRecursively(file);
                    if (nested != null) {
                        result.addAll(nested);
                    }
                } else {
                    result.add(file);
                }
            }

            return result;
        }
    }

    public final void updateCurrencyLabel() {
        // A currency other than USD, KRW or JPY leaves the label text as it was.
        switch (appController.getCurrency()) {
            case "USD":
                currencyText.setText(R.string.currency_usd);
                break;
            case "KRW":
                currencyText.setText(R.string.currency_krw);
                break;
            case "JPY":
                currencyText.setText(R.string.currency_jpy);
                break;
        }
        // Because the cache size is refreshed here, dismissing the currency dialog also updates
        // it.
        updateCacheSize();
    }

    /** The names the settings click handler uses for updateCacheSize, listFilesRecursively and startActivity. */
    public final void refreshCacheSize() {
        updateCacheSize();
    }

    public static ArrayList collectFiles(File directory) {
        return listFilesRecursively(directory);
    }

    public final void launch(Intent intent) {
        startActivity(intent);
    }
}
