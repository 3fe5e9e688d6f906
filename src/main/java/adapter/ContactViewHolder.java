/*
 * Holds one contact row's title and subtitle views and connects its two click targets, the content
 * area and the delete icon, to ItemClickHandler instances built with this holder. Binding reads
 * the public fields; the delete target is set up only when a remove dispatcher is given.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ContactViewHolder extends ViewHolder {
    public final TextView subtitleView;
    public final TextView titleView;
    public final ItemClickDispatcher primaryClick;
    public ItemClickDispatcher removeClick;

    /**
     * The content area's listener is set on every holder with code 0, and the delete icon's with
     * code 1, so the two click sources carry different codes.
     */
    public ContactViewHolder(View view, ItemClickDispatcher primaryDispatcher, ItemClickDispatcher removeDispatcher) {
        super(view);
        this.primaryClick = primaryDispatcher;
        this.subtitleView = (TextView) view.findViewById(R.id.token_subtitle);
        this.titleView = (TextView) view.findViewById(R.id.token_title);
        ((ConstraintLayout) view.findViewById(R.id.token_content)).setOnClickListener(new ItemClickHandler(this, 0));
        ImageView iconView = (ImageView) view.findViewById(2131362232);
        ImageView imageView = (ImageView) view.findViewById(R.id.delete_item);
        // Without a remove dispatcher, the delete icon is hidden (GONE) and gets no listener, so
        // removeClick stays null and no remove click can be dispatched.
        if (removeDispatcher != null) {
            this.removeClick = removeDispatcher;
            imageView.setOnClickListener(new ItemClickHandler(this, 1));
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
