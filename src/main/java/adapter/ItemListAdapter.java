/*
 * Backs a RecyclerView in one of two fixed modes, chosen by which constructor runs. In mode 0 it
 * holds ListEntry objects and binds them into DeeplinkViewHolder rows; in mode 1 it holds RowData
 * objects and binds them into RowViewHolder rows. The viewType field records the mode, and
 * onCreateViewHolder, onBindViewHolder and the listener cast all branch on it rather than on
 * RecyclerView's per-item view type. Callers must use the add methods that match the mode, or the
 * casts in onBindViewHolder throw ClassCastException. Then they call refresh, because no add
 * method notifies the view.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import bindings.RowBinding;
import app.callbacks.CctUploadCallback;
import app.callbacks.MultiRoleCallback;
import co.draralix.metawallet.R;
import co.draralix.metawallet.view.DeeplinkItem;
import app.dispatch.ActionDispatcher;
import library.version.TaggedWrapper;
import listeners.ChildListListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.util.DeeplinkTypeMapper;

import java.text.MessageFormat;
import java.util.ArrayList;
import app.util.WalletUtils;

public final class ItemListAdapter extends RecyclerView.Adapter {
    /**
     * Shared by both modes: each entry is a ListEntry in mode 0 or a RowData in mode 1, and
     * getItemCount reports its size.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Holds a CctUploadCallback in mode 0 or an ActionDispatcher in mode 1. onCreateViewHolder
     * casts it according to viewType and hands the same instance to every holder it creates.
     */
    public final Object listener;
    public final Context context;

    /**
     * Mode 0 constructor: wraps this adapter and the callback in a CctUploadCallback with tag 2.
     */
    public ItemListAdapter(Context context, final MultiRoleCallback callback) {
        this.viewType = 0;
        this.listener = new CctUploadCallback(this, callback, 2);
        this.context = context;
    }

    /**
     * Mode 1 constructor: wraps this adapter and the fragment in an ActionDispatcher with tag 9.
     */
    public ItemListAdapter(Context context, OnItemClickListener fragment) {
        this.viewType = 1;
        this.listener = new ActionDispatcher(this, 9, fragment);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // The viewType argument from RecyclerView is ignored, so every row of one adapter uses the
        // same layout and holder, chosen by the mode field.
        switch (this.viewType) {
            case 0: {
                // Inflating with attachToRoot false lets RecyclerView add the row itself while
                // still taking layout params from the parent.
                View row = LayoutInflater.from(group.getContext()).inflate(R.layout.list_item, group, false);
                return new DeeplinkViewHolder(row, (CctUploadCallback) this.listener);
            }

            default: {
                View row = LayoutInflater.from(context).inflate(2131558483, group, false);
                return new RowViewHolder(row, (ActionDispatcher) this.listener);
            }
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                DeeplinkViewHolder deeplinkHolder = (DeeplinkViewHolder) holder;
                DeeplinkItem deeplinkItem = deeplinkHolder.deeplinkItem;
                ListEntry item = (ListEntry) items.get(position);

                String label = item.tag;
                String content = item.name;
                int labelRes = item.labelRes;
                String value = item.text;

                // Resolve string resource label if needed
                if (label == null && labelRes > 0) {
                    // A label from tag wins. The resource is read only when tag is null and
                    // labelRes is positive, so a labelRes of 0 leaves label null.
                    label = context.getTheme().getResources().getString(labelRes);
                }

                // Dispatch by type
                switch (DeeplinkTypeMapper.typeIndex(item.type)) {
                    // Most branches pass updateState the type index plus one (0→1, 1→2, 3→4, and
                    // so on up to 10→11); index 2 calls setLabel instead.
                    case 0:
                        deeplinkItem.updateState(1, label);
                        // addItemIfValid already rejected null or empty text for this type.
                        // Whitespace-only text such as "  " passes that check but is caught by
                        // trim here, which hides the divider instead of showing blank text.
                        if (value.trim().isEmpty()) {
                            deeplinkItem.binding.divider.setVisibility(View.GONE);
                        } else {
                            deeplinkItem.binding.textPrimary.setText(value);
                        }
                        break;

                    case 1:
                        deeplinkItem.updateState(2, label);
                        // Follows the same whitespace rule as index 0, but writes to the secondary
                        // text view.
                        if (value.trim().isEmpty()) {
                            deeplinkItem.binding.divider.setVisibility(View.GONE);
                        } else {
                            deeplinkItem.binding.textSecondary.setText(value);
                        }
                        break;

                    case 2:
                        deeplinkItem.setLabel(label);
                        break;

                    case 3:
                        deeplinkItem.updateState(4, label);
                        // The label view collapses when the label is empty; both texts are set
                        // either way.
                        if (label.isEmpty()) {
                            deeplinkItem.binding.labelView.setVisibility(View.GONE);
                        } else {
                            deeplinkItem.binding.labelView.setVisibility(View.VISIBLE);
                        }
                        deeplinkItem.binding.labelView.setText(label);
                        deeplinkItem.binding.detailView.setText(value);
                        break;

                    case 4:
                        // Here id is read as a timestamp, where -1 marks an entry still in
                        // progress.
                        long timestamp = item.id;
                        String iconUrl = item.address;
                        String secondaryText = item.symbol;

                        deeplinkItem.updateState(5, label);

                        // The image source is item.symbol; item.address is what goes into
                        // valueView below.
                        TaggedWrapper imageLoader = new TaggedWrapper(5);
                        imageLoader.loadImage(secondaryText, deeplinkItem.binding.iconView,
                                R.drawable.ic_image, R.drawable.ic_blank, null);

                        // With a non-empty value, name becomes the title, the value is shown as
                        // the colored amount, and address fills the value line. Otherwise only the
                        // value line shows, and it holds the name.
                        if (value != null && !value.isEmpty()) {
                            deeplinkItem.binding.amountView.setVisibility(View.VISIBLE);
                            deeplinkItem.binding.titleView.setVisibility(View.VISIBLE);
                            deeplinkItem.binding.valueView.setVisibility(View.VISIBLE);

                            deeplinkItem.binding.titleView.setText(content);
                            deeplinkItem.binding.amountView.setText(
                                    WalletUtils.colorAmount(value, deeplinkItem.primaryColor, deeplinkItem.secondaryColor)
                            );
                            deeplinkItem.binding.valueView.setText(iconUrl);
                        } else {
                            deeplinkItem.binding.amountView.setVisibility(View.GONE);
                            deeplinkItem.binding.titleView.setVisibility(View.GONE);
                            deeplinkItem.binding.valueView.setVisibility(View.VISIBLE);
                            deeplinkItem.binding.valueView.setText(content);
                        }

                        // Only -1 selects the in-progress string; any other value, including 0, is
                        // formatted through block_time_format.
                        if (timestamp == -1) {
                            deeplinkItem.binding.timeView.setText(deeplinkItem.context.getString(R.string.in_progress));
                        } else {
                            deeplinkItem.binding.timeView.setText(
                                    deeplinkItem.context.getString(R.string.block_time_format, timestamp)
                            );
                        }
                        break;

                    case 5:
                        throw null;

                    case 6:
                        throw null;

                    case 7:
                        // Builds a fresh horizontal child list on each bind: a new Mrc401Adapter
                        // whose state starts at item.index, a new LinearLayoutManager, and a copy
                        // of the entry's children.
                        String titleForList = label;
                        ArrayList childItems = item.children;
                        int childIndex = item.index;

                        deeplinkItem.updateState(8, label);
                        deeplinkItem.binding.summaryView.setVisibility(View.GONE);
                        deeplinkItem.binding.headerView.setVisibility(View.VISIBLE);

                        deeplinkItem.getContext();
                        MultiRoleCallback childClickHandler = new MultiRoleCallback(14);
                        Mrc401Adapter adapter = new Mrc401Adapter(childClickHandler);
                        adapter.state = childIndex;

                        // Orientation 0 is LinearLayoutManager.HORIZONTAL. Nested scrolling is
                        // turned off so the child list does not pass its scrolls to enclosing
                        // scrolling parents.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(deeplinkItem.getContext(), 0, false);
                        deeplinkItem.layoutManager = layoutManager;
                        deeplinkItem.binding.childList.setLayoutManager(layoutManager);
                        deeplinkItem.binding.childList.setAdapter(adapter);
                        deeplinkItem.binding.childList.setNestedScrollingEnabled(false);

                        TextView headerView = deeplinkItem.binding.headerView;
                        // The header always starts at 1. For example, label "Cards" with 3
                        // children gives "Cards (1/3)". MessageFormat groups large counts, such as
                        // 1000 shown as "1,000" in locales that use a comma.
                        String headerFormat = "{0} ({1}/{2})";
                        Object[] headerArgs = new Object[]{titleForList, 1, childItems.size()};
                        headerView.setText(MessageFormat.format(headerFormat, headerArgs));

                        // Detached before the scroll listeners are replaced and attached again
                        // afterwards, so it ends up bound to this child list.
                        deeplinkItem.items.attachToRecyclerView(null);
                        // Clearing first keeps a recycled holder from also running the listener
                        // left by the entry it showed before.
                        deeplinkItem.binding.childList.clearOnScrollListeners();
                        deeplinkItem.binding.childList.addOnScrollListener(
                                new ChildListListener(deeplinkItem, titleForList, childItems, 0)
                        );

                        deeplinkItem.items.attachToRecyclerView(deeplinkItem.binding.childList);

                        // Clear followed by addAll copies the entry's children into the child
                        // adapter's own list.
                        adapter.items.clear();
                        adapter.items.addAll(childItems);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                        break;

                    case 8:
                        // balance goes into balanceView and symbol is the image source. The value
                        // is colored with the holder's two colors, as in index 4.
                        String tokenAddress = item.balance;
                        String tokenSymbol = item.symbol;

                        deeplinkItem.updateState(9, label);

                        TaggedWrapper jsonLoader = new TaggedWrapper(5);
                        jsonLoader.loadImage(tokenSymbol, deeplinkItem.binding.iconView2,
                                R.drawable.ic_image, R.drawable.ic_blank, null);

                        deeplinkItem.binding.nameView.setText(content);
                        deeplinkItem.binding.amountTextView.setText(
                                WalletUtils.colorAmount(value, deeplinkItem.primaryColor, deeplinkItem.secondaryColor)
                        );
                        deeplinkItem.binding.balanceView.setText(tokenAddress);
                        break;

                    case 9:
                        // Uses the entry's text as the image source, with the large placeholder
                        // drawable for both loading and failure.
                        String imageUrl = item.text;

                        deeplinkItem.updateState(10, label);

                        TaggedWrapper imageWrapper = new TaggedWrapper(5);
                        imageWrapper.loadImage(imageUrl, deeplinkItem.binding.iconView3,
                                R.drawable.ic_img_big, R.drawable.ic_img_big, null);
                        break;

                    case 10:
                        // Passes the fixed label "LINE" instead of the entry's label.
                        deeplinkItem.updateState(11, "LINE");
                        break;

                    default:
                        break;
                }
                // Returning here keeps the mode 0 block from falling into the RowData branch,
                // which would cast this holder to RowViewHolder.
                return;
            }

            default: {
                RowViewHolder rowHolder = (RowViewHolder) holder;
                RowData row = (RowData) items.get(position);
                // A null entry leaves the recycled row exactly as it was last bound.
                if (row != null) {
                    boolean highlighted = row.highlighted;
                    String link = row.link;
                    String title = row.title;
                    String value = row.value;
                    RowBinding binding = rowHolder.binding;
                    View textRow = (ConstraintLayout) binding.textRow;
                    View pairRow = (ConstraintLayout) binding.pairRow;
                    // textRow is hidden along with the other sections so a recycled holder shows
                    // only the section for this entry's type.
                    textRow.setVisibility(View.GONE);
                    View secondPairRow = (ConstraintLayout) binding.secondPairRow;
                    View infoRow = binding.infoRow;
                    View detailRow = (ConstraintLayout) binding.detailRow;
                    View spacer = binding.spacer;
                    TextView headerTitle = (TextView) binding.headerTitle;
                    TextView headerSubtitle = (TextView) binding.headerSubtitle;
                    TextView titleText = binding.titleText;
                    TextView messageText = binding.messageText;
                    TextView valueText = binding.valueText;

                    // Hide every row, then show the one that matches the entry type
                    pairRow.setVisibility(View.GONE);
                    headerSubtitle.setVisibility(View.GONE);
                    spacer.setVisibility(View.GONE);
                    messageText.setVisibility(View.GONE);
                    headerTitle.setVisibility(View.GONE);
                    detailRow.setVisibility(View.GONE);
                    infoRow.setVisibility(View.GONE);
                    secondPairRow.setVisibility(View.GONE);

                    switch (DeeplinkTypeMapper.typeIndex(row.type)) {
                        case 0:
                            textRow.setVisibility(View.VISIBLE);
                            titleText.setText(title);
                            // The title is bold only when a value accompanies it.
                            if (value.isEmpty()) {
                                titleText.setTypeface(null, Typeface.NORMAL);
                            } else {
                                titleText.setTypeface(null, Typeface.BOLD);
                            }
                            // A non-empty link underlines the value through an HTML <u> tag; the
                            // value text is displayed, not the link.
                            if (!link.isEmpty()) {
                                valueText.setText(Html.fromHtml("<u>" + value + "</u>", Html.FROM_HTML_MODE_LEGACY));
                            } else {
                                valueText.setText(value);
                            }
                            // highlighted picks between two color resources. The message row below
                            // uses the same pair.
                            if (highlighted) {
                                valueText.setTextColor(context.getColor(2131099665));
                            } else {
                                valueText.setTextColor(context.getColor(2131099657));
                            }
                            break;

                        case 1:
                            pairRow.setVisibility(View.VISIBLE);
                            binding.pairTitle.setText(title);
                            binding.pairValue.setText(value);
                            break;

                        case 2:
                            secondPairRow.setVisibility(View.VISIBLE);
                            binding.secondPairTitle.setText(title);
                            binding.secondPairValue.setText(value);
                            break;

                        case 3:
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText(title);
                            if (highlighted) {
                                messageText.setTextColor(context.getColor(2131099665));
                            } else {
                                messageText.setTextColor(context.getColor(2131099657));
                            }
                            break;

                        case 4:
                            headerTitle.setVisibility(View.VISIBLE);
                            headerTitle.setText(title);
                            // The subtitle, hidden above, reappears only for a non-empty value.
                            if (!value.isEmpty()) {
                                headerSubtitle.setVisibility(View.VISIBLE);
                                headerSubtitle.setText(value);
                            }
                            break;

                        case 5:
                            infoRow.setVisibility(View.VISIBLE);
                            binding.infoTitle.setText(title);
                            binding.infoValue.setText(value);
                            break;

                        case 6:
                            textRow.setVisibility(View.VISIBLE);
                            titleText.setText(title);
                            titleText.setTypeface(null, Typeface.NORMAL);
                            // Unlike index 0, the underlined text is the link itself, and the
                            // color is always the non-highlighted one.
                            valueText.setText(Html.fromHtml("<u>" + link + "</u>", Html.FROM_HTML_MODE_LEGACY));
                            valueText.setTextColor(context.getColor(2131099657));
                            break;

                        case 7:
                            detailRow.setVisibility(View.VISIBLE);
                            new TaggedWrapper(5).loadImage(row.imageUrl, binding.detailImage,
                                    R.drawable.ic_image, R.drawable.ic_blank, null);
                            ((TextView) binding.detailName).setText(row.name);
                            ((TextView) binding.detailTime).setText(
                                    context.getString(R.string.block_time_format, Long.valueOf(row.timestamp))
                            );
                            // The amount goes through WalletUtils.formatAmount with -1 as its
                            // first argument; the timestamp is boxed for the format string.
                            binding.detailAmount.setText(WalletUtils.formatAmount(-1, row.amount));
                            ((TextView) binding.detailDescription).setText(row.description);
                            break;

                        case 8:
                            spacer.setVisibility(View.VISIBLE);
                            break;

                        default:
                            break;
                    }
                }
                return;
            }
        }
    }

    /**
     * Puts name and symbol in the first two slots and empty strings in the other text slots. Like
     * the other String-based adders, it is for mode 1 and does not notify.
     */
    public void addItem(String name, String symbol, String logoUrl, String balance, boolean highlighted) {
        items.add(new RowData(name, symbol, logoUrl, balance, "", "", "", "", 0, 1, highlighted));
    }

    /**
     * Same as addItem but only the first two text slots are filled.
     */
    public void addShortItem(String title, String content, boolean highlighted) {
        items.add(new RowData(title, content, "", "", "", "", "", "", 0, 1, highlighted));
    }

    /**
     * Filters by type index. Indexes 0, 1 and 9 need non-empty text, and 7 needs a non-null
     * children list. Indexes 5, 6 and 8 are not added at all, and every other index is added as
     * is. Nothing is notified, so call refresh afterwards.
     */
    public void addItemIfValid(ListEntry item) {
        switch (DeeplinkTypeMapper.typeIndex(item.type)) {
            case 0:
            case 1:
                if (item.text == null || item.text.isEmpty()) {
                    return; // skip empty text items
                }
                items.add(item);
                break;

            case 5:
            case 6:
                break;

            case 7:
                if (item.children == null) {
                    return; // skip if no children
                }
                items.add(item);
                break;

            case 8:
                break;

            case 9:
                if (item.text == null || item.text.isEmpty()) {
                    return; // skip empty text items
                }
                items.add(item);
                break;

            default:
                items.add(item);
                break;
        }
    }

    /**
     * Adds a RowData whose text slots are all empty, with highlight off.
     */
    public void addSpacer() {
        items.add(new RowData("", "", "", "", "", "", "", "", 0, 9, false));
    }

    /**
     * Uses RowData's shorter constructor with 4, the given text, an empty string and true.
     */
    public void addHeader(String text) {
        items.add(new RowData(4, text, "", true));
    }

    // The names the deep-link screens call.
    public void addItem(ListEntry item) {
        addItemIfValid(item);
    }

    public void add(ListEntry item) {
        addItemIfValid(item);
    }

    /**
     * Rebinds every visible row; the add methods leave notification to this call.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Fills the last four text slots and the timestamp, leaving the first four empty.
     */
    public void addDetailItem(String content, String title, String iconUrl, String address, long timestamp) {
        items.add(new RowData("", "", "", "", content, title, iconUrl, address, timestamp, 8, false));
    }

    @Override
    public int getItemCount() {
        // Both modes report the size of the same list.
        switch (this.viewType) {
            case 0:
                return items.size();

            default:
                return this.items.size();
        }

    }

    /**
     * Set once by the constructor: 0 for the MultiRoleCallback constructor and 1 for the
     * OnItemClickListener one.
     */
    public final int viewType;
}
