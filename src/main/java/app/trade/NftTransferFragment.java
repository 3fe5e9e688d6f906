/*
 * Handles a deeplink that asks to transfer an NFT. parseArgs reads and checks the destination
 * address, the token and the amount, and keeps them in fields. showTopic fills the confirmation
 * screen from those fields. handleDeeplink posts the transfer to the server while a progress
 * dialog shows the amount, symbol and shortened recipient. parseArgs must run before the other
 * two, since both read nftRecord and the parsed text fields.
 */
package app.trade;

import android.widget.TextView;

import adapter.ListEntry;
import app.callbacks.CctUploadCallback;
import co.draralix.metawallet.common.DeeplinkError;
import app.model.TokenHolding;
import app.net.DeeplinkFragment;
import app.net.HttpRequest;
import app.util.NetworkUtils;

import java.util.HashMap;
import app.util.WalletUtils;
import co.draralix.metawallet.R;
import android.view.View;

public class NftTransferFragment extends DeeplinkFragment {
	public TokenHolding nftRecord;
	public String addressText;
	public String amountText;

	@Override
	public final void handleDeeplink() {
		// The recipient and amount sent here are the raw argument strings, not the parsed
		// addressText and amountText.
		final HashMap params = new HashMap<>();
		params.put("server", NetworkUtils.serverLabel(this.network));
		params.put("from", this.address);
		params.put("to", this.args.getString("address"));
		params.put("amount", this.args.getString("amount"));
		// Missing tag, memo and token arguments are sent as empty strings, not omitted.
		params.put("tag", this.args.getString("tag", ""));
		params.put("memo", this.args.getString("memo", ""));
		params.put("tokenId", this.args.getString("token", ""));
		this.progressDialog.show(this.getString(R.string.lottie_transfer_progress), this.amountText + " " + this.nftRecord.getTokenInfo().getSymbol(), String.format(this.getString(R.string.sending_to_format), WalletUtils.shortAddress(this.addressText)));
		final HttpRequest httpRequest = new HttpRequest("FragmentDLMRC401Transfer");
		// The server reply goes to a CctUploadCallback built with this fragment.
		httpRequest.send(1, new CctUploadCallback(26, this), "https://api.wallet.example/v4/protocol/transfer", "", params);
	}

	@Override
	public final void parseArgs() throws DeeplinkError {
		super.parseArgs();
		this.addressText = this.getAddress("address", true);
		// The token must be resolved before the amount, because the amount's decimal precision
		// comes from its token info.
		this.nftRecord = this.getToken();
		this.amountText = this.getDecimal2("amount", this.nftRecord.getTokenInfo().getDecimals(), true);
	}

	@Override
	public final void showTopic() {
		super.showTopic();
		((TextView)this.binding.titleText).setText(this.getString(R.string.nft_transfer_title_format, this.appName));
		try {
			this.loadingDialog.adapter.currentAddress = this.address;
			this.loadingDialog.adapter.selectedId = this.nftRecord.getTokenInfo().getTokenId();
			this.loadingDialog.adapter.defaultName = this.nftRecord.getTokenInfo().getSymbol();
			// An empty topic hides the topic view.
			if (this.appTopic.isEmpty()) {
				((TextView)this.binding.topicText).setVisibility(View.GONE);
			}
			else {
				((TextView)this.binding.topicText).setVisibility(View.VISIBLE);
				((TextView)this.binding.topicText).setText(this.appTopic);
			}
			this.postPair("Name", this.getOptionalString("name", true));
			this.adapter.addItem(new ListEntry(this.amountText, this.nftRecord));
			this.postEvent(2131886999, this.addressText);
			this.postEvent(2131886499, this.getOptionalString("memo", false));
			this.postEvent(2131886986, this.getOptionalString("tag", false));
			this.adapter.refresh();
		}
		catch (DeeplinkError deeplinkError) {
			// Deeplink errors keep their own code; any other exception is reported with code
			// "9000".
			this.showError(deeplinkError.deeplink, deeplinkError.getMessage());
		}
		catch (Exception ex) {
			this.showError("9000", ex.getMessage());
		}
	}
}
