/*
 * Keeps the child views of one list row and turns a tap on the row into a call to an item click
 * callback with that row's RowData. The constructor looks up every required child of the inflated
 * row in a fixed order and bundles them, with the root, into a RowBinding. It throws an exception
 * naming the first missing view. On a tap, the holder reads its current adapter position and takes
 * that element of the ItemListAdapter held as the ActionDispatcher's target. It passes that
 * element to the OnItemClickListener held as the dispatcher's payload.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.dispatch.ActionDispatcher;

import bindings.RowBinding;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import co.draralix.metawallet.R;

/**
 * Acting as its own click listener lets the row's handler ask the holder for its adapter position
 * at the moment of the tap.
 */
public final class RowViewHolder extends ViewHolder implements View.OnClickListener {
    /**
     * Assigned once, only after every lookup returned a view, so each view handed to it was
     * checked non-null.
     */
    public final RowBinding binding;
    /**
     * Provides at click time both the adapter whose items are indexed and the callback to notify.
     */
    public final ActionDispatcher dispatcher;

    /**
     * Requires view to be a row whose root is a LinearLayout and which contains every child id
     * looked up below; a missing child makes the constructor throw, so no holder is produced.
     */
    public RowViewHolder(View view, ActionDispatcher actionDispatcher) {
        super(view);
        // i is replaced before each lookup; when a lookup returns null, every enclosing if falls
        // through and the throw at the end resolves the last i through getResourceName.
        int i = 2131361969;
        // Nested null checks fix the order: each lookup runs only if all earlier ones found their
        // view, so only the first missing view is ever reported, not all of them.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row_constraint_layout);
        if (constraintLayout != null) {
            i = 2131361970;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.token_head_layout);
            if (constraintLayout2 != null) {
                i = 2131361975;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row_constraint_layout3);
                if (constraintLayout3 != null) {
                    i = 2131362024;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.row_constraint_layout4);
                    if (constraintLayout4 != null) {
                        i = 2131362035;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.token_amount_layout);
                        if (constraintLayout5 != null) {
                            i = 2131362336;
                            // A view found with this id but of another class fails the cast with
                            // ClassCastException instead of reaching the missing-view exception.
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.reserve_token_icon_view);
                            if (imageView != null) {
                                i = 2131362420;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.row_linear_layout);
                                if (linearLayout != null) {
                                    i = 2131362743;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.label_text);
                                    if (textView != null) {
                                        i = 2131362753;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view2);
                                        if (textView2 != null) {
                                            i = 2131362768;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view3);
                                            if (textView3 != null) {
                                                i = 2131362770;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.header_text);
                                                if (textView4 != null) {
                                                    i = 2131362771;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view5);
                                                    if (textView5 != null) {
                                                        i = 2131362777;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view6);
                                                        if (textView6 != null) {
                                                            i = 2131362778;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view7);
                                                            if (textView7 != null) {
                                                                i = 2131362861;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view8);
                                                                if (textView8 != null) {
                                                                    i = 2131362888;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view9);
                                                                    if (textView9 != null) {
                                                                        i = 2131362889;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view10);
                                                                        if (textView10 != null) {
                                                                            i = 2131362926;
                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.mefi_text_view11);
                                                                            if (textView11 != null) {
                                                                                i = 2131362927;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.row_text_view12);
                                                                                if (textView12 != null) {
                                                                                    i = 2131362929;
                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.reserve_token_detail_text);
                                                                                    if (textView13 != null) {
                                                                                        i = 2131362943;
                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.token_name_text);
                                                                                        if (textView14 != null) {
                                                                                            i = 2131362945;
                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.token_id_text);
                                                                                            if (textView15 != null) {
                                                                                                // The root is cast only after all children are
                                                                                                // found, so a root of another type passes every
                                                                                                // lookup and then throws ClassCastException here.
                                                                                                LinearLayout linearLayout2 = (LinearLayout) view;
                                                                                                // Positional arguments: the root, then the found
                                                                                                // views in lookup order; reordering two TextViews
                                                                                                // still compiles but would bind text to the wrong
                                                                                                // view.
                                                                                                this.binding = new RowBinding(linearLayout2, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, imageView, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15);
                                                                                                // dispatcher is set only on this success path, after
                                                                                                // binding.
                                                                                                this.dispatcher = actionDispatcher;
                                                                                                // Attaching the listener last guarantees onClick
                                                                                                // never runs before binding and dispatcher are set.
                                                                                                linearLayout2.setOnClickListener(this);
                                                                                                // Sole normal exit; it skips the throw that every
                                                                                                // failed lookup falls through to.
                                                                                                return;
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName throws Resources.NotFoundException
        // instead if i is not a resource id, replacing the intended message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Requires the dispatcher's target to be an ItemListAdapter whose items hold RowData, and its
     * payload to be an OnItemClickListener; otherwise the casts below throw ClassCastException.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The value from getAdapterPosition() is used directly as an index into items, so it must refer to an
        // element still present in the adapter.
        int position = getAdapterPosition();
        // NO_POSITION (-1) comes back when the holder has no current position, such as while its
        // item is being removed; items.get(-1) would throw IndexOutOfBoundsException, so the tap
        // is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter and callback are looked up through the dispatcher on every tap, so the element
        // passed is the one at the position now, not one captured when the row was bound.
        ActionDispatcher actionDispatcher = this.dispatcher;
        ItemListAdapter rowAdapter = (ItemListAdapter) actionDispatcher.target;
        ((OnItemClickListener) actionDispatcher.payload).onItemClick((RowData) rowAdapter.items.get(position));
    }
}
