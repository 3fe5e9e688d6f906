/*
 * Lets the user send an amount of an MRC402 token held by the current address. onCreateView
 * inflates the layout and builds the binding from every required child view, throwing if one is
 * missing. onViewCreated loads the matching AddressInfo record from Realm, creates the dialogs,
 * wires the click listeners and calls bindTokenInfo, which sets decimals and balance.
 * transferState, mapped through DeeplinkTypeMapper.ordinal, picks the layout in updateScreenState,
 * and its last case posts the transfer with PaymentCallbacks as the handler. formatAmount keeps
 * the typed amount string normalized, limits its fraction digits to decimals and caps it at
 * balance.
 */
package app.trade;

import android.content.Context;
import android.os.BaseBundle;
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

import app.dialog.AddressBookDialog;
import app.dialog.OptionsDialog;
import app.dialog.ProgressPopup;
import app.dialog.WebViewDialog;
import app.model.AddressInfo;
import app.net.TextChangeListener;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.view.RoundImage;

import library.version.TaggedWrapper;

import ui.ViewLookup;

import databinding.NftLayoutBinding;

import app.net.HttpRequest;

import app.util.DeeplinkTypeMapper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.HashMap;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

public class Mrc402TransferFragment extends Fragment {
    public final AppController appController;
    /**
     * Both colors are read from resources in onViewCreated and passed to WalletUtils.colorAmount
     * when an amount is shown.
     */
    public int activeColor;
    public int inactiveColor;
    public AddressBookDialog progressDialog;
    public NftLayoutBinding binding;

    /**
     * One NftActionListener with code 4 is shared by all keypad keys, including the dot and
     * backspace; each other button gets its own listener with its own code.
     */
    public NftActionListener sharedClickListener;
    public WebViewDialog accountDialog;
    public OptionsDialog tokenDialog;
    public ProgressPopup loadingDialog;
    public String mrc402Id;
    public AddressInfo mrc402Token;
    /**
     * Input to DeeplinkTypeMapper.ordinal in updateScreenState; it starts at 1, and bindTokenInfo
     * sets it back to 1.
     */
    public int transferState;
    /**
     * Upper bound for amount in formatAmount; set in bindTokenInfo and floored to the token's
     * decimals.
     */
    public BigDecimal balance;
    public String recipient;
    /**
     * Amount typed by the user as a plain decimal string, "0" when empty; sent unchanged as the
     * "amount" parameter.
     */
    public String amount;
    /**
     * Read from ARG_SERVER (default 1); used both in the Realm query and as the "server"
     * parameter.
     */
    public int serverId;
    public String note;
    /** The transaction id of the last transfer, read by PaymentCallbacks for the explorer page. */
    public String pendingText = "";

    /**
     * Maximum number of fraction digits formatAmount keeps; it stays 0 until bindTokenInfo reads
     * it from the token.
     */
    public int decimals;

    public Mrc402TransferFragment() {
        this.appController = AppController.getInstance();
        // mrc402Id and serverId keep their Java defaults until onViewCreated reads the fragment
        // arguments.
        transferState = 1;

        mrc402Token = null;
        balance = BigDecimal.ZERO;
        recipient = "";
        amount = "0";
        decimals = 0;

        accountDialog = null;
        tokenDialog = null;
        note = "";
    }

    /**
     * Dismisses any open dialogs and drops the binding. Nothing that reads binding may run after this,
     * or it throws NullPointerException.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Both dialogs stay null when onViewCreated found no token record, hence the null checks.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (tokenDialog != null && tokenDialog.isShowing()) {
            tokenDialog.dismiss();
        }

        binding = null;
    }

    @Override
    public final void onPause() {
        // progressDialog is created only when a token record was found, so it may still be null
        // here.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        super.onPause();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        // The layout root must be a FrameLayout, since the found views are cast to that type
        // below.
        View view = inflater.inflate(2131558460, container, false);

        // Id of the view being looked up; reported when it is missing from the layout
        int missingId;
        // Each step stores its id in missingId before the lookup, so a "break lookup" leaves the
        // id of the first missing view for the exception below. A few ids are only checked for
        // presence and never passed to the binding.
        lookup: {
            missingId = 2131361928;
            Button action7 = (Button) ViewLookup.findChildViewById(view, missingId);
            if (action7 == null) {
                break lookup;
            }
            missingId = 2131362037;
            ConstraintLayout inputLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (inputLayout == null) {
                break lookup;
            }
            missingId = 2131362038;
            ConstraintLayout amountLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (amountLayout == null) {
                break lookup;
            }
            missingId = 2131362039;
            ConstraintLayout confirmLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (confirmLayout == null) {
                break lookup;
            }
            missingId = 2131362040;
            ConstraintLayout action10 = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (action10 == null) {
                break lookup;
            }
            missingId = 2131362041;
            ConstraintLayout action3 = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (action3 == null) {
                break lookup;
            }
            missingId = 2131362137;
            EditText amountInput = (EditText) ViewLookup.findChildViewById(view, missingId);
            if (amountInput == null) {
                break lookup;
            }
            missingId = 2131362138;
            EditText memoInput = (EditText) ViewLookup.findChildViewById(view, missingId);
            if (memoInput == null) {
                break lookup;
            }
            missingId = 2131362139;
            EditText tagInput = (EditText) ViewLookup.findChildViewById(view, missingId);
            if (tagInput == null) {
                break lookup;
            }

            // The inflated view itself becomes the binding root and is the view this method
            // returns.
            FrameLayout root = (FrameLayout) view;

            missingId = 2131362282;
            RoundImage nftImage = (RoundImage) ViewLookup.findChildViewById(view, missingId);
            if (nftImage == null) {
                break lookup;
            }
            missingId = 2131362337;
            ImageView action0 = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (action0 == null) {
                break lookup;
            }
            missingId = 2131362338;
            ImageView confirmButton = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (confirmButton == null) {
                break lookup;
            }
            missingId = 2131362339;
            // Only the presence of this view is required; no reference to it is kept.
            if ((ImageView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362340;
            ImageView action6 = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (action6 == null) {
                break lookup;
            }
            missingId = 2131362341;
            ImageView action2 = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (action2 == null) {
                break lookup;
            }
            missingId = 2131362342;
            ImageView keyDot = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (keyDot == null) {
                break lookup;
            }
            missingId = 2131362343;
            if ((ImageView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362344;
            if ((ImageView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362346;
            ImageView action1 = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (action1 == null) {
                break lookup;
            }
            missingId = 2131362347;
            ImageView action5 = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (action5 == null) {
                break lookup;
            }
            missingId = 2131362399;
            TextView titleView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (titleView == null) {
                break lookup;
            }
            missingId = 2131362400;
            TextView subtitleView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (subtitleView == null) {
                break lookup;
            }
            missingId = 2131362401;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362712;
            TableLayout infoLayout = (TableLayout) ViewLookup.findChildViewById(view, missingId);
            if (infoLayout == null) {
                break lookup;
            }
            missingId = 2131362845;
            TextView tokenNameView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (tokenNameView == null) {
                break lookup;
            }
            missingId = 2131362949;
            TextView integerView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (integerView == null) {
                break lookup;
            }
            missingId = 2131362950;
            TextView fractionView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (fractionView == null) {
                break lookup;
            }
            missingId = 2131362951;
            TextView feeLayout = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (feeLayout == null) {
                break lookup;
            }
            missingId = 2131362952;
            TextView amountView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (amountView == null) {
                break lookup;
            }
            missingId = 2131362953;
            TextView key0 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key0 == null) {
                break lookup;
            }
            missingId = 2131362954;
            TextView key1 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key1 == null) {
                break lookup;
            }
            missingId = 2131362955;
            TextView key2 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key2 == null) {
                break lookup;
            }
            missingId = 2131362956;
            TextView key3 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key3 == null) {
                break lookup;
            }
            missingId = 2131362957;
            TextView key4 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key4 == null) {
                break lookup;
            }
            missingId = 2131362958;
            TextView key5 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key5 == null) {
                break lookup;
            }
            missingId = 2131362959;
            TextView key6 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key6 == null) {
                break lookup;
            }
            missingId = 2131362960;
            TextView key7 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key7 == null) {
                break lookup;
            }
            missingId = 2131362961;
            TextView key8 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key8 == null) {
                break lookup;
            }
            missingId = 2131362962;
            TextView key9 = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key9 == null) {
                break lookup;
            }
            missingId = 2131362963;
            TextView keyBackspace = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (keyBackspace == null) {
                break lookup;
            }
            missingId = 2131362964;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362965;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362969;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362970;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362971;
            if ((TextView) ViewLookup.findChildViewById(view, missingId) == null) {
                break lookup;
            }
            missingId = 2131362972;
            TextView addressView = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (addressView == null) {
                break lookup;
            }
            missingId = 2131362973;
            TextView amountError = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (amountError == null) {
                break lookup;
            }

            // The binding is built only when every lookup above succeeded; otherwise control
            // reaches the throw below instead of this return.
            binding = new NftLayoutBinding(root, action7, inputLayout, amountLayout, confirmLayout, action10,
                    action3, amountInput, memoInput, tagInput, nftImage, action0, confirmButton, action6, action2,
                    keyDot, action1, action5, titleView, subtitleView, infoLayout, tokenNameView, integerView,
                    fractionView, feeLayout, amountView, key0, key1, key2, key3, key4, key5, key6, key7, key8,
                    key9, keyBackspace, addressView, amountError);
            return root;
        }

        // Converts the missing id into its resource name so the NullPointerException message names
        // the view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        // Hides the activity's bottom menu while this screen is shown.
        appController.activity.setBottomMenuVisible(false);

        BaseBundle bundle = this.getArguments();
        if (bundle != null) {
            // Without arguments, mrc402Id stays null and serverId 0; with arguments, the defaults
            // are "" and 1.
            mrc402Id = bundle.getString("ARG_MRC402_ID", "");
            serverId = bundle.getInt("ARG_SERVER", 1);
        }

        Context context = view.getContext();
        activeColor = context.getResources().getColor(2131099657, context.getTheme());
        inactiveColor = context.getResources().getColor(2131099665, context.getTheme());

        // Finds the first record matching this token id, the current address and the server.
        // copyFromRealm returns an unmanaged copy, so later reads of mrc402Token do not go through
        // the live Realm object.
        Realm realm = AppController.getRealm();
        RealmQuery query = AppController.getRealm().where(AddressInfo.class);
        query.equalTo("mrc402.id", mrc402Id);
        query.equalTo("address", appController.getCurrentAddress());
        query.equalTo("server", serverId);
        AddressInfo temp = (AddressInfo) query.findFirst();

        // When no record matches, the screen switches to "FragmentNFT" with a toast, and no
        // dialogs, listeners or token data are set up.
        if (temp != null) {
            mrc402Token = realm.copyFromRealm(temp);
            progressDialog = new AddressBookDialog(appController.activity, new PaymentCallbacks(this));
            loadingDialog = new ProgressPopup(getContext(), new PaymentCallbacks(this));
            accountDialog = new WebViewDialog(getContext(), AppController.getNetworkName(appController.serverType), AppController.buildExplorerUrl(appController.serverType, ""));
            tokenDialog = new OptionsDialog(getContext(), mrc402Id, new PaymentCallbacks(this));

            // The listener codes 0 to 10 tell NftActionListener which button was pressed.
            sharedClickListener = new NftActionListener(this, 4);
            binding.action5.setOnClickListener(new NftActionListener(this, 5));
            binding.action6.setOnClickListener(new NftActionListener(this, 6));
            binding.action7.setOnClickListener(new NftActionListener(this, 7));
            binding.feeLayout.setOnClickListener(new NftActionListener(this, 8));
            binding.confirmButton.setOnClickListener(new NftActionListener(this, 9));
            binding.action10.setOnClickListener(new NftActionListener(this, 10));

            binding.action0.setOnClickListener(new NftActionListener(this, 0));
            binding.action1.setOnClickListener(new NftActionListener(this, 1));
            binding.action2.setOnClickListener(new NftActionListener(this, 2));
            binding.action3.setOnClickListener(new NftActionListener(this, 3));

            binding.keyDot.setOnClickListener(sharedClickListener);
            binding.key0.setOnClickListener(sharedClickListener);
            binding.key1.setOnClickListener(sharedClickListener);
            binding.key2.setOnClickListener(sharedClickListener);
            binding.key3.setOnClickListener(sharedClickListener);
            binding.key4.setOnClickListener(sharedClickListener);
            binding.key5.setOnClickListener(sharedClickListener);
            binding.key6.setOnClickListener(sharedClickListener);
            binding.key7.setOnClickListener(sharedClickListener);
            binding.key8.setOnClickListener(sharedClickListener);
            binding.key9.setOnClickListener(sharedClickListener);
            binding.keyBackspace.setOnClickListener(sharedClickListener);

            binding.addressView.setText(appController.getCurrentAddressAlias());
            binding.amountInput.setText("");
            // Text changes in amountInput are handled by TextChangeListener with code 1.
            binding.amountInput.addTextChangedListener(new TextChangeListener(1, this));

            // bindTokenInfo calls updateScreenState again after setting decimals, balance and
            // transferState, so the screen is laid out twice on entry.
            updateScreenState();
            bindTokenInfo();
        }
        else {
            appController.activity.showFragment(1, "FragmentNFT");
            appController.showCustomToastById(2131886345);
        }
    }

    public final void formatAmount(boolean isError) {
        // Remove leading zeros
        while (!amount.equals("0.") && amount.length() > 1 && amount.startsWith("0")) {
            amount = amount.substring(1);
        }

        // An empty string, such as the result of deleting every digit, is treated as "0".
        if (amount.isEmpty()) {
            amount = "0";
        }

        // With a zero amount, both action buttons are hidden and the dot key is made invisible
        // while still taking its space.
        if (amount.equals("0") || amount.equals("0.")) {
            binding.action7.setVisibility(View.GONE);
            binding.action6.setVisibility(View.GONE);
            binding.keyDot.setVisibility(View.INVISIBLE);
        }
        else {
            binding.keyDot.setVisibility(View.VISIBLE);
        }

        // split drops trailing empty strings, so "12." gives only ["12"] and is displayed with no
        // dot or fraction. ".5" gives ["", "5"], whose empty integer part is shown as "0" below.
        String[] amountSegments = amount.split("\\.");

        // The error line is hidden first, so it only shows when this call finds a problem.
        binding.amountError.setVisibility(View.GONE);
        if (amountSegments.length > 1) {
            // Extra fraction digits are cut off, not rounded. With decimals 2, "1.2345" becomes
            // "1.23" and the decimals error is shown. With decimals 0, "5.3" becomes "5.".
            if (amountSegments[1].length() > decimals) {
                amountSegments[1] = amountSegments[1].substring(0, decimals);
                amount = amountSegments[0] + "." + amountSegments[1];

                binding.amountError.setVisibility(View.VISIBLE);
                binding.amountError.setText(getString(R.string.error_decimals_format, decimals));
            }

            if (amountSegments[0].isEmpty()) {
                amountSegments[0] = "0";
            }

            binding.integerView.setText(WalletUtils.groupThousands(amountSegments[0]) + ".");
            binding.fractionView.setText(amountSegments[1]);
        }
        else {
            binding.integerView.setText(WalletUtils.groupThousands(amountSegments[0]));
            binding.fractionView.setText("");
        }

        // Puts the zero back that the leading-zero loop removed, so ".5" is stored as "0.5".
        if (amount.startsWith(".")) {
            amount = "0" + amount;
        }

        // Text that is not a valid decimal makes this constructor throw NumberFormatException,
        // which this method does not catch.
        BigDecimal amountDecimal = new BigDecimal(amount);

        // An amount above balance is replaced by the balance in plain form without trailing zeros;
        // a zero balance is written as "0" whatever its scale. For example, balance 12.50 and
        // amount "20" give "12.5". The method then runs again with isError true, so the balance
        // message is shown.
        if (balance.compareTo(amountDecimal) < 0) {
            binding.amountError.setVisibility(View.VISIBLE);
            amount = (balance.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : balance.stripTrailingZeros()).toPlainString();

            formatAmount(true);
        }
        else {
            // Both action buttons appear only for an amount greater than zero.
            if (amountDecimal.compareTo(BigDecimal.ZERO) <= 0) {
                binding.action7.setVisibility(View.GONE);
            }
            else {
                binding.action7.setVisibility(View.VISIBLE);
            }

            binding.action6.setVisibility(amountDecimal.signum() > 0 ? View.VISIBLE : View.GONE);

            // Set only on the recursive call, or when a caller passes true, so the balance message
            // replaces any decimals message from this pass.
            if (isError) {
                String amountBalance = (balance.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0) : balance.stripTrailingZeros()).toPlainString();
                binding.amountError.setText(getString(R.string.error_balance_format, amountBalance));
                binding.amountError.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateScreenState() {
        // The case is chosen by the value DeeplinkTypeMapper.ordinal returns for transferState; a
        // result outside 0 to 3 changes nothing on screen.
        switch (DeeplinkTypeMapper.ordinal(transferState)) {
            case 0:
                binding.amountLayout.setVisibility(View.VISIBLE);
                binding.inputLayout.setVisibility(View.GONE);
                binding.action6.setVisibility(View.GONE);
                binding.action7.setVisibility(View.GONE);
                binding.feeLayout.setVisibility(View.VISIBLE);
                binding.infoLayout.setVisibility(View.VISIBLE);
                binding.confirmLayout.setVisibility(View.GONE);

                // Entering this state discards any typed amount and shows the full balance
                // instead.
                amount = "0";
                binding.amountView.setText(WalletUtils.colorAmount(balance.toPlainString(), activeColor, inactiveColor));

                break;
            case 1:
                binding.amountLayout.setVisibility(View.GONE);
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.action0.setVisibility(View.GONE);
                binding.confirmButton.setVisibility(View.VISIBLE);
                binding.action7.setVisibility(View.GONE);
                binding.feeLayout.setVisibility(View.GONE);
                binding.infoLayout.setVisibility(View.GONE);
                binding.titleView.setText(getString(R.string.title_amount));
                binding.subtitleView.setText(getResources().getText(R.string.label_to_address));
                binding.amountInput.requestFocus();
                binding.amountView.setText(WalletUtils.colorAmount(amount, activeColor, inactiveColor));
                // Opens progressDialog, which must already exist; it is created in onViewCreated
                // before bindTokenInfo first reaches this state.
                progressDialog.show();

                break;
            case 2:
                binding.confirmLayout.setVisibility(View.VISIBLE);
                binding.action7.setVisibility(View.VISIBLE);
                binding.tagInput.requestFocus();

                break;
            case 3:
                // Builds the transfer form. The token id is sent under both "id" and "tokenId",
                // the second as a string, and the tag and memo are read from their inputs at this
                // moment.
                HashMap params = new HashMap<>();
                params.put("server", "" + serverId);
                params.put("from", appController.getCurrentAddress());
                params.put("to", recipient);
                params.put("amount", amount);
                params.put("tag", binding.tagInput.getText().toString());
                params.put("memo", binding.memoInput.getText().toString());
                params.put("id", mrc402Token.getToken().getId());
                try {
                    params.put("tokenId", "" + mrc402Token.getToken().getId());
                }
                catch (Exception e) {
                    // An exception while adding "tokenId" only shows a toast; the loading dialog
                    // and the request below still run.
                    Toast.makeText(appController, getString(R.string.toast_transfer_requested), Toast.LENGTH_SHORT).show();
                }

                // The loading subtitle shows the token name, amount and unit, plus the recipient
                // in short form.
                loadingDialog.showLoadingWithSubtitle(this.getString(R.string.lottie_transfer_progress),
                        mrc402Token.getToken().getName() + " " + amount + " " + this.getString(R.string.unit_ea),
                        this.getString(R.string.sending_to_format, WalletUtils.shortAddress(recipient)));

                // PaymentCallbacks receives the response of the transfer request.
                new HttpRequest("FragmentMRC402Transfer", 5)
                        .execute(new PaymentCallbacks(this), "https://api.chain.example/v4/protocol/mrc402/transfer", "", params);
                break;
        }
    }

    public final void bindTokenInfo() {
        // Sets the fraction-digit limit that formatAmount applies to typed amounts.
        decimals = mrc402Token.getToken().getDecimal();

        // Shows the placeholder drawable while the image loads and the error drawable if it fails.
        new TaggedWrapper(5).loadImage(mrc402Token.getToken().getImageUrl(), binding.nftImage, R.drawable.token_placeholder, R.drawable.token_error, null);
        binding.tokenNameView.setText(mrc402Token.getToken().getName());

        // Flooring keeps the balance from being shown or allowed above what is held. For example,
        // 1.239 with 2 decimals becomes 1.23. If setScale with the token's decimals throws, 8
        // places are used instead.
        balance = new BigDecimal(mrc402Token.getAmount());
        try {
            balance = balance.setScale(mrc402Token.getToken().getDecimal(), RoundingMode.FLOOR);
        }
        catch (Exception e) {
            balance = balance.setScale(8, RoundingMode.FLOOR);
        }

        binding.amountView.setText(WalletUtils.colorAmount(balance.toPlainString(), activeColor, inactiveColor));

        // Re-checks the current amount against the new decimals and balance before the screen
        // state is reset.
        formatAmount(false);

        transferState = 1;
        updateScreenState();
    }

    /**
     * formatAmount under the name the keypad listener calls.
     */
    public final void updateAmount(boolean isError) {
        formatAmount(isError);
    }

    /**
     * getString under the names this screen and its callbacks call it by.
     */
}
