/*
 * Builds one of four option dialogs and keeps their state in shared untyped fields that its click
 * listeners read back. The language and currency constructors pre-check the radio button that
 * matches the current locale tags or stored currency. The address constructor shows the address
 * text and renders it as a QR bitmap. The token-selection constructor only attaches an empty
 * adapter. onCreate, run when the dialog is first created, then fills that adapter from Realm with
 * the current wallet's token balances, minus the excluded token.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TokenBalanceAdapter;
import app.dispatch.ClickHandler;
import app.model.AddressInfo;
import app.net.TextChangeListener;
import app.trade.CallbackHandler;
import app.util.NetworkUtils;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Iterator;

/**
 * One class builds four dialogs, and the generic fields change meaning by mode. Mode 2 is
 * language: primary/secondary/value/callback are the US/JP/KR/system radio buttons. Any other mode
 * from the first constructor is currency: primary is the AppController, then the USD/KRW/JPY
 * buttons. Mode 0 is the address QR view: controller, context, address, ShareHelper. Mode 3 is
 * token selection: controller, TokenBalanceAdapter, excluded token id, TransactionPickedCallback. The
 * click listeners cast these fields, so reassigning one breaks them.
 */
public final class OptionsDialog extends Dialog {

    /**
     * Fixed by the constructor and read by onCreate, which loads data only for mode 3.
     */
    public final int mode;

    public final Object primary;

    public final Object secondary;

    public Object value;

    public final Object callback;
    /**
     * Mode 2 builds the language dialog and every other value builds the currency dialog, so
     * passing 0 or 3 here does not give the address or token layouts.
     */
    public OptionsDialog(final Context context, final int mode) {
        super(context, 2131951942);
        this.mode = mode;
        switch (mode) {
            case 2:
                AppController.getInstance();

                Window window = getWindow();
                if (window != null) {
                    window.getDecorView().setSystemUiVisibility(8208);
                }

                setContentView(R.layout.dialog_options_language);

                // The clear button closes the dialog without changing the language.
                findViewById(R.id.button_language_clear).setOnClickListener(new LanguageClickListener(this, 0));

                RadioButton rbUs = (RadioButton)findViewById(R.id.rb_us);
                this.primary = rbUs;

                RadioButton rbJp = (RadioButton)findViewById(R.id.rb_jp);
                this.secondary = rbJp;

                RadioButton rbKr = (RadioButton)findViewById(R.id.rb_kr);
                this.value = rbKr;

                RadioButton rbSystem = (RadioButton)findViewById(R.id.rb_system);
                this.callback = rbSystem;
                // Listener codes 1 to 4 correspond to the cases in LanguageClickListener.
                rbSystem.setOnClickListener(new LanguageClickListener(this, 1));
                rbUs.setOnClickListener(new LanguageClickListener(this, 2));
                rbJp.setOnClickListener(new LanguageClickListener(this, 3));
                rbKr.setOnClickListener(new LanguageClickListener(this, 4));

                // toLanguageTags joins all app locales with commas, so a specific button is
                // pre-checked only for a single matching tag. For example, an empty list gives ""
                // and "en-US,ko" matches no case; both fall to the system button.
                String language = AppCompatDelegate.getApplicationLocales().toLanguageTags();
                switch (language) {
                    case "en-US":
                        rbUs.setChecked(true);
                        break;
                    case "ja":
                        rbJp.setChecked(true);
                        break;
                    case "ko":
                        rbKr.setChecked(true);
                        break;
                    default:
                        rbSystem.setChecked(true);
                        break;
                }
                break;

            default:
                final AppController controller1 = AppController.getInstance();
                this.primary = controller1;

                Window window2 = getWindow();
                if (window2 != null) {
                    window2.getDecorView().setSystemUiVisibility(8208);
                }

                // The currency dialog can be dismissed with back or an outside touch.
                setCancelable(true);
                setCanceledOnTouchOutside(true);
                setContentView(R.layout.dialog_options_currency);
                findViewById(R.id.button_currency_clear).setOnClickListener(new CurrencyClickListener(this, 0));

                RadioButton rbUsdCurrency = (RadioButton)findViewById(R.id.rb_usd);
                this.secondary = rbUsdCurrency;

                RadioButton rbKrwCurrency = (RadioButton)findViewById(R.id.rb_krw);
                this.value = rbKrwCurrency;

                RadioButton rbJpyCurrency = (RadioButton)findViewById(R.id.rb_jpy);
                this.callback = rbJpyCurrency;

                rbUsdCurrency.setOnClickListener(new CurrencyClickListener(this, 1));
                rbKrwCurrency.setOnClickListener(new CurrencyClickListener(this, 2));
                rbJpyCurrency.setOnClickListener(new CurrencyClickListener(this, 3));

                // A stored currency other than JPY, KRW or USD leaves every button unchecked.
                String currency = controller1.getCurrency();
                switch (currency) {
                    case "JPY":
                        rbJpyCurrency.setChecked(true);
                        break;
                    case "KRW":
                        rbKrwCurrency.setChecked(true);
                        break;
                    case "USD":
                        rbUsdCurrency.setChecked(true);
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Address dialog, mode 0: server is shown as the title and id as the description. All five
     * clickable views, including the address text, share one ClickHandler with code 13.
     */
    public OptionsDialog(final Context context, String address, String server, final String id, final ShareHelper listener) {
        super(context, 2131951942);
        this.mode = 0;
        this.primary = AppController.getInstance();

        Window window = getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(8208);
        }

        setContentView(R.layout.dialog_options_address);
        this.secondary = context;
        this.value = address;
        this.callback = listener;

        ClickHandler apiListener = new ClickHandler(13, this);
        findViewById(R.id.id_address_dialog_btn_close).setOnClickListener(apiListener);
        findViewById(R.id.id_address_dialog_share_close).setOnClickListener(apiListener);
        findViewById(R.id.id_address_dialog_btn_copy).setOnClickListener(apiListener);
        findViewById(R.id.id_address_dialog_btn_share).setOnClickListener(apiListener);
        ImageView image = (ImageView)findViewById(R.id.icon_qr_code);
        ((TextView)findViewById(R.id.title_qr_code)).setText(server);
        ((TextView)findViewById(R.id.title_qr_code_desc)).setText(id);
        TextView addressText = (TextView)findViewById(R.id.qr_code_address);
        addressText.setOnClickListener(apiListener);
        addressText.setText(address);

        try {
            BarcodeFormat basetype = BarcodeFormat.QR_CODE;
            QRCodeWriter writer = new QRCodeWriter();
            // A 0 by 0 size is requested, so the bitmap size comes from the writer's minimum for
            // this code rather than from the view.
            BitMatrix bitmatrix = writer.encode(address, basetype, 0, 0);
            int width = bitmatrix.getWidth();
            int height = bitmatrix.getHeight();
            int[] pixels = new int[(width * height)];

            // Set pixels in the matrix to black, the rest to white
            for (int y = 0; y < height; y++) {
                // Pixels are stored row-major. With width 25, module (3, 2) lands at index 2*25+3
                // = 53.
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[(offset + x)] = bitmatrix.get(x, y) ? -16777216 : -1;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the array has no per-row padding.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            image.setImageBitmap(bitmap);
        } catch (Exception e) {
            // An encoding failure is logged and the image is left without a bitmap; the rest of
            // the dialog still works.
            Log.i("PopupAddressView", e.getLocalizedMessage(), e);
        }
    }

    /**
     * Token-selection dialog, mode 3: token is the id to leave out of the list, and callback
     * receives the pick. The list itself is filled later, in onCreate.
     */
    public OptionsDialog(Context context, String token, TransactionPickedCallback callback) {
        super(context, 2131951942);
        this.mode = 3;
        this.primary = AppController.getInstance();

        Window window = getWindow();
        if (window != null) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(8208);
        }

        setContentView(R.layout.dialog_token_selection);
        this.value = token;
        this.callback = callback;

        ClickHandler listener = new ClickHandler(15, this);
        // Two theme-aware colours are resolved and handed to the adapter.
        int textColorPrimary = context.getResources().getColor(2131099657, context.getTheme());
        int textColorHighlight = context.getResources().getColor(2131099665, context.getTheme());
        context.getResources().getColor(2131099661, context.getTheme());
        findViewById(R.id.button_token_selection_clear).setOnClickListener(listener);
        findViewById(R.id.button_clear).setOnClickListener(listener);
        TextView filterInput = (EditText)findViewById(R.id.edit_token_symbol);
        RecyclerView list = (RecyclerView)findViewById(R.id.recycler_list_1);
        TextChangeListener watcher = new TextChangeListener(9, this);
        filterInput.addTextChangedListener(watcher);
        // The adapter's click handler gets code 18 and this dialog. The adapter is stored in
        // secondary so that onCreate can fill it.
        this.secondary = new TokenBalanceAdapter(textColorPrimary, textColorHighlight, new CallbackHandler(18, this));

        ((TokenBalanceAdapter)secondary).items.clear();
        ((TokenBalanceAdapter)secondary).pendingItems.clear();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setHasFixedSize(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter((RecyclerView.Adapter) secondary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        switch (mode) {
            case 3:
                TokenBalanceAdapter listAdapter = (TokenBalanceAdapter) secondary;
                super.onCreate(savedInstanceState);

                AppController controller = (AppController) primary;
                Realm realm = AppController.getRealm();

                RealmQuery<AddressInfo> query = realm.where(AddressInfo.class);
                query.equalTo("address", controller.getCurrentAddress());
                query.equalTo("server", NetworkUtils.serverKey(controller.getServerType()));
                // Rows for the current address and server, sorted by the mrc402.blocksn field,
                // highest first.
                query.sort("mrc402.blocksn", Sort.DESCENDING);
                RealmResults<AddressInfo> result = query.findAll();
                Iterator<AddressInfo> iterator = result.iterator();
                while (iterator.hasNext()) {
                    AddressInfo token = (AddressInfo) iterator.next();
                    // Skips the token whose id equals the excluded id held in value; a null value
                    // excludes nothing.
                    if (token.getToken().getId().equals((String) value)) {
                        continue;
                    }

                    // Each kept row is copied out of Realm and appended to pending. The current
                    // filter is then reapplied, so the visible items include the row when it
                    // matches.
                    AddressInfo untracked = realm.copyFromRealm(token);
                    listAdapter.pendingItems.add(untracked);
                    String filter = listAdapter.filter;
                    listAdapter.filter = filter;
                    listAdapter.observer.filter(filter);
                    listAdapter.items.size();
                }
                // The adapter is notified once after the loop rather than once per row.
                listAdapter.notifyDataSetChanged();
                break;

            default:
                super.onCreate(savedInstanceState);
                break;
        }
    }
}
