/*
 * Lets the user type an amount of an mrc402 holding, preview each component token's amount for it,
 * and send a melt request. onCreateView inflates the layout and builds the binding, failing at
 * once if a required child view is absent. onViewCreated loads the holding from Realm for the
 * current address, server and id, wires the keypad and buttons to AmountPadClickListener
 * instances, and calls bindMrc402Info, which sets decimalPlaces and balance. refreshAmount keeps
 * inputAmount normalized, truncated and capped at balance, while updateModeView redraws for the
 * current mode; all of them share binding, which is null after onDestroyView.
 */
package app.trade;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callbacks.MultiRoleCallback;
import databinding.TradeAmountBinding;
import app.dialog.OptionsDialog;
import app.dialog.ProgressPopup;
import app.dialog.WebViewDialog;
import library.version.TaggedWrapper;
import app.model.AddressInfo;
import app.model.TokenBalance;
import app.net.HttpRequest;
import ui.ViewLookup;
import app.util.DeeplinkTypeMapper;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;
import co.draralix.metawallet.view.RoundImage;
import co.draralix.metawallet.view.TokenItem;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import app.util.WalletUtils;

public class TradeAmountFragment extends Fragment
{
    public TradeAmountBinding binding;
    /**
     * Passed through DeeplinkTypeMapper.ordinal in updateModeView; bindMrc402Info sets it to 1
     * before redrawing.
     */
    public int mode = 1;
    public ProgressPopup progressDialog;

    public final AppController appController = AppController.getInstance();

    /**
     * Unmanaged copy of the Realm record; set only when onViewCreated finds a match, which is also
     * the only case in which the controls that lead to updateModeView are wired.
     */
    public AddressInfo mrc402Token = null;
    public WebViewDialog confirmDialog = null;
    public OptionsDialog tokenDialog = null;

    /**
     * Maximum number of fraction digits the input may have, taken from the token's decimals;
     * refreshAmount cuts longer fractions to this length.
     */
    public int decimalPlaces = 0;

    public int colorPositive;
    public int colorNegative;

    /**
     * The holding floored to the token's decimals; refreshAmount caps inputAmount at this value.
     */
    public BigDecimal balance = BigDecimal.ZERO;

    public String mrc402Id;
    public int server;

    public String pendingInput = "";

    public int maxDigits = 20;

    /**
     * One instance shared by the ten digit keys, the dot key and backspace; every other control
     * gets its own instance with a different code.
     */
    public AmountPadClickListener clickListener;

    /**
     * The five TokenItem views in order; slot i shows component i of the token in the preview.
     */
    public ArrayList tokenItems;

    /**
     * The typed amount as text, such as 0, 0. or 12.5; refreshAmount normalizes it after each
     * change.
     */
    public String inputAmount = "0";

    @Override
    public final void onViewCreated (View view, android.os.Bundle savedInstanceState)
    {
        appController.activity.setMenuVisible(false);
        BaseBundle args = getArguments();
        // Missing keys fall back to an empty id and server 1.
        if (args != null) 
        {
            mrc402Id = args.getString("ARG_MRC402_ID", "");
            server = args.getInt("ARG_SERVER", 1);
        } 

        final Context context = view.getContext();

        // Resolved against the view's theme; used whenever an amount is drawn as colored text.
        colorPositive = context.getResources().getColor(R.color.positive, context.getTheme());
        colorNegative = context.getResources().getColor(R.color.negative, context.getTheme());

        Realm realm = AppController.getRealm();
        // All three conditions must match, so findFirst returns null when this address holds
        // nothing of this id on this server.
        RealmQuery query = AppController.getRealm().where(AddressInfo.class);
        query.equalTo("mrc402.id", mrc402Id);
        query.equalTo("address", appController.getCurrentAddress());
        query.equalTo("server", server);
        AddressInfo found = (AddressInfo) query.findFirst();
        if (found != null) 
        {
            // copyFromRealm returns an unmanaged object, so later reads do not depend on this
            // Realm instance staying open.
            mrc402Token = (AddressInfo) realm.copyFromRealm(found);
            progressDialog = new ProgressPopup(getContext(), new MeltResultListener(this));
            confirmDialog = new WebViewDialog(getContext(),
                    AppController.getNetworkName(appController.serverType),
                    AppController.buildExplorerUrl(appController.serverType, ""));
            tokenDialog = new OptionsDialog(getContext(), this.mrc402Id, new MeltResultListener(this));

            // The keypad listener is kept in a field and reused for every key below; the other
            // controls each get a separate instance with its own code.
            clickListener = new AmountPadClickListener(this, 2);
            binding.clearImage.setOnClickListener(new AmountPadClickListener(this, 3));
            binding.nextButton.setOnClickListener(new AmountPadClickListener(this, 4));
            binding.confirmButton.setOnClickListener(new AmountPadClickListener(this, 5));
            binding.balanceLayout.setOnClickListener(new AmountPadClickListener(this, 6));
            binding.cancelButton.setOnClickListener(new AmountPadClickListener(this, 7));
            binding.maxText.setOnClickListener(new AmountPadClickListener(this, 8));
            binding.tokenItem1.setOnClickListener(new AmountPadClickListener(this, 0));
            binding.accountLayout.setOnClickListener(new AmountPadClickListener(this, 1));
            binding.backspaceImage.setOnClickListener(clickListener);
            binding.key0Text.setOnClickListener(clickListener);
            binding.key1Text.setOnClickListener(clickListener);
            binding.key2Text.setOnClickListener(clickListener);
            binding.key3Text.setOnClickListener(clickListener);
            binding.key4Text.setOnClickListener(clickListener);
            binding.key5Text.setOnClickListener(clickListener);
            binding.key6Text.setOnClickListener(clickListener);
            binding.key7Text.setOnClickListener(clickListener);
            binding.key8Text.setOnClickListener(clickListener);
            binding.key9Text.setOnClickListener(clickListener);
            binding.keyDotText.setOnClickListener(clickListener);

            binding.addressText.setText(appController.getCurrentAddressAlias());

            // This runs before bindMrc402Info has set balance and decimalPlaces; bindMrc402Info
            // then sets mode 1 and redraws again.
            updateModeView();
            bindMrc402Info();
        }
        else 
        {
            // With no matching holding, the screen switches to the fragment named FragmentNFT and
            // an error toast is shown; no listeners or dialogs are created.
            appController.activity.showFragment(1, "FragmentNFT");
            appController.showCustomToastById(R.string.deeplink_wrong_data);
        }
    }

    @Override
    public final View onCreateView (LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root itself.
        View view = inflater.inflate(2131558459, container, false);
        // id of the first required child view that could not be found
        int missingId;
        // Each lookup sets missingId before searching, so a break out of this block leaves the id
        // of the view that was not found; some views are only checked for presence and not kept.
        lookup:
        {
            missingId = 2131361906;
            Button cancelButton = (Button) ViewLookup.findChildViewById(view, missingId);
            if (cancelButton == null) break lookup;
            missingId = 2131361911;
            Button confirmButton = (Button) ViewLookup.findChildViewById(view, missingId);
            if (confirmButton == null) break lookup;
            missingId = 2131361912;
            Button nextButton = (Button) ViewLookup.findChildViewById(view, missingId);
            if (nextButton == null) break lookup;
            missingId = 2131361961;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131361991;
            ConstraintLayout inputLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (inputLayout == null) break lookup;
            missingId = 2131361992;
            ConstraintLayout resultLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (resultLayout == null) break lookup;
            missingId = 2131361994;
            ConstraintLayout confirmLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (confirmLayout == null) break lookup;
            missingId = 2131361995;
            ConstraintLayout balanceLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (balanceLayout == null) break lookup;
            missingId = 2131361996;
            ConstraintLayout accountLayout = (ConstraintLayout) ViewLookup.findChildViewById(view, missingId);
            if (accountLayout == null) break lookup;
            // The inflated root itself must be a ConstraintLayout, or this cast throws.
            ConstraintLayout root = (ConstraintLayout) view;
            missingId = 2131362181;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362272;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362273;
            ImageView clearImage = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (clearImage == null) break lookup;
            missingId = 2131362274;
            ImageView backspaceImage = (ImageView) ViewLookup.findChildViewById(view, missingId);
            if (backspaceImage == null) break lookup;
            missingId = 2131362282;
            RoundImage nftImage = (RoundImage) ViewLookup.findChildViewById(view, missingId);
            if (nftImage == null) break lookup;
            missingId = 2131362385;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362386;
            TextView titleText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (titleText == null) break lookup;
            missingId = 2131362387;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362403;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362697;
            TokenItem tokenItem1 = (TokenItem) ViewLookup.findChildViewById(view, missingId);
            if (tokenItem1 == null) break lookup;
            missingId = 2131362698;
            TokenItem tokenItem2 = (TokenItem) ViewLookup.findChildViewById(view, missingId);
            if (tokenItem2 == null) break lookup;
            missingId = 2131362699;
            TokenItem tokenItem3 = (TokenItem) ViewLookup.findChildViewById(view, missingId);
            if (tokenItem3 == null) break lookup;
            missingId = 2131362700;
            TokenItem tokenItem4 = (TokenItem) ViewLookup.findChildViewById(view, missingId);
            if (tokenItem4 == null) break lookup;
            missingId = 2131362701;
            TokenItem tokenItem5 = (TokenItem) ViewLookup.findChildViewById(view, missingId);
            if (tokenItem5 == null) break lookup;
            missingId = 2131362706;
            TableLayout keypadTable = (TableLayout) ViewLookup.findChildViewById(view, missingId);
            if (keypadTable == null) break lookup;
            missingId = 2131362796;
            TextView integerText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (integerText == null) break lookup;
            missingId = 2131362797;
            TextView fractionText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (fractionText == null) break lookup;
            missingId = 2131362799;
            TextView maxText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (maxText == null) break lookup;
            missingId = 2131362800;
            TextView balanceText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (balanceText == null) break lookup;
            missingId = 2131362801;
            TextView key0Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key0Text == null) break lookup;
            missingId = 2131362802;
            TextView key1Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key1Text == null) break lookup;
            missingId = 2131362803;
            TextView key2Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key2Text == null) break lookup;
            missingId = 2131362804;
            TextView key3Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key3Text == null) break lookup;
            missingId = 2131362805;
            TextView key4Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key4Text == null) break lookup;
            missingId = 2131362806;
            TextView key5Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key5Text == null) break lookup;
            missingId = 2131362807;
            TextView key6Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key6Text == null) break lookup;
            missingId = 2131362808;
            TextView key7Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key7Text == null) break lookup;
            missingId = 2131362809;
            TextView key8Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key8Text == null) break lookup;
            missingId = 2131362810;
            TextView key9Text = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (key9Text == null) break lookup;
            missingId = 2131362811;
            TextView keyDotText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (keyDotText == null) break lookup;
            missingId = 2131362812;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362813;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362814;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362815;
            if (ViewLookup.findChildViewById(view, missingId) == null) break lookup;
            missingId = 2131362816;
            TextView addressText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (addressText == null) break lookup;
            missingId = 2131362817;
            TextView warningText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (warningText == null) break lookup;
            missingId = 2131362845;
            TextView nameText = (TextView) ViewLookup.findChildViewById(view, missingId);
            if (nameText == null) break lookup;

            binding = new TradeAmountBinding(root, cancelButton, confirmButton, nextButton,
                    inputLayout, resultLayout, confirmLayout, balanceLayout, accountLayout,
                    clearImage, backspaceImage, nftImage, titleText,
                    tokenItem1, tokenItem2, tokenItem3, tokenItem4, tokenItem5,
                    keypadTable, integerText, fractionText, maxText, balanceText,
                    key0Text, key1Text, key2Text, key3Text, key4Text, key5Text,
                    key6Text, key7Text, key8Text, key9Text, keyDotText,
                    addressText, warningText, nameText);
            // This order fixes which slot shows which component in updateModeView.
            tokenItems = new ArrayList();
            tokenItems.add(binding.tokenItem1);
            tokenItems.add(binding.tokenItem2);
            tokenItems.add(binding.tokenItem3);
            tokenItems.add(binding.tokenItem4);
            tokenItems.add(binding.tokenItem5);
            return binding.root;
        }
        // Reached only through a break; the error names the missing view's resource, so a layout
        // that loses a view fails here at inflation.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView ()
    {
        super.onDestroyView();
        // After this, binding is null, so no pad, refresh or mode code may run on this fragment.
        // Open dialogs are dismissed so they do not outlive the view.
        binding = null;
        if (tokenDialog != null && tokenDialog.isShowing()) 
        {
            tokenDialog.dismiss();
        } 

        if (confirmDialog != null && confirmDialog.isShowing()) 
        {
            confirmDialog.dismiss();
        } 
    }

    /**
     * Normalizes inputAmount, redraws the integer and fraction parts and the buttons, and caps the
     * amount at balance; the call made after capping passes overflow as true so that the warning
     * names the balance.
     */
    public final void refreshAmount (boolean overflow)
	{
        // Strips leading zeros but keeps a lone 0 and the 0. prefix: 007 becomes 7, and 0.5
        // becomes .5, which is turned back into 0.5 further down.
        while (!inputAmount.equals("0.")  
                && inputAmount.length() > 1 
                && inputAmount.startsWith("0")) 
        {
            inputAmount = inputAmount.substring(1);
        } 

        // Empty input is read as 0.
        if (inputAmount.isEmpty()) 
        {
            inputAmount = "0";
        } 
        // Backspace becomes INVISIBLE rather than GONE, so it keeps its place in the layout.
        if (inputAmount.equals("0") || inputAmount.equals("0.")) 
        {
            binding.nextButton.setVisibility(View.GONE);
            binding.clearImage.setVisibility(View.GONE);
            binding.backspaceImage.setVisibility(View.INVISIBLE);
        }
        else 
        {
            binding.backspaceImage.setVisibility(View.VISIBLE);
        } 
        // split drops a trailing empty part, so 5. gives a single part and is drawn as 5 without a
        // dot, while .5 gives an empty integer part.
        String[] amountStrings = inputAmount.split("\\.");
        binding.warningText.setVisibility(View.GONE);
        if (amountStrings.length > 1) 
        {
            // Longer fractions are cut, not rounded: with 2 places, 1.2345 becomes 1.23, and the
            // warning shows the allowed count.
            if (amountStrings[1].length() > decimalPlaces) 
            {
                amountStrings[1] = amountStrings[1].substring(0, decimalPlaces);
                inputAmount = amountStrings[0] + "." + amountStrings[1];
                binding.warningText.setVisibility(View.VISIBLE); 
                binding.warningText.setText(o(R.string.balance_is_like, decimalPlaces));
            } 

            // An empty integer part, as in .5, is drawn as 0.
            if (amountStrings[0].isEmpty()) 
            {
                amountStrings[0] = "0";
            } 

            // Integer digits are grouped in thousands and end with the dot; fraction digits go in
            // their own view.
            binding.integerText.setText(WalletUtils.groupThousands(amountStrings[0]) + ".");
            binding.fractionText.setText(amountStrings[1]);
        }
        else 
        {
            binding.integerText.setText(WalletUtils.groupThousands(amountStrings[0]));
            binding.fractionText.setText("");
        }

        // Gives BigDecimal a leading digit, so .5 is parsed as 0.5.
        if (inputAmount.startsWith(".")) 
        {
            inputAmount = "0" + inputAmount;
        } 
        BigDecimal amount = new BigDecimal(inputAmount);
        // Input above balance is replaced by the balance with trailing zeros stripped (a zero
        // balance becomes plain 0) and drawn again with overflow set; that pass finds the amount
        // no greater than balance and stops there. Example: balance 10.50 and input 12 give 10.5.
        if (balance.compareTo(amount) < 0) 
        {
            binding.warningText.setVisibility(View.VISIBLE); 

            inputAmount = (balance.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                    : balance.stripTrailingZeros()).toPlainString();
            refreshAmount(true);
            return;
        } 

        // Next is offered only for a positive amount.
        if (amount.compareTo(BigDecimal.ZERO) <= 0) 
        {
            binding.nextButton.setVisibility(View.GONE);
        }
        else 
        {
            binding.nextButton.setVisibility(View.VISIBLE);
        } 
        if (!inputAmount.equals("0") && !inputAmount.equals("0.")) 
        {
            binding.clearImage.setVisibility(View.VISIBLE);
        } 

        // With overflow set, the warning text becomes the insufficient-balance message that names
        // the balance.
        if (overflow) 
        {
            binding.warningText.setText(o(R.string.change_insufficient,
                (balance.signum() == 0 ? new BigDecimal(BigInteger.ZERO, 0)
                        : balance.stripTrailingZeros()).toPlainString()));
            binding.warningText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the screen for the current mode, using the case numbers that
     * DeeplinkTypeMapper.ordinal returns for mode.
     */
    public final void updateModeView ()
	{
        // 0: amount input, 1: melt preview, 2: melt request
        switch (DeeplinkTypeMapper.ordinal(mode)) {
            // Input state: the amount goes back to 0 and the full balance is shown with the
            // keypad.
            case 0:
                binding.inputLayout.setVisibility(View.VISIBLE);
                binding.clearImage.setVisibility(View.GONE);
                binding.nextButton.setVisibility(View.GONE);
                binding.maxText.setVisibility(View.VISIBLE);

                binding.keypadTable.setVisibility(View.VISIBLE);
                binding.confirmLayout.setVisibility(View.GONE);
                inputAmount = "0";
                binding.balanceText.setText(
                    WalletUtils.colorAmount(balance.toPlainString(), colorPositive, colorNegative));
                break;

            // Preview: the keypad and input views give way to the confirm and result views, and
            // balanceText shows the typed amount instead of the balance.
            case 1:
                binding.keypadTable.setVisibility(View.GONE);
                binding.inputLayout.setVisibility(View.GONE);
                binding.confirmLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.VISIBLE);
                binding.balanceText.setText(
                    WalletUtils.colorAmount(inputAmount, colorPositive, colorNegative));
                binding.titleText.setText(R.string.earn);

                binding.resultLayout.setVisibility(View.VISIBLE);
                binding.nextButton.setVisibility(View.GONE);

                // inputAmount must parse as a number here; refreshAmount keeps it in that form.
                BigDecimal fInput = new BigDecimal(inputAmount);
                // Fills at most five slots; a slot past the component count, or one whose
                // component is null, is hidden, and components beyond the fifth are not shown.
                for (int i = 0; i<5; i++) 
                {
                    if (i < mrc402Token.getToken().getComponents().size()) 
                    {
                        TokenBalance tb = (TokenBalance) mrc402Token.getToken().getComponents().get(i);
                        if (tb != null) 
                        {
                            TokenItem item = (TokenItem)tokenItems.get(i);

                            // This local balance shadows the field: it is the input times the
                            // component's amount per unit, so 3 × 2.5 gives 7.5, and the field
                            // keeps the holding.
                            BigDecimal balance = fInput.multiply(new BigDecimal(tb.getAmount()));
                            item.setAmount(balance.toPlainString());

                            String str = tb.getToken().getSymbol();
                            ((TextView) item.binding.symbolText).setText(str);

                            String url = tb.getToken().getIconUrl();
                            new TaggedWrapper(5)
                                    .loadImage(url, (ImageView) item.binding.iconImage,
                                            R.drawable.ic_token_default, R.drawable.logo_white,
                                            new MultiRoleCallback(15));

                            ((TextView) item.binding.unitText).setText(
                                    item.context.getString(R.string.units, (int)tb.getToken().getUnitCount()));

                            String nftName = tb.getToken().getName();
                            ((TextView) item.binding.nameText).setText(nftName);

                            item.setVisibility(View.VISIBLE);
                        }
                        else 
                        {
                            ((TokenItem)tokenItems.get(i)).setVisibility(View.GONE);
                        } 
                    }
                    else 
                    {
                        ((TokenItem)tokenItems.get(i)).setVisibility(View.GONE);
                    } 
                }
                break;

            // Request: posts server, current address, amount and token id after showing the melt
            // animation with the token name and amount; MeltResultListener receives the result.
            case 2:
                HashMap data = new HashMap();
                data.put("server", "" + server);
                data.put("from", appController.getCurrentAddress());
                data.put("amount", inputAmount);
                data.put("id", mrc402Token.getToken().getId());
                progressDialog.show(
                    "Lottie/NFTMelt.json",
                    mrc402Token.getToken().getName() + " "+ inputAmount + " " + n(R.string.transfer),
                    n(R.string.melt_warning));

                HttpRequest request = new HttpRequest("FragmentMRC402Melt", 4);
                        request.send(1,
                             "https://dapp.wallet.example/v4/protocol/mrc402/melt",
                             new MeltResultListener(this),
                             data);
                break;
        }
	}

    /**
     * Loads the holding into the screen state: decimalPlaces, image, name and a floored balance,
     * then redraws the amount and switches to mode 1.
     */
    public final void bindMrc402Info ()
	{
        decimalPlaces = mrc402Token.getToken().getDecimal();

        new TaggedWrapper(5).loadImage(
                mrc402Token.getToken().getImageUrl(),
                binding.nftImage, R.drawable.ic_nft_default, R.drawable.logo_white,
                null);
        binding.nameText.setText(mrc402Token.getToken().getName());

        // The stored amount must be a decimal string; parsing it happens outside the try below.
        String amountString = mrc402Token.getAmount();
        BigDecimal amount = new BigDecimal(amountString);
        balance = amount;

        try 
        {
            // Floors rather than rounds, so the balance never shows more than is held: 12.3456 at
            // 2 decimals becomes 12.34. If setScale throws, 8 places are used instead.
            balance = amount.setScale(
                    mrc402Token.getToken().getDecimal(),
                    BigDecimal.ROUND_FLOOR);
        }
        catch (Exception ex)
        {
            balance = amount.setScale(8, BigDecimal.ROUND_FLOOR);
        }

        binding.balanceText.setText(WalletUtils.colorAmount(
             balance.toPlainString(), colorPositive, colorNegative));

        // Runs after balance is set, because refreshAmount caps inputAmount against it.
        refreshAmount(false);

        mode = 1;

        updateModeView();
    }

    /**
     * refreshAmount under the name the keypad listener calls.
     */
    public final void updateAmount (boolean overflow)
    {
        refreshAmount(overflow);
    }

    /**
     * getString under the names this screen calls it by.
     */
    public final String n (int resId)
    {
        return getString(resId);
    }

    /**
     * getString with format arguments, used for the warning texts that embed decimalPlaces or the
     * balance.
     */
    public final String o (int resId, Object... formatArgs)
    {
        return getString(resId, formatArgs);
    }
}
