/*
 * Binds a list of transfer-history records to item_history rows, one row per TransferHistory in
 * itemList. onBindViewHolder resets the reusable row views, then fills a token block from either
 * the record's MRC402 data or its first plain token, adds a date header when the day differs from
 * the previous row, and shows memo, tag, from-wallet address and pending state. The type string is
 * looked up in labelDataSet to pick a caption and background, and failed records are relabelled
 * afterwards. Amount colours come from the three ints given to the constructor, and clicks go
 * through the ActionDispatcher handed to every view holder.
 */
package adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import co.draralix.metawallet.R;
import co.draralix.metawallet.view.ReserveTokenItem;

import app.dispatch.ActionDispatcher;
import app.model.TokenBalance;
import app.model.TokenInfo;
import app.model.TransferHistory;

import app.util.WalletUtils;

import app.text.StringUtil;

import library.version.TaggedWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Colour for amounts of zero or above; colorMuted is used when the amount parses below zero,
     * and fractionColor is passed with either one to WalletUtils.colorAmount.
     */
    public final int colorNormal;
    public final int fractionColor;
    public final int colorMuted;
    public final Context context;
    /**
     * Built once in the constructor and given to every ReserveViewHolder, so all rows report
     * clicks through the same dispatcher and listener.
     */
    public final ActionDispatcher clickHelper;
    /**
     * Pulse animations loaded once and attached to the pending icons of every row whose record has
     * code -9999.
     */
    public final Animation animIn;
    public final Animation animOut;
    /**
     * Backing list for getItemCount and onBindViewHolder; entries may be null, and
     * onBindViewHolder returns early for such an entry.
     */
    public final ArrayList<TransferHistory> itemList = new ArrayList<>();
    /** The same list as itemList. */
    public final ArrayList<TransferHistory> items = itemList;

    /**
     * Maps a record's type string to a NamedCount whose label becomes the caption text and whose
     * count is used as the caption's background drawable id. Types missing here fall back to the
     * raw type string on the plain h background.
     */
    public final HashMap<String, NamedCount> labelDataSet;

    /**
     * color1 becomes colorNormal and color2 becomes colorMuted, with fractionColor in between; all
     * three are plain ints, so the argument order is what decides which colour is used where.
     */
    public HistoryAdapter(Context con, int color1, int fractionColor, int color2, OnTokenClickListener onTokenClickListener) {

        this.colorNormal = color1;
        this.fractionColor = fractionColor;
        this.colorMuted = color2;
        this.context = con;
        // The listener is not kept in a field of this adapter; it is reachable only through this
        // dispatcher.
        this.clickHelper = new ActionDispatcher(this, 10, onTokenClickListener);

        animIn = AnimationUtils.loadAnimation(con, R.anim.pulse_in);
        animOut = AnimationUtils.loadAnimation(con, R.anim.pulse_out);

        // Several types appear under two spellings, such as mrc010_sell and mrc010sell or
        // mrc400_update and mrc400update, so both forms map to the same caption and colour.
        labelDataSet = new HashMap<>();
        labelDataSet.put("mrc010_buy", new NamedCount("MRC010 buy", R.drawable.h_blue));
        labelDataSet.put("mrc010_recv_buy", new NamedCount("MRC010 receive buy", R.drawable.h_blue));
        labelDataSet.put("mrc010_recv_fee_platform", new NamedCount("MRC010 platform fee", R.drawable.h_grey));
        labelDataSet.put("mrc010_recv_item", new NamedCount("MRC010 receive item", R.drawable.h_blue));
        labelDataSet.put("mrc010_recv_sell", new NamedCount("MRC010 receive sell", R.drawable.h_blue));
        labelDataSet.put("mrc010_reqsell", new NamedCount("MRC010 sell request", R.drawable.h_green));
        labelDataSet.put("mrc010_sell", new NamedCount("MRC010 sell", R.drawable.h_green));
        labelDataSet.put("mrc010sell", new NamedCount("MRC010 sell", R.drawable.h_green));
        labelDataSet.put("mrc010_send_item", new NamedCount("MRC010 send item", R.drawable.h_blue));
        labelDataSet.put("mrc010_unreqsell", new NamedCount("MRC010 unrequest sell", R.drawable.h_orange));
        labelDataSet.put("mrc010unsell", new NamedCount("MRC010 unsell", R.drawable.h_orange));
        labelDataSet.put("tokenBurning", new NamedCount("MRC010 burn", R.drawable.h_red));
        labelDataSet.put("tokenIncrease", new NamedCount("MRC010 mint", R.drawable.h_red));
        labelDataSet.put("tokenRegister", new NamedCount("MRC010 create", R.drawable.h_pink));
        labelDataSet.put("token_reserve", new NamedCount("MRC010 reserve", R.drawable.h_pink));
        labelDataSet.put("tokenUpdate", new NamedCount("MRC010 update", R.drawable.h_red));
        labelDataSet.put("transfer", new NamedCount("Transfer", R.drawable.h_cyan));
        labelDataSet.put("multi_transfer", new NamedCount("Multi transfer", R.drawable.h_cyan));
        labelDataSet.put("receive", new NamedCount("Receive", R.drawable.h_receive));
        labelDataSet.put("NewWallet", new NamedCount("Wallet create", R.drawable.h));
        labelDataSet.put("mrc402auction", new NamedCount("MRC402 auction", R.drawable.h_blue));
        labelDataSet.put("mrc402_auctionbuynow", new NamedCount("MRC402 buy now", R.drawable.h_blue));
        labelDataSet.put("mrc402auctionfailure", new NamedCount("MRC402 auction fail", R.drawable.h_teal));
        labelDataSet.put("mrc402_auctionwinning", new NamedCount("MRC402 auction winning", R.drawable.h_blue));
        labelDataSet.put("mrc402_bid", new NamedCount("MRC402 auction bid", R.drawable.h_blue));
        labelDataSet.put("mrc402burn", new NamedCount("MRC402 burn", R.drawable.h_red));
        labelDataSet.put("mrc402_buy", new NamedCount("MRC402 buy", R.drawable.h_blue));
        labelDataSet.put("mrc402create", new NamedCount("MRC402 create", R.drawable.h_pink));
        labelDataSet.put("mrc402melt", new NamedCount("MRC402 melt", R.drawable.h_red));
        labelDataSet.put("mrc402mint", new NamedCount("MRC402 mint", R.drawable.h_red));
        labelDataSet.put("mrc402_recv_auction", new NamedCount("MRC402 receive item", R.drawable.h_blue));
        labelDataSet.put("mrc402_recv_fee_creator", new NamedCount("MRC402 creator fee", R.drawable.h_grey));
        labelDataSet.put("mrc402_recv_fee_platform", new NamedCount("MRC402 platform fee", R.drawable.h_grey));
        labelDataSet.put("mrc402_recv_fee_shareholder", new NamedCount("MRC402 shareholder fee", R.drawable.h_grey));
        labelDataSet.put("mrc402_recv_item", new NamedCount("MRC402 receive item", R.drawable.h_blue));
        labelDataSet.put("mrc402_recv_refund", new NamedCount("MRC402 refund", R.drawable.h_orange));
        labelDataSet.put("mrc402_recv_sell", new NamedCount("MRC402 receive sell", R.drawable.h_blue));
        labelDataSet.put("mrc402sell", new NamedCount("MRC402 sell", R.drawable.h_green));
        labelDataSet.put("mrc402unauction", new NamedCount("MRC402 unauction", R.drawable.h_orange));
        labelDataSet.put("mrc402unsell", new NamedCount("MRC402 unsell", R.drawable.h_orange));
        labelDataSet.put("mrc402update", new NamedCount("MRC402 update", R.drawable.h_red));
        labelDataSet.put("receive_mrc402", new NamedCount("MRC402 receive", R.drawable.h_receive));
        labelDataSet.put("transfer_mrc402", new NamedCount("MRC402 transfer", R.drawable.h_cyan));
        labelDataSet.put("mrc400create", new NamedCount("MRC400 create", R.drawable.h_pink));
        labelDataSet.put("mrc400_update", new NamedCount("MRC400 update", R.drawable.h_red));
        labelDataSet.put("mrc400update", new NamedCount("MRC400 update", R.drawable.h_red));
        labelDataSet.put("mrc401auction", new NamedCount("MRC401 auction", R.drawable.h_blue));
        labelDataSet.put("mrc401_auctionbid", new NamedCount("MRC401 bid", R.drawable.h_blue));
        labelDataSet.put("mrc401_auctionfailure", new NamedCount("MRC401 auction fail", R.drawable.h_teal));
        labelDataSet.put("mrc401_bid", new NamedCount("MRC401 bid", R.drawable.h_blue));
        labelDataSet.put("mrc401_create", new NamedCount("MRC401 create", R.drawable.h_pink));
        labelDataSet.put("mrc401create", new NamedCount("MRC401 create", R.drawable.h_pink));
        labelDataSet.put("mrc401_fee", new NamedCount("MRC401 fee", R.drawable.h_grey));
        labelDataSet.put("mrc401_melt", new NamedCount("MRC401 melt", R.drawable.h_red));
        labelDataSet.put("mrc401_payment", new NamedCount("MRC401 payment", R.drawable.h_blue));
        labelDataSet.put("mrc401_recv_auction", new NamedCount("MRC401 receive item", R.drawable.h_blue));
        labelDataSet.put("mrc401_recv_fee", new NamedCount("MRC401 receive fee", R.drawable.h_grey));
        labelDataSet.put("mrc401_recv_melt", new NamedCount("MRC401 receive melt", R.drawable.h_blue));
        labelDataSet.put("mrc401_recv_meltfee", new NamedCount("MRC401 receive melt fee", R.drawable.h_blue));
        labelDataSet.put("mrc401_recv_refund", new NamedCount("MRC401 receive refund", R.drawable.h_teal));
        labelDataSet.put("mrc401sell", new NamedCount("MRC401 sell", R.drawable.h_blue));
        labelDataSet.put("mrc401transfer", new NamedCount("MRC401 transfer", R.drawable.h_cyan));
        labelDataSet.put("mrc401unauction", new NamedCount("MRC401 unauction", R.drawable.h_orange));
        labelDataSet.put("mrc401unsell", new NamedCount("MRC401 unsell", R.drawable.h_orange));
        labelDataSet.put("mrc401update", new NamedCount("MRC401 update", R.drawable.h_red));
    }

    @Override
    public final int getItemCount() {
        return itemList.size();
    }

    /**
     * Every row uses the same layout, so viewType is ignored; each holder receives the shared
     * clickHelper.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ReserveViewHolder(view, clickHelper);
    }

    /**
     * Holders are recycled, so every view whose visibility or text depends on the record is set on
     * each call, either directly or through the reset block below.
     */
    @Override
    public final void onBindViewHolder(ViewHolder holder, final int indexPos) {
        ReserveViewHolder viewHolder = (ReserveViewHolder) holder;
        TransferHistory history = itemList.get(indexPos);

        // A null entry leaves the holder as it is and skips all binding below.
        if (history == null) {
            return;
        }

        View tokenList = viewHolder.binding.tokenList;
        View itemDate = viewHolder.binding.itemDate;
        View itemMemo = viewHolder.binding.itemMemo;
        View itemTag = viewHolder.binding.itemTag;
        TextView textAddr = viewHolder.binding.textAddr;
        TextView textDate = viewHolder.binding.textDate;
        TextView textAmount = viewHolder.binding.textAmount;
        TextView textTime = viewHolder.binding.textTime;
        TextView textMemo = viewHolder.binding.textMemo;
        TextView textLabel = viewHolder.binding.textLabel;
        TextView textTag = viewHolder.binding.textTag;
        TextView textSymbol = viewHolder.binding.textSymbol;

        ImageView mrc402Icon = (ImageView) viewHolder.binding.mrc402Icon;
        ImageView pending = (ImageView) viewHolder.binding.pending;
        ImageView pendingIcon = (ImageView) viewHolder.binding.pendingIcon;
        ImageView pendingTriangle = (ImageView) viewHolder.binding.pendingTriangle;
        ImageView dateSeparator = viewHolder.binding.dateSeparator;

        ReserveTokenItem itemToken1 = (ReserveTokenItem) viewHolder.binding.itemToken1;
        ReserveTokenItem itemToken2 = (ReserveTokenItem) viewHolder.binding.itemToken2;
        ReserveTokenItem itemToken3 = (ReserveTokenItem) viewHolder.binding.itemToken3;
        ReserveTokenItem itemToken4 = (ReserveTokenItem) viewHolder.binding.itemToken4;
        ReserveTokenItem itemToken5 = (ReserveTokenItem) viewHolder.binding.itemToken5;

        // The timestamp is taken as seconds while Date wants milliseconds, so 1,700,000,000
        // becomes 1,700,000,000,000; the time text follows the device's 12- or 24-hour setting.
        Date date = new Date((long) history.getTimestamp() * 1000);
        textTime.setText(DateFormat.getTimeFormat(context).format(date));

        // The optional parts are reset first: the five reserve rows, itemDate and the lock marker
        // are only turned back on by the branches below, so a recycled holder does not keep them
        // from an earlier record.
        itemToken1.setVisibility(View.GONE);
        itemToken2.setVisibility(View.GONE);
        itemToken3.setVisibility(View.GONE);
        itemToken4.setVisibility(View.GONE);
        itemToken5.setVisibility(View.GONE);
        itemDate.setVisibility(View.GONE);
        pending.setVisibility(View.GONE);

        // Rows are grouped by the formatted day string, not by raw timestamps, so two records on
        // the same day compare equal even if they are hours apart.
        String stringDate = WalletUtils.formatDate(context, history.getTimestamp());
        // Stays false when the previous entry is null, so a row that follows a null entry never
        // gets a header.
        boolean dateFirstInGroup = false;
        if (indexPos == 0) {
            dateFirstInGroup = true;
        } else {
            // Example: if positions 3 and 4 format to the same day string, position 4 gets no
            // header; if its day differs, position 4 starts a new group.
            if (itemList.get(indexPos - 1) != null) {
                dateFirstInGroup = !(WalletUtils.formatDate(context, itemList.get(indexPos - 1).getTimestamp()).equals(stringDate));
            }
        }

        // Records carrying MRC402 data take this branch. Otherwise the first plain token is shown,
        // and with neither, the token block is hidden.
        if (history.getMrc402() != null) {
            tokenList.setVisibility(View.VISIBLE);
            // Records in this branch show a fixed string resource as the symbol, not a symbol
            // taken from the record.
            textSymbol.setText(R.string.title_mrc402_token_balance);

            // An empty image URL sets the built-in token icon without loading anything; otherwise
            // TaggedWrapper loads the URL, with token_icon and token_icon_error passed as its two
            // drawable arguments.
            if (history.getMrc402().getImageUrl().isEmpty()) {
                mrc402Icon.setImageResource(R.drawable.token_icon);
            } else {
                new TaggedWrapper(5).loadImage(history.getMrc402().getImageUrl(), mrc402Icon, R.drawable.token_icon, R.drawable.token_icon_error, null);
            }

            // getAmount must be a decimal string, because new BigDecimal throws
            // NumberFormatException otherwise; negative amounts are drawn with colorMuted, and
            // zero or positive amounts with colorNormal.
            if (new BigDecimal(history.getAmount()).compareTo(BigDecimal.ZERO) < 0) {
                textAmount.setText(WalletUtils.colorAmount(history.getAmount(), colorMuted, fractionColor));
            } else {
                textAmount.setText(WalletUtils.colorAmount(history.getAmount(), colorNormal, fractionColor));
            }

            // Only these four types fill reserve rows; every other MRC402 type leaves all five
            // rows hidden by the reset above.
            switch (history.getType()) {
                case "mrc402create":
                case "mrc402melt":
                case "mrc402burn":
                case "mrc402mint":
                    // The five row views in layout order, so the n-th reserve entry lands in
                    // itemToken n, one row per entry; the reserve list is expected to hold no more
                    // than five entries.
                    ArrayList<ReserveTokenItem> reserveTokenItems = new ArrayList<>();
                    reserveTokenItems.add(itemToken1);
                    reserveTokenItems.add(itemToken2);
                    reserveTokenItems.add(itemToken3);
                    reserveTokenItems.add(itemToken4);
                    reserveTokenItems.add(itemToken5);

                    int indexI = 0;
                    // The record amount, negated and written as a plain string, is used below as
                    // the multiplier for each reserve amount; a record amount of 2 gives -2.
                    String amount = new BigDecimal(history.getAmount()).multiply(new BigDecimal(-1)).toPlainString();
                    // Each reserve entry fills one row with the token image, the symbol, the id
                    // formatted through title_mrc402_token_id, and the reserve amount multiplied
                    // by the negated record amount.
                    for (TokenBalance reserve : history.getMrc402().getReserve()) {
                        Long tokenId = reserve.getToken().getId();
                        String tokenSymbol = reserve.getToken().getSymbol();
                        String tokenImage = reserve.getToken().getImage();
                        String tokenAmount = reserve.getAmount();

                        reserveTokenItems.get(indexI).setVisibility(View.VISIBLE);
                        ReserveTokenItem reserveItem = reserveTokenItems.get(indexI);
                        new TaggedWrapper(5).loadImage(tokenImage, (ImageView) reserveItem.binding.tokenIcon, R.drawable.token_icon, R.drawable.token_icon_error, null);
                        BigDecimal reserveAmount = new BigDecimal(tokenAmount);
                        // The row's own colours are used here, not the adapter's. The product is
                        // muted when the negated amount is below zero, which happens when the
                        // record amount is positive: record 2 with reserve 10 shows -20 muted, and
                        // record -3 with reserve 1.5 shows 4.5 in the normal colour.
                        int amountColor = reserveItem.colorNormal;
                        if (new BigDecimal(amount).compareTo(BigDecimal.ZERO) < 0) {
                            amountColor = reserveItem.colorMuted;
                        }
                        reserveItem.binding.textAmount.setText(WalletUtils.colorAmount(reserveAmount.multiply(new BigDecimal(amount)).toPlainString(), amountColor, reserveItem.fractionColor));
                        ((TextView) reserveItem.binding.textSymbol).setText(tokenSymbol);
                        ((TextView) reserveItem.binding.textTokenId).setText(reserveItem.context.getString(R.string.title_mrc402_token_id, tokenId));

                        indexI++;
                    }

                    // itemDate is revealed only when at least one reserve row was filled; an empty
                    // reserve list keeps it hidden.
                    if (indexI > 0) {
                        itemDate.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    break;
            }
        } else if (history.getTokens().size() > 0) {
            tokenList.setVisibility(View.VISIBLE);

            // A null first token skips the symbol and the icon, but the amount below is still
            // shown.
            TokenInfo tokenInfo = history.getTokens().get(0);

            if (tokenInfo != null) {
                textSymbol.setText(tokenInfo.getSymbol());
                if (tokenInfo.getImage().isEmpty()) {
                    mrc402Icon.setImageResource(R.drawable.token_icon);
                } else {
                    new TaggedWrapper(5).loadImage(tokenInfo.getImage(), mrc402Icon, R.drawable.token_icon, R.drawable.token_icon_error, null);
                }
            }

            if (new BigDecimal(history.getAmount()).compareTo(BigDecimal.ZERO) < 0) {
                textAmount.setText(WalletUtils.colorAmount(history.getAmount(), colorMuted, fractionColor));
            } else {
                textAmount.setText(WalletUtils.colorAmount(history.getAmount(), colorNormal, fractionColor));
            }

            // The lock marker appears only in this branch and only when getIsLock() equals 1;
            // records carrying MRC402 data never show it.
            if (history.getIsLock() == 1) {
                pending.setVisibility(View.VISIBLE);
            }
        } else {
            // Records with neither MRC402 data nor tokens hide the tokenList container.
            tokenList.setVisibility(View.GONE);
        }

        // The header text shows on the first row of each day; the separator only appears from the
        // second group on, because position 0 has no row above it.
        if (dateFirstInGroup) {
            textDate.setText(stringDate);
            textDate.setVisibility(View.VISIBLE);
            if (indexPos > 0) {
                dateSeparator.setVisibility(View.VISIBLE);
            } else {
                dateSeparator.setVisibility(View.GONE);
            }
        } else {
            textDate.setVisibility(View.GONE);
            dateSeparator.setVisibility(View.GONE);
        }

        // getMemo() and getTag() must be non-null. Each one is shown together with its container
        // only when it is non-empty, and both views are switched together so a recycled row never
        // shows an empty box.
        if (history.getMemo().isEmpty()) {
            textMemo.setVisibility(View.GONE);
            itemMemo.setVisibility(View.GONE);
        } else {
            textMemo.setVisibility(View.VISIBLE);
            itemMemo.setVisibility(View.VISIBLE);
            textMemo.setText(history.getMemo());
        }

        // Same rule as the memo above, applied to the tag text and its container.
        if (history.getTag().isEmpty()) {
            textTag.setVisibility(View.GONE);
            itemTag.setVisibility(View.GONE);
        } else {
            textTag.setVisibility(View.VISIBLE);
            itemTag.setVisibility(View.VISIBLE);
            textTag.setText(history.getTag());
        }

        // The address shown is always the from-wallet address, whatever type the record has.
        textAddr.setText(history.getFromWalletAddress());

        // Code -9999 marks a pending record: the triangle gets animOut and the icon gets animIn,
        // both are started and then made visible; any other code hides both.
        if (history.getCode() == -9999) {
            pendingTriangle.setAnimation(animOut);
            pendingIcon.setAnimation(animIn);
            pendingTriangle.getAnimation().start();
            pendingIcon.getAnimation().start();

            pendingTriangle.setVisibility(View.VISIBLE);
            pendingIcon.setVisibility(View.VISIBLE);
        } else {
            pendingTriangle.setVisibility(View.GONE);
            pendingIcon.setVisibility(View.GONE);
        }

        // The label starts as the raw type with the default drawable h, and both are replaced by
        // the mapped NamedCount when the type is known. For example, "transfer" becomes "Transfer"
        // on h_cyan, while an unmapped "foo" stays "foo" on h.
        NamedCount countLabel = labelDataSet.get(history.getType());
        String label = history.getType();
        int labelDrawable = R.drawable.h;

        if (countLabel != null) {
            label = countLabel.label;
            labelDrawable = countLabel.count;
        }

        // Code 1 overrides the lookup: the label is passed with "Fail " to StringUtil.withPrefix,
        // and the background becomes h_fail whatever the type mapped to.
        if (history.getCode() == 1) {
            label = StringUtil.withPrefix("Fail ", label);
            labelDrawable = R.drawable.h_fail;
        }

        textLabel.setText(label);
        textLabel.setBackgroundResource(labelDrawable);
    }
}
