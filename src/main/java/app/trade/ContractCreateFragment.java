/*
 * Handles a deeplink that creates an MRC401 contract. parseArgs reads and bounds each field from
 * the link into strings and JSON objects. showTopic renders a summary that leaves out empty
 * optional sections. handleDeeplink posts every field to the trade endpoint, replacing each absent
 * JSON object with an empty string. parseArgs must run first, because both later steps read the
 * fields it fills.
 */
package app.trade;

import android.widget.TextView;

import app.callbacks.CctUploadCallback;
import app.net.HttpRequest;
import app.net.DeeplinkFragment;
import app.util.NetworkUtils;
import co.draralix.metawallet.R;
import co.draralix.metawallet.common.DeeplinkError;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;
import app.util.WalletUtils;

public class ContractCreateFragment extends DeeplinkFragment {
    public String name; // MRC401 Contract name
    public String decimal; // Contract decimal
    public String totalSupply; // Contract total supply
    public String url; // External Url of NFT
    public String imageUrl; // Image of NFT
    public String data; // Optional When Creating Contract
    public String information; // Optional Free Information of NFT
    public String creatorCommission; // Creator commission rate
    public String expireDate; // Contract expire date
    public String copyrightCountry; // Copyright - Registration Country
    public String copyrightRegistrar; // Copyright - Registrar
    public String copyrightNumber; // Copyright - Registration Number
    public JSONObject shareholders; // ShareHolders(Name, Value)
    public JSONObject socialMedia; // Social Media(Name, Value)
    public JSONObject initialReserve; // Initial Reserve(Percent, Value)

    /**
     * Unlike the bid and buy fragments, this one also sets addressMandatory, so a sender address
     * is required as well as keyed as "from".
     */
    public ContractCreateFragment() {
        networkRequired = true;
        addressMandatory = true;
        addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();

        name = getStringLength("name",1, 64, true);
        // The numeric reads return strings, so values go to the display and the request exactly as
        // the link gave them.
        decimal = getLong("decimal",0, 8, true);
        // Bounds are decimal strings, so the upper limit 10000000000000000000000 (10^22) can
        // exceed the long maximum of about 9.22×10^18.
        totalSupply = getDecimalRange("totalSupply","0", "10000000000000000000000", true);
        url = getOptionalString("url",true);
        imageUrl = getOptionalString("imageUrl",true);
        data = getOptionalString("data",false);
        information = getOptionalString("information",false);
        // These three JSON objects may be null; showTopic and handleDeeplink both test for null
        // before use.
        shareholders = getJsonObject("shareholder");
        initialReserve = getJsonObject("initialreserve");
        creatorCommission = getStringLength("creatorcommission",0, 10, false);
        socialMedia = getJsonObject("socialmedia");
        // An expiredate of "0" is allowed and is treated as no expiry when showTopic renders.
        expireDate = getDecimalRange("expiredate", "0", "9999999999", true);
        copyrightCountry = getOptionalString("crCountry", false);
        copyrightRegistrar = getOptionalString("crRegistrar", false);
        copyrightNumber = getOptionalString("crNumber", false);
    }

    @Override
    public final void showTopic() {
        super.showTopic();

        ((TextView) binding.titleView).setText(getFormattedString(R.string.ui_mrc401_create_title, appName));
        ((TextView) binding.subtitleView).setText(R.string.ui_mrc401_create_sub_title);

        try {
            postTransfer(name, totalSupply, R.string.ui_message_deeplink_mrc401_crate, imageUrl);
            postEvent(R.string.ui_tx_mrc401_decimal, decimal);
            postEvent(R.string.ui_dex_platform_url, url);
            // Rows are skipped for an empty or "0" expiry. Otherwise the string is parsed as a
            // long, which cannot overflow within the 9999999999 upper bound, and then formatted.
            if(!expireDate.isEmpty() && !expireDate.equals("0")) {
                postEvent(R.string.ui_mrc401_contract_create_expire_date, WalletUtils.formatDateTime(getContext(), Long.parseLong(expireDate)));
            }

            if (shareholders != null && shareholders.length() > 0) {
                postStatus(R.string.ui_mrc401_shareholder_info);

                // Shareholders are listed in the JSONObject's key order, each value digit-grouped
                // and followed by " %".
                Iterator<String> i = shareholders.keys();
                while(i.hasNext()) {
                    String key = i.next();
                    postPair(key, WalletUtils.groupThousands(shareholders.getString(key)) + " %");
                }
            }

            if (socialMedia != null && socialMedia.length() > 0) {
                postStatus(R.string.ui_mrc401_social_media_info);

                Iterator<String> i = socialMedia.keys();
                while(i.hasNext()) {
                    String key = i.next();
                    postPair(key, socialMedia.getString(key));
                }
            }

            if (initialReserve != null && initialReserve.length() > 0) {
                postStatus(R.string.ui_mrc401_reserve_info);

                Iterator<String> i = initialReserve.keys();
                while(i.hasNext()) {
                    String key = i.next();
                    // Each reserve key must be an integer, because it fills the percent label; a
                    // key such as "50" becomes 50. A non-integer key throws NumberFormatException,
                    // which the catch below turns into error 9000.
                    postPair(getFormattedString(R.string.ui_mrc401_reserve_percent, Integer.parseInt(key)), WalletUtils.groupThousands(initialReserve.getString(key)));
                }
            }

            if(!copyrightCountry.isEmpty() || !copyrightRegistrar.isEmpty() || !copyrightNumber.isEmpty()) {
                String str = copyrightRegistrar;
                if(!copyrightCountry.isEmpty()) {
                    str += "(" + copyrightCountry + ")";
                }
                if(!copyrightNumber.isEmpty()) {
                    if(!str.isEmpty()) str += "\n" + copyrightNumber;
                    else str = copyrightNumber;
                }

                postTxStatus(R.string.ui_contract_create_copyright, str);
            }

            // Information and data are posted even when they are empty.
            postTxStatus(R.string.ui_mrc401_created_information, information);
            postTxStatus(R.string.ui_signtx_data, data);

            adapter.refresh();
        } catch (Exception e) {
            showError("9000", e.getMessage());
            return;
        }

    }

    @Override
    public final void handleDeeplink() {
        HashMap<String, String> params = new HashMap<>();

        params.put("server", NetworkUtils.getServer(network));
        params.put("from", address);
        params.put("name", name);
        params.put("decimal", decimal);
        params.put("totalSupply", totalSupply);
        params.put("url", url);
        params.put("imageUrl", imageUrl);
        params.put("data", data); // Optional
        params.put("information", information);
        params.put("creatorcommission", creatorCommission);
        params.put("expiredate", expireDate);
        params.put("copyright_registration_country", copyrightCountry);
        params.put("copyright_registrar", copyrightRegistrar);
        params.put("copyright_registration_number", copyrightNumber);

        // Absent JSON fields are sent as empty strings, so every key is always present in the
        // request. Present objects are serialized with toString.
        if(initialReserve != null) {
            params.put("initialreserve", initialReserve.toString());
        } else {
            params.put("initialreserve", "");
        }

        if(socialMedia != null) {
            params.put("socialmedia", socialMedia.toString());
        } else {
            params.put("socialmedia", "");
        }

        if(shareholders != null) {
            params.put("shareholder", shareholders.toString());
        } else {
            params.put("shareholder", "");
        }

        // Unlike the bid and sell dialogs, this confirmation carries no value line.
        alertHelper.setContent(getString(R.string.ui_message_deeplink_content), getString(R.string.ui_message_deeplink_mrc401_crate));

        HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Create", 4);
        // The response is routed through CctUploadCallback with kind 23.
        httpRequest.post(1, "https://api.wallet.example/v4/protocol/mrc401/trade", new CctUploadCallback(23, this), params);
    }
}
