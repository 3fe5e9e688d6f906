/*
 * Shows the wallet's token holdings from items as item_transfer rows, each with an icon, name, id,
 * amount and symbol. A row also gets a locked-amount line when its lock amount is above zero, and
 * pulsing pending icons when a pending transfer of that token is stored locally. Each bind runs a
 * Realm query against TransferHistory for the current address and server, so the pending state
 * reflects the database at bind time. Filtering goes through ListFilter, which is given this
 * adapter, and taps reach the listener through the shared ActionDispatcher that ItemViewHolder
 * reads back.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.R;

import app.dispatch.ActionDispatcher;
import app.model.TokenHolding;
import app.model.TransferHistory;

import app.util.WalletUtils;

import io.realm.RealmQuery;

import library.version.TaggedWrapper;

import app.util.NetworkUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TransferAdapter extends RecyclerView.Adapter {
    public final Animation animIn;
    public final Animation animOut;
    /**
     * Rows currently shown; getItemCount and ItemViewHolder.onClick both index into this list, so
     * row positions must match it.
     */
    public final ArrayList<TokenHolding> items = new ArrayList<>();
    public final AppController app;
    public final int colorMuted;
    public final Context context;
    public final ActionDispatcher clickHelper;
    public final int colorNormal;
    /**
     * Last text passed to applyFilter; empty until the first call.
     */
    public String filterText = "";
    public final ListFilter filter;
    public final int fractionColor;

    public final ArrayList<TokenHolding> extraItems = new ArrayList<>();
    // The names the wallet screen reads: the shown rows and the unfiltered holdings.
    public final ArrayList<TokenHolding> displayedItems = items;
    public final ArrayList<TokenHolding> allItems = extraItems;

    public TransferAdapter(Context context, int color1, int fractionColor, int color2, OnTokenHoldingClickListener onTokenClickListener) {
        this.app = AppController.getInstance();
        this.filter = new ListFilter(this, 6);
        this.colorNormal = color1;
        this.fractionColor = fractionColor;
        this.colorMuted = color2;
        this.context = context;
        this.clickHelper = new ActionDispatcher(this, 11, onTokenClickListener);

        this.animIn = AnimationUtils.loadAnimation(context, R.anim.pulse_in);
        this.animOut = AnimationUtils.loadAnimation(context, R.anim.pulse_out);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer, parent, false);
        return new ItemViewHolder(view, this.clickHelper);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int indexPos) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        TokenHolding record = items.get(indexPos);

        new TaggedWrapper(5).loadImage(record.getToken().getImage(), viewHolder.tokenIcon, R.drawable.token_icon, R.drawable.token_icon_error, null);

        viewHolder.nameText.setText(record.getToken().getName());
        // Uses the same title_mrc402_token_id string as HistoryAdapter to format the token id.
        viewHolder.detailText.setText(context.getString(R.string.title_mrc402_token_id, record.getToken().getId()));
        viewHolder.amountText.setText(WalletUtils.colorAmount(record.getAmount(), colorNormal, fractionColor));
        viewHolder.symbolText.setText(record.getToken().getSymbol());

        // pending transfer of this token for the current wallet and server
        RealmQuery query = AppController.getRealm().where(TransferHistory.class);
        // All five conditions must match. Only the first matching record is needed, because the
        // row shows one marker no matter how many transfers are pending.
        query.equalTo("address", app.getCurrentAddress());
        query.equalTo("server", NetworkUtils.getServerKey(app.getServerType()));
        query.equalTo("code", -9999);
        query.equalTo("token.id", record.getToken().getId());
        query.equalTo("type", "transfer");
        TransferHistory item = (TransferHistory) query.findFirst();

        // Both icons are set on every bind and are shown and animated only when a pending record
        // was found, so a recycled row never keeps an old marker.
        if (item == null) {
            viewHolder.pendingIcon.setVisibility(View.GONE);
            viewHolder.pendingBadge.setVisibility(View.GONE);
        } else {
            viewHolder.pendingIcon.setAnimation(animOut);
            viewHolder.pendingBadge.setAnimation(animIn);
            viewHolder.pendingIcon.getAnimation().start();
            viewHolder.pendingBadge.getAnimation().start();

            viewHolder.pendingIcon.setVisibility(View.VISIBLE);
            viewHolder.pendingBadge.setVisibility(View.VISIBLE);
        }

        // compareTo below 1 means zero or negative, so a lock amount of 0 hides the lock line
        // while 0.5 shows it in colorMuted with the token symbol. The lock amount must parse as a
        // decimal.
        if (new BigDecimal(record.getLockAmount()).compareTo(BigDecimal.ZERO) < 1) {
            viewHolder.thumbIcon.setVisibility(View.GONE);
            viewHolder.valueText.setVisibility(View.GONE);
            viewHolder.lockSymbolText.setVisibility(View.GONE);
        } else {
            viewHolder.thumbIcon.setVisibility(View.VISIBLE);
            viewHolder.valueText.setVisibility(View.VISIBLE);
            viewHolder.lockSymbolText.setVisibility(View.VISIBLE);

            viewHolder.valueText.setText(WalletUtils.colorAmount(record.getLockAmount(), colorMuted, fractionColor));
            viewHolder.lockSymbolText.setText(record.getToken().getSymbol());
        }
    }

    /**
     * Animations cancelled in onViewDetachedFromWindow are restarted when the row comes back, but
     * only for rows whose pending icon is visible.
     */
    @Override
    public final void onViewAttachedToWindow(ViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if (viewHolder.pendingIcon.getVisibility() == View.VISIBLE) {
            viewHolder.pendingIcon.setAnimation(this.animOut);
            viewHolder.pendingBadge.setAnimation(this.animIn);

            viewHolder.pendingIcon.getAnimation().start();
            viewHolder.pendingBadge.getAnimation().start();
        }
    }

    /**
     * Stops the pulse on rows that leave the screen; the null checks cover rows that never had an
     * animation set.
     */
    @Override
    public final void onViewDetachedFromWindow(ViewHolder holder) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        if (viewHolder.pendingIcon.getAnimation() != null) {
            viewHolder.pendingIcon.getAnimation().cancel();
        }

        if (viewHolder.pendingBadge.getAnimation() != null) {
            viewHolder.pendingBadge.getAnimation().cancel();
        }
    }

    /**
     * Stores the text, runs the filter, and returns items.size() as it stands when the call
     * returns.
     */
    public final int applyFilter(String text) {
        this.filterText = text;
        this.filter.filter(text);
        return this.items.size();
    }

    // The names the token picker (BottomDialog) calls.
    public final int search(String text) {
        return applyFilter(text);
    }

    /**
     * Follows the same delivery path as a row tap, reading the listener from the dispatcher's
     * payload.
     */
    public final void onItemClick(TokenHolding item) {
        ((OnTokenHoldingClickListener) this.clickHelper.payload).onItemClick(item);
    }
}
