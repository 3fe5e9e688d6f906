/*
 * Drives a deeplink that creates an MRC402 token. parseArgs validates the deeplink arguments into
 * public fields. showTopic turns those fields into review rows. handleDeeplink copies them into a
 * request body and posts it to the MRC402 endpoint, after showing a prompt with the supply and
 * name. Both later methods read the fields without checks, so parseArgs has to run before either
 * of them.
 */
package app.trade;

import android.widget.TextView;

import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import app.util.WalletUtils;

public class CreateMrc402Fragment extends DeeplinkFragment {
    /**
     * Filled by parseArgs. showTopic calls isEmpty on several of these strings and handleDeeplink
     * sends them as they are, so a null here would break both.
     */
    public String tokenName;
    public String decimals;
    public String totalSupply;
    public String url;
    public String data;
    public String information;
    public String creatorCommission;
    public String expireDate;
    public String imageUrl;
    /**
     * These three objects may be null when their argument is absent; every place that reads them
     * checks for null first.
     */
    public JSONObject shareholders;
    public JSONObject initialReserve;
    public JSONObject socialMedia;
    public String copyrightCountry;
    public String copyrightRegistrar;
    public String copyrightNumber;

    /**
     * Both the network and the sender address are required. The address is taken under the key
     * "from", the same field name the request body uses for it.
     */
    public CreateMrc402Fragment() {
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> content = new HashMap<>();
        content.put("server", NetworkUtils.getServerName(this.network));
        content.put("from", address);

        content.put("name", tokenName);
        content.put("decimal", decimals);
        content.put("totalSupply", totalSupply);
        content.put("url", url);
        content.put("imageUrl", imageUrl);
        content.put("data", data);
        content.put("information", information);
        content.put("creatorcommission", creatorCommission);
        content.put("expiredate", expireDate);
        content.put("copyright_registration_country", copyrightCountry);
        content.put("copyright_registrar", copyrightRegistrar);
        content.put("copyright_registration_number", copyrightNumber);

        // A missing object is sent as an empty string, so these three keys are present in every
        // request body.
        if (initialReserve != null)
            content.put("initialreserve", initialReserve.toString());
        else
            content.put("initialreserve", "");

        if (socialMedia != null)
            content.put("socialmedia", socialMedia.toString());
        else
            content.put("socialmedia", "");

        if (shareholders != null)
            content.put("shareholder", shareholders.toString());
        else
            content.put("shareholder", "");

        // The prompt shows the supply as a count, for example "1000 EA", and fills the token name
        // into the prompt text.
        alertHelper.showPrompt(getString(R.string.PROMPT_TITLE), totalSupply + " EA", String.format(getString(R.string.DL_MRC402_CREATE_PROMPT), tokenName));

        HttpRequest r = new HttpRequest("FragmentDLMRC402Create", 4);
        controller.getClass();
        r.execute(1, "https://api.example/v4/protocol/mrc402", new CallbackHandler(4, this), content);
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        tokenName = getStringLength("name", 1, 64, true);
        decimals = getLong("decimal", 0, 8, true);
        // The bounds are decimal strings because the upper bound, 10^22, does not fit in a long.
        totalSupply = getDecimalRange("totalSupply", "0", "10000000000000000000000", true);
        url = getOptionalString("url", true);
        imageUrl = getOptionalString("imageUrl", true);
        data = getOptionalString("data", false);
        information = getOptionalString("information", false);
        shareholders = getJsonObject("shareholder");
        initialReserve = getJsonObject("initialreserve");
        creatorCommission = getStringLength("creatorcommission", 0, 10, false);
        socialMedia = getJsonObject("socialmedia");
        // An expiry of "0" is accepted; showTopic treats it as meaning no expiry.
        expireDate = getDecimalRange("expiredate", "0", "9999999999", true);
        copyrightCountry = getOptionalString("crCountry", false);
        copyrightRegistrar = getOptionalString("crRegistrar", false);
        copyrightNumber = getOptionalString("crNumber", false);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        binding.titleView.setText(getString(R.string.DL_MRC402_CREATE_TITLE, appName));
        ((TextView) binding.bodyView).setText(R.string.DL_MRC402_CREATE_BODY);

        try {
            // Transfer
            postTransfer(tokenName, totalSupply, R.string.DL_MRC402_CREATE_PROMPT, imageUrl);

            postEvent(R.string.DL_MRC402_DETAILS_DECIMALS, decimals);
            postEvent(R.string.DL_MRC402_DETAILS_URL, url);
            // An empty value or "0" adds no row. Any other value is parsed as a long, which the
            // 9999999999 upper bound in parseArgs keeps in range.
            if (!expireDate.isEmpty() && !expireDate.equals("0"))
                postEvent(R.string.DL_MRC402_CREATE_EXPIRE, WalletUtils.formatDateTime(getContext(), Long.parseLong(expireDate)));

            // ShareHolder
            if (shareholders != null && shareholders.length() > 0) {
                // Each shareholder key gets its own row, with the value passed through
                // groupThousands and followed by " %".
                postStatus(R.string.DL_MRC402_DETAILS_SHAREHOLDER);

                Iterator<String> iter = shareholders.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = shareholders.getString(key);
                    postPair(key, WalletUtils.groupThousands(val) + " %");
                }
            }

            // Social Media
            if (socialMedia != null && socialMedia.length() > 0) {
                postStatus(R.string.DL_MRC402_DETAILS_SOCIAL_MEDIA);

                Iterator<String> iter = socialMedia.keys();
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    String val = socialMedia.getString(key);
                    postPair(key, val);
                }
            }

            // Initial reserve
            if (initialReserve != null && initialReserve.length() > 0) {
                postStatus(R.string.DL_MRC402_DETAILS_INITIAL_RESERVE);

                Iterator<String> iter = initialReserve.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String val = initialReserve.getString(key);
                    // Reserve keys must be integer strings. A key such as "x" makes
                    // Integer.parseInt throw, the catch below reports error 9000, and the rows
                    // after it are never added.
                    postPair(getString(R.string.DL_MRC402_DETAILS_RESERVE_KEY, Integer.parseInt(key)), WalletUtils.groupThousands(val));
                }
            }

            // Copy right
            if (!copyrightCountry.isEmpty() || !copyrightRegistrar.isEmpty() || !copyrightNumber.isEmpty()) {
                // The note is built from its parts: registrar "R", country "C" and number "N" give
                // "R(C)\nN"; country alone gives "(C)".
                String note = copyrightRegistrar;
                if (!copyrightCountry.isEmpty())
                    note += "(" + copyrightCountry + ")";

                if (!copyrightNumber.isEmpty()) {
                    // The newline is added only between parts, so a note holding just the number
                    // has no leading line break.
                    if (!note.isEmpty())
                        note += "\n";
                    note += copyrightNumber;
                }

                postTxStatus(R.string.DL_MRC402_CREATE_COPYRIGHT, note);
            }

            // Information
            postTxStatus(R.string.DL_MRC402_CREATE_INFORMATION, information);

            // Data
            postTxStatus(R.string.DL_MRC402_CREATE_DATA, data);

            // The adapter is notified once, after every row is posted, so the list redraws in a
            // single pass.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            // Any failure while building rows, including a bad date or reserve key, is reported as
            // error 9000 with the exception message.
            showError("9000", ex.getMessage());
        }
    }
}
