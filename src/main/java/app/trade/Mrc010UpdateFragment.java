/*
 * Deeplink screen for updating a held token's URL, image URL and information text. parseArgs must
 * run first, filling the token and the three optional strings. showTopic then lists them, and
 * handleDeeplink sends them as a form whose response goes to a CctUploadCallback of kind 16 bound
 * to this fragment. The constructor makes the base class require a network and an address read
 * from the "from" argument.
 */
package app.trade;

import android.widget.TextView;

import co.draralix.metawallet.common.DeeplinkError;

import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.callbacks.CctUploadCallback;
import app.model.TokenHolding;
import app.util.NetworkUtils;

import java.util.HashMap;
import co.draralix.metawallet.R;

public class Mrc010UpdateFragment extends DeeplinkFragment {

    public String url;
    public String imageUrl;
    public String information;
    /**
     * Token being updated; its id, symbol, name and amount feed both the detail row and the
     * request.
     */
    public TokenHolding token;
    /** The name CctUploadCallback (kind 16) reads it by; set with token. */
    public TokenHolding tokenInfo;

    public Mrc010UpdateFragment() {
        // These three flags configure the base class before parseArgs runs, so the sender address
        // comes from the "from" argument.
        this.networkRequired = true;
        this.addressMandatory = true;
        this.addressKey = "from";
    }

    @Override
    public final void parseArgs() throws DeeplinkError {
        super.parseArgs();
        token = getToken();
        tokenInfo = token;

        this.url = getOptionalString("url", Boolean.FALSE);
        this.imageUrl = getOptionalString("imageUrl", Boolean.FALSE);
        this.information = getOptionalString("information", Boolean.FALSE);
    }

    @Override
    public final void showTopic() {
        super.showTopic();
        this.binding.titleText.setText(getString(R.string.token_update_title_format, this.appName));
        // Any exception while building rows, such as a failed token lookup, is shown as error
        // "9000" instead of escaping showTopic.
        try {
            postDetail(2131886584,
                    token.getToken().getId(),
                    token.getToken().getSymbol(),
                    token.getToken().getName(),
                    token.getAmount(),
                    imageUrl
            );
            postEvent(2131887037, url);
            postEvent(2131886410, information);
            // Refreshed once, after every row has been posted.
            this.adapter.notifyDataSetChanged();
        } catch (final Exception e) {
            showError("9000", e.getMessage());
        }
    }

    @Override
    public final void handleDeeplink() {
        final HashMap params = new HashMap<>();
        params.put("server", NetworkUtils.toServerParam(this.network));
        params.put("from", this.address);
        // Concatenating with an empty string turns the id into text whatever its type.
        params.put("token", "" + token.getToken().getId());

        params.put("url", url);
        params.put("image", imageUrl);
        params.put("information", information);

        this.statusDialog.showStatusWithDetail(
                getString(R.string.lottie_update_progress),
                token.getToken().getName(),
                getString(R.string.label_token_update,
                        token.getToken().getName()
                )
        );

        // The callback receives the server's reply with this fragment as its target.
        new HttpRequest("FragmentDLMRC010Update", 4).send(
                1,
                "https://api.example/v4/protocol/token/update",
                new CctUploadCallback(16, this),
                params
        );
    }

}
