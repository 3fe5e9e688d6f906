/*
 * Runs a token transfer screen in steps. onCreateView resolves every required view into a
 * FragmentSendBinding. onViewCreated reads the token id and server from the arguments, looks up
 * the holding, wires listeners and loads token data. The fields mode, amountText, balance and
 * decimals are shared state: applyMode picks a step from mode and toggles layouts, and its last
 * case posts the transfer through an HttpRequest with a TransferCallback. updateAmountDisplay
 * keeps amountText normalised, within the token's decimals and no greater than the balance, and
 * redraws the split integer and fraction views.
 */
package app.trade;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.AppController;

import app.dialog.AddressBookDialog;
import app.dialog.BottomDialog;
import app.dialog.ProgressPopup;
import app.dialog.WebViewDialog;
import app.model.TokenHolding;
import app.net.TextChangeListener;
import app.trade.ClickListener;
import app.trade.TransferCallback;
import app.net.HttpRequest;
import databinding.FragmentSendBinding;
import library.version.TaggedWrapper;
import app.util.DeeplinkTypeMapper;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.Calendar;
import java.util.HashMap;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

public class SendFragment extends Fragment {

    /**
     * Holds the resolved views from onCreateView until onDestroyView nulls it, so
     * updateAmountDisplay, applyMode and loadTokenInfo can only run while the view exists.
     */
    public FragmentSendBinding binding;
    /**
     * Built in onViewCreated only after the holding is found; the address case of applyMode shows
     * it.
     */
    public AddressBookDialog progressDialog;
    public final AppController appController = AppController.getInstance();
    /**
     * Read from "ARG_TOKEN_ID" with 0 as default, stays 0 when there is no arguments bundle, and
     * is the key passed to findWalletById.
     */
    public long tokenId;
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Both colours are resolved in onViewCreated and handed to WalletUtils.colorAmount whenever
     * the balance line is drawn.
     */
    public int positiveColor;
    public int negativeColor;
    public BottomDialog pendingCallback = null;
    public ProgressPopup messageDialog;
    /**
     * The holding for tokenId; applyMode and loadTokenInfo dereference it, so they only run after
     * the null check in onViewCreated.
     */
    public TokenHolding token = null;
    public DatePickerDialog datePickerDialog = null;
    public TimePickerDialog timePickerDialog = null;
    /**
     * Step selector: applyMode passes it through DeeplinkTypeMapper.ordinal to choose a case, and
     * loadTokenInfo sets it back to 1.
     */
    public int mode = 1;
    /**
     * Spendable amount, floored to the token's decimals in loadTokenInfo; updateAmountDisplay caps
     * amountText at this value.
     */
    public BigDecimal balance = BigDecimal.ZERO;
    /**
     * Posted as the "to" parameter and shortened for the loading popup when applyMode sends the
     * transfer.
     */
    public String recipientAddress = "";
    /**
     * Typed amount kept as text, so partial input such as "0." survives between keypresses;
     * applyMode posts it as "amount".
     */
    public String amountText = "0";
    /**
     * Allowed fraction digits; 0 until loadTokenInfo reads them, and updateAmountDisplay cuts
     * longer fractions to this length.
     */
    public int decimals = 0;
    /**
     * Posted as "server"; read from "ARG_SERVER" with default 1, but left at 0 when there is no
     * arguments bundle.
     */
    public int serverType;
    public WebViewDialog bottomSheet = null;
    /**
     * One instance, created with code 5, shared by the delete, dot and ten digit keys.
     */
    public ClickListener keypadClickListener;
    public String memo = "";
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(2131558468, container, false);
        // Each required view is looked up in turn; the first one missing is reported after the block.
        int missingId;
        // missingId is set before each lookup, so a break leaves it holding the id of the view
        // that was null; the code after the block is reached only by a break.
        lookup:
        {
            missingId = 2131361928;
            Button nextButton = (Button) ViewBindings.findChildViewById(view, R.id.transfer_next_button);
            if (nextButton == null) break lookup;
            missingId = 2131362037;
            ConstraintLayout addressLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.address_layout);
            if (addressLayout == null) break lookup;
            missingId = 2131362038;
            ConstraintLayout amountLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.amount_layout);
            if (amountLayout == null) break lookup;
            missingId = 2131362039;
            ConstraintLayout memoLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.memo_layout);
            if (memoLayout == null) break lookup;
            missingId = 2131362040;
            ConstraintLayout dateLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.date_layout);
            if (dateLayout == null) break lookup;
            missingId = 2131362041;
            ConstraintLayout timeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.time_layout);
            if (timeLayout == null) break lookup;
            missingId = 2131362137;
            EditText addressInput = (EditText) ViewBindings.findChildViewById(view, R.id.address_input);
            if (addressInput == null) break lookup;
            missingId = 2131362138;
            EditText memoInput = (EditText) ViewBindings.findChildViewById(view, R.id.memo_input);
            if (memoInput == null) break lookup;
            missingId = 2131362139;
            EditText tagInput = (EditText) ViewBindings.findChildViewById(view, R.id.tag_input);
            if (tagInput == null) break lookup;
            // The root is the inflated view itself, cast rather than looked up, and it is passed
            // to the binding twice.
            FrameLayout rootLayout = (FrameLayout) view;
            missingId = 2131362337;
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.close_button);
            if (closeButton == null) break lookup;
            missingId = 2131362338;
            ImageView addressBackButton = (ImageView) ViewBindings.findChildViewById(view, R.id.address_back_button);
            if (addressBackButton == null) break lookup;
            missingId = 2131362339;
            // Some views, like this one, are only checked for presence and are not kept in the
            // binding, yet a missing one still aborts creation.
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.transfer_image_0223) == null) break lookup;
            missingId = 2131362340;
            ImageView clearButton = (ImageView) ViewBindings.findChildViewById(view, R.id.clear_button);
            if (clearButton == null) break lookup;
            missingId = 2131362341;
            ImageView scanButton = (ImageView) ViewBindings.findChildViewById(view, R.id.scan_button);
            if (scanButton == null) break lookup;
            missingId = 2131362342;
            ImageView deleteKey = (ImageView) ViewBindings.findChildViewById(view, R.id.transfer_key_delete);
            if (deleteKey == null) break lookup;
            missingId = 2131362343;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.transfer_image_0227) == null) break lookup;
            missingId = 2131362344;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.transfer_image_0228) == null) break lookup;
            missingId = 2131362345;
            if ((ImageView) ViewBindings.findChildViewById(view, R.id.transfer_image_0229) == null) break lookup;
            missingId = 2131362346;
            ImageView addressBookButton = (ImageView) ViewBindings.findChildViewById(view, R.id.address_book_button);
            if (addressBookButton == null) break lookup;
            missingId = 2131362347;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.back_button);
            if (backButton == null) break lookup;
            missingId = 2131362348;
            ImageView tokenIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.transfer_token_icon);
            if (tokenIcon == null) break lookup;
            missingId = 2131362349;
            ImageView pasteButton = (ImageView) ViewBindings.findChildViewById(view, R.id.paste_button);
            if (pasteButton == null) break lookup;
            missingId = 2131362400;
            TextView stepText = (TextView) ViewBindings.findChildViewById(view, R.id.step_text);
            if (stepText == null) break lookup;
            missingId = 2131362401;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.transfer_text_0261) == null) break lookup;
            missingId = 2131362712;
            TableLayout keypad = (TableLayout) ViewBindings.findChildViewById(view, R.id.transfer_keypad);
            if (keypad == null) break lookup;
            missingId = 2131362949;
            TextView amountIntegerText = (TextView) ViewBindings.findChildViewById(view, R.id.integer_view);
            if (amountIntegerText == null) break lookup;
            missingId = 2131362950;
            TextView amountFractionText = (TextView) ViewBindings.findChildViewById(view, R.id.fraction_view);
            if (amountFractionText == null) break lookup;
            missingId = 2131362951;
            TextView maxText = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_max_text);
            if (maxText == null) break lookup;
            missingId = 2131362952;
            TextView balanceText = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_balance_text);
            if (balanceText == null) break lookup;
            missingId = 2131362953;
            TextView key0 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key0);
            if (key0 == null) break lookup;
            missingId = 2131362954;
            TextView key1 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key1);
            if (key1 == null) break lookup;
            missingId = 2131362955;
            TextView key2 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key2);
            if (key2 == null) break lookup;
            missingId = 2131362956;
            TextView key3 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key3);
            if (key3 == null) break lookup;
            missingId = 2131362957;
            TextView key4 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key4);
            if (key4 == null) break lookup;
            missingId = 2131362958;
            TextView key5 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key5);
            if (key5 == null) break lookup;
            missingId = 2131362959;
            TextView key6 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key6);
            if (key6 == null) break lookup;
            missingId = 2131362960;
            TextView key7 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key7);
            if (key7 == null) break lookup;
            missingId = 2131362961;
            TextView key8 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key8);
            if (key8 == null) break lookup;
            missingId = 2131362962;
            TextView key9 = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key9);
            if (key9 == null) break lookup;
            missingId = 2131362963;
            TextView keyDot = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_key_dot);
            if (keyDot == null) break lookup;
            missingId = 2131362964;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.transfer_text_0494) == null) break lookup;
            missingId = 2131362965;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.transfer_text_0495) == null) break lookup;
            missingId = 2131362966;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.transfer_text_0496) == null) break lookup;
            missingId = 2131362967;
            TextView unlockDateText = (TextView) ViewBindings.findChildViewById(view, R.id.unlock_date_text);
            if (unlockDateText == null) break lookup;
            missingId = 2131362968;
            TextView amountSymbolText = (TextView) ViewBindings.findChildViewById(view, R.id.amount_symbol_text);
            if (amountSymbolText == null) break lookup;
            missingId = 2131362969;
            TextView balanceSymbolText = (TextView) ViewBindings.findChildViewById(view, R.id.balance_symbol_text);
            if (balanceSymbolText == null) break lookup;
            missingId = 2131362970;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.transfer_title_text);
            if (titleText == null) break lookup;
            missingId = 2131362971;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.transfer_text_049b) == null) break lookup;
            missingId = 2131362972;
            TextView accountText = (TextView) ViewBindings.findChildViewById(view, R.id.address_view);
            if (accountText == null) break lookup;
            missingId = 2131362973;
            TextView warningText = (TextView) ViewBindings.findChildViewById(view, R.id.amount_error);
            if (warningText == null) break lookup;
            binding = new FragmentSendBinding(rootLayout, nextButton, addressLayout, amountLayout,
                    memoLayout, dateLayout, timeLayout, addressInput, memoInput,
                    tagInput, rootLayout, closeButton, addressBackButton, clearButton,
                    scanButton, deleteKey, addressBookButton, backButton, tokenIcon,
                    pasteButton, stepText, keypad, amountIntegerText, amountFractionText,
                    maxText, balanceText, key0, key1, key2,
                    key3, key4, key5, key6, key7,
                    key8, key9, keyDot, unlockDateText, amountSymbolText,
                    balanceSymbolText, titleText, accountText, warningText);
            // This is the only place binding is assigned, so a non-null binding has all its views.
            return rootLayout;
        }
        // getResourceName turns the numeric id into its full resource name for the message, and
        // the exception propagates out of onCreateView.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the view tree; any later call that touches binding, such
        // as updateAmountDisplay, would throw NullPointerException.
        binding = null;

    }
    @Override
    public final void onPause() {
        // progressDialog is only built in onViewCreated() once a token is found, so it can still be null here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The activity is told false before anything else, even when the fragment then leaves
        // because the holding is missing.
        appController.activity.onWindowFocusStateChanged(false);


        // Without a bundle, tokenId and serverType keep their field default of 0, and
        // findWalletById is asked for id 0.
        final BaseBundle arguments = getArguments();
        if (arguments != null) {
            tokenId = arguments.getLong("ARG_TOKEN_ID", 0L);
            serverType = arguments.getInt("ARG_SERVER", 1);
        }

        final Context context = view.getContext();
        positiveColor = context.getResources().getColor(2131099657, context.getTheme());
        negativeColor = context.getResources().getColor(2131099665, context.getTheme());

        token = appController.findWalletById(tokenId);
        // An unknown holding shows a toast and goes back, returning before any dialog, keypad
        // listener or button listener is set up.
        if (token == null) {
            appController.showCustomToastById(2131887027);
            appController.activity.onBackPressed();
            return;
        }
        // Each dialog gets its own SellCallbacks wrapping this fragment.
        progressDialog = new AddressBookDialog(appController.activity, new SellCallbacks(this));
        messageDialog = new ProgressPopup(getContext(), new SellCallbacks(this));
        keypadClickListener = new ClickListener(this, 5);

        // Each control gets its own ClickListener with a distinct code from 0 to 13; code 5
        // belongs to keypadClickListener.
        binding.backButton.setOnClickListener(new ClickListener(this, 6));

        binding.clearButton.setOnClickListener(new ClickListener(this, 10));

        binding.nextButton.setOnClickListener(new ClickListener(this, 11));

        binding.maxText.setOnClickListener(new ClickListener(this, 12));

        binding.addressBackButton.setOnClickListener(new ClickListener(this, 13));

        binding.closeButton.setOnClickListener(new ClickListener(this, 0));

        binding.unlockDateText.setOnClickListener(new ClickListener(this, 1));

        binding.rootLayout.setOnClickListener(new ClickListener(this, 2));

        binding.dateLayout.setOnClickListener(new ClickListener(this, 3));

        binding.addressBookButton.setOnClickListener(new ClickListener(this, 4));

        binding.scanButton.setOnClickListener(new ClickListener(this, 7));

        binding.pasteButton.setOnClickListener(new ClickListener(this, 8));

        binding.timeLayout.setOnClickListener(new ClickListener(this, 9));


        // The same listener object is registered on all twelve keypad views.
        binding.deleteKey.setOnClickListener(keypadClickListener);
        binding.key0.setOnClickListener(keypadClickListener);
        binding.key1.setOnClickListener(keypadClickListener);
        binding.key2.setOnClickListener(keypadClickListener);
        binding.key3.setOnClickListener(keypadClickListener);
        binding.key4.setOnClickListener(keypadClickListener);
        binding.key5.setOnClickListener(keypadClickListener);
        binding.key6.setOnClickListener(keypadClickListener);
        binding.key7.setOnClickListener(keypadClickListener);
        binding.key8.setOnClickListener(keypadClickListener);
        binding.key9.setOnClickListener(keypadClickListener);
        binding.keyDot.setOnClickListener(keypadClickListener);


        binding.accountText.setText(appController.getCurrentAddressAlias());
        // The field is cleared before the watcher is added, so this setText does not reach
        // TextChangeListener; swapping the two lines would fire it with an empty address.
        binding.addressInput.setText("");
        binding.addressInput.addTextChangedListener(new TextChangeListener(3, this));
        // applyMode runs here for the starting mode of 1, and loadTokenInfo runs it again after
        // balance and decimals are set.
        applyMode();

        loadTokenInfo();
    }
    /**
     * Example with decimals 2 and balance 10: "007.456" loses its leading zeros to become "7.456".
     * It is then cut to "7.45" with the decimals warning and shown as "7." and "45", and it stays
     * under the balance, so next is visible. With balance 5, typing "9" exceeds it, so amountText
     * becomes "5" and a recursive call with forceUpdate true redraws it and shows the balance
     * message.
     */
    public final void updateAmountDisplay(boolean forceUpdate) {
        // Normalises the typed amount, trims it to the token's decimals and caps it at the balance.
        while (!amountText.equals("0.") && amountText.length() > 1 && amountText.startsWith("0")) {
            amountText = amountText.substring(1);
        }
        // Only reachable when amountText started empty, since the loop always leaves at least one
        // character.
        if (amountText.isEmpty()) {
            amountText = "0";
        }
        // zero is fixed from the text before trimming and capping, and it later only decides
        // whether the clear button reappears.
        boolean zero = amountText.equals("0") || amountText.equals("0.");
        if (zero) {
            binding.nextButton.setVisibility(View.GONE);
            binding.clearButton.setVisibility(View.GONE);
            binding.deleteKey.setVisibility(View.INVISIBLE);
        } else {
            binding.deleteKey.setVisibility(View.VISIBLE);
        }


        // split drops trailing empty strings, so "12." yields one token and is shown as "12"
        // without a dot, while ".5" yields an empty integer part.
        String[] tokens = amountText.split("\\.");

        binding.warningText.setVisibility(View.GONE);
        // With decimals 0, any fraction is cut to nothing, which leaves, for example, "5." in
        // amountText.
        if (tokens.length > 1 && tokens[1].length() > decimals) {
            tokens[1] = tokens[1].substring(0, decimals);
            amountText = tokens[0] + "." + tokens[1];
            binding.warningText.setVisibility(View.VISIBLE);
            binding.warningText.setText(getString

                    (2131886327, decimals));
        }

        if (tokens.length > 1) {
            if (tokens[0].isEmpty()) {
                tokens[0] = "0";
            }
            binding.amountIntegerText.setText(WalletUtils.groupThousands
                    (tokens[0]) + ".");
            binding.amountFractionText.setText(tokens[1]);
        } else {
            binding.amountIntegerText.setText(WalletUtils.groupThousands
                    (tokens[0]));

            binding.amountFractionText.setText("");

        }

        // Restores the zero that the loop stripped, so the stored text, which applyMode later
        // posts, reads "0.5" rather than ".5".
        if (amountText.startsWith(".")) {
            amountText = "0" + amountText;
        }


        final BigDecimal compare = new BigDecimal(amountText);

        // The cap rewrites amountText to the balance text and redraws through a recursive call
        // with forceUpdate true, then returns so this pass draws nothing more.
        if (balance.compareTo(compare) < 0) {
            binding.warningText.setVisibility(View.VISIBLE);
            // A zero balance is written as plain "0"; any other balance has its trailing zeros
            // stripped first, so 5.00 becomes "5".
            String balanceText = balance.signum() == 0 ?
                    new BigDecimal(BigInteger.ZERO, 0).toPlainString() : balance.stripTrailingZeros().toPlainString();
            amountText = balanceText;
            updateAmountDisplay(true);
            return;
        } else if (compare.compareTo(BigDecimal.ZERO) <= 0) {
            binding.nextButton.setVisibility(View.GONE);
        } else {
            binding.nextButton.setVisibility(View.VISIBLE);
        }
        if (!zero) {
            binding.clearButton.setVisibility(View.VISIBLE);
        }

        // On the capped redraw forceUpdate is true, so the balance message replaces any decimals
        // warning set above.
        if (forceUpdate) {
            final String balanceText = balance.signum() == 0 ?
                    new BigDecimal(BigInteger.ZERO, 0).toPlainString() : balance.stripTrailingZeros().toPlainString();
            binding.warningText.setText(getString
                    (2131886481, balanceText));
            binding.warningText.setVisibility(View.VISIBLE);
        }
    }
    public final void applyMode() {
        // The case is chosen by the result of DeeplinkTypeMapper.ordinal(mode), not by mode
        // itself.
        switch (DeeplinkTypeMapper.ordinal(mode)) {
            // Amount step: shows the keypad and max text, resets amountText to "0" and shows the
            // full balance.
            case 0:
                binding.amountLayout.setVisibility(View.VISIBLE);
                binding.addressLayout.setVisibility(View.GONE);
                binding.clearButton.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.GONE);
                binding.maxText.setVisibility(View.VISIBLE);
                binding.keypad.setVisibility(View.VISIBLE);
                binding.memoLayout.setVisibility(View.GONE);
                binding.titleText.setText(getResources
                        ().getText(2131886967));
                binding.stepText.setText(getResources
                        ().getText(2131887024));
                // Only amountText is reset here; the integer and fraction views keep their old
                // text until updateAmountDisplay next runs.
                amountText = "0";
                binding.balanceText.setText(WalletUtils.colorAmount
                        (balance.toPlainString(), positiveColor, negativeColor));
                break;
            // Address step: hides amount entry, focuses the address field and opens
            // progressDialog, which exists only once the holding check has passed.
            case 1:
                binding.amountLayout.setVisibility(View.GONE);
                binding.addressLayout.setVisibility(View.VISIBLE);
                binding.closeButton.setVisibility(View.GONE);
                binding.addressBackButton.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);
                binding.maxText.setVisibility(View.GONE);
                binding.keypad.setVisibility(View.GONE);
                binding.titleText.setText(getResources
                        ().getText(2131887024));


                binding.stepText.setText(getResources
                        ().getText(2131886999));

                binding.addressInput.requestFocus();
                // The balance line here shows the chosen amountText instead of the balance.
                binding.balanceText.setText(WalletUtils.colorAmount
                        (amountText, positiveColor, negativeColor));
                progressDialog.show();
                break;
            // Memo step: only adds the memo layout and next button on top of whatever the previous
            // case left visible.
            case 2:
                binding.memoLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.VISIBLE);
                binding.tagInput.requestFocus();
                break;
            // Submit step: gathers the server, sender, recipient, amount, tag and memo into form
            // parameters and posts them.
            case 3: {
                final HashMap<String, String> params = new HashMap<>();
                final String chain = "" + serverType;
                params.put("server", chain);
                params.put("from", appController.getCurrentAddress());
                params.put("to", recipientAddress);
                params.put("amount", amountText);
                params.put("tag", binding.tagInput.getText().toString());
                params.put("memo", binding.memoInput.getText().toString());
                // timestamp stays 0 when the unlock date text is empty, and that 0 is what
                // TransferCallback receives; otherwise the calendar's milliseconds are rounded to
                // seconds, so 1500 ms becomes 2.
                int timestamp = 0;
                if (!binding.unlockDateText.getText().toString().isEmpty()) {
                    timestamp = (int) Math.round(calendar.getTimeInMillis() / 1000.0);
                    params.put("unlockDate", "" + timestamp);
                }
                // A failure reading the token id shows a toast but does not stop the request,
                // which then goes out without "tokenId".
                try {
                    params.put("tokenId", "" + token.getToken().getId());
                } catch (Exception ex) {
                    Toast.makeText(appController, getString(R.string.toast_transfer_requested), Toast.LENGTH_SHORT).show();
                }
                // The loading popup shows the amount with the token symbol and the shortened
                // recipient before the request is sent.
                messageDialog.showLoadingWithSubtitle(getString

                        (2131886134), amountText + " " + token.getToken().getSymbol(), getString
                        (2131887026,
                                WalletUtils.shortAddress
                                        (recipientAddress)));
                // send receives a TransferCallback holding the unlock timestamp and this fragment,
                // along with the endpoint, an empty string and the parameter map.
                final HttpRequest apiRequest = new HttpRequest("FragmentTransfer", 5);
                apiRequest.send(new TransferCallback(timestamp, this), "https://dapp.service.example/v4/protocol/transfer", "", params);
            }
            break;
        }
    }

    /**
     * Must run after token is known: it fills the symbols and decimals, starts the icon load,
     * computes the balance, then redraws the amount and resets the step.
     */
    public final void loadTokenInfo() {
        binding.amountSymbolText.setText(token.getToken().getSymbol());
        binding.balanceSymbolText.setText(token.getToken().getSymbol());
        decimals = token.getToken().getDecimals();

        new TaggedWrapper(5).loadImage(token.getToken().getIconUrl(), binding.tokenIcon, 2131230957, 2131230959, null);

        balance = new BigDecimal(token.getAmount());
        try {
            // The balance is floored, never rounded up, so the shown balance cannot exceed the
            // holding: 1.23456789 with 4 decimals gives 1.2345.
            balance = balance.setScale(token.getToken().getDecimals(), RoundingMode.FLOOR);
        } catch (Exception ex) {
            // If reading the decimals or rescaling throws, eight places are used instead.
            balance = balance.setScale(8, RoundingMode.FLOOR);
        }
        binding.balanceText.setText(WalletUtils.colorAmount
                (balance.toPlainString(), positiveColor, negativeColor));
        // forceUpdate false leaves the balance message off on this first draw.
        updateAmountDisplay(false);
        // Returns the screen to mode 1 whatever it was before.
        mode = 1;
        applyMode();
    }


    /** Redraws the typed amount; the keypad listener calls it by this name. */
    public final void updateAmount(boolean forceUpdate) {
        updateAmountDisplay(forceUpdate);
    }
}
