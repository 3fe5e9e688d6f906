/*
 * Keeps the child views of one row of a RecyclerView list of transfer records and turns a tap on
 * the row into a call to a token click callback. The constructor looks up every required child of
 * the inflated row in a fixed order and bundles them into a RowBinding. The first lookup that
 * finds nothing aborts construction with an exception naming that view. On a tap, the holder reads
 * its current adapter position and takes the element at that index from the items of the
 * HistoryAdapter held as the ActionDispatcher's target. It hands that element to the
 * OnTokenClickListener held as the dispatcher's payload.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.draralix.metawallet.view.ReserveTokenItem;

import app.dispatch.ActionDispatcher;

import app.model.TransferHistory;

import binding.RowBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import co.draralix.metawallet.R;

/**
 * The holder registers itself as the click listener of its root view, so each row has exactly one
 * listener, and that listener can ask the holder for its own adapter position.
 */
public final class ReserveViewHolder extends ViewHolder implements View.OnClickListener {
    /**
     * Set once, only when every lookup in the constructor succeeded, so each view passed into it
     * was checked non-null first.
     */
    public final RowBinding binding;
    /**
     * Supplies both the adapter whose list is indexed and the callback that receives the clicked
     * element; the holder keeps no other reference to either.
     */
    public final ActionDispatcher dispatcher;

    /**
     * Expects view to be a row whose root is a ConstraintLayout and which contains every child id
     * looked up below; otherwise construction fails with an exception and no holder is produced.
     */
    public ReserveViewHolder(View view, ActionDispatcher actionDispatcher) {
        super(view);
        // i is overwritten before each lookup; if that lookup returns null, the nested ifs all
        // fall through and the throw at the end passes the last value of i to getResourceName for
        // its message.
        int i = 2131362030;
        // Each lookup sits inside the previous one's null check, so lookups stop at the first
        // missing view and later ones are never attempted; ViewBindings.findChildViewById returns
        // null rather than throwing when the id is absent.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.history_row_constraint_layout);
        if (constraintLayout != null) {
            // The root is cast only after the first child is found; a root that is not a
            // ConstraintLayout throws ClassCastException here instead of the missing-view
            // exception.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
            i = 2131362330;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.history_row_image_view);
            if (imageView != null) {
                i = 2131362331;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.history_row_image_view2);
                if (imageView2 != null) {
                    i = 2131362332;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.history_row_image_view3);
                    if (imageView3 != null) {
                        i = 2131362333;
                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.history_row_image_view4);
                        if (imageView4 != null) {
                            i = 2131362334;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.history_row_image_021e)) != null) {
                                i = 2131362335;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.history_row_image_view5);
                                if (imageView5 != null) {
                                    i = 2131362418;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.history_row_linear_layout);
                                    if (linearLayout != null) {
                                        i = 2131362571;
                                        // A view found under this id but of a class other than
                                        // ReserveTokenItem fails the cast with ClassCastException
                                        // rather than reaching the null check.
                                        ReserveTokenItem reserveTokenItem = (ReserveTokenItem) ViewBindings.findChildViewById(view, R.id.history_row_reserve_token_item);
                                        if (reserveTokenItem != null) {
                                            i = 2131362572;
                                            ReserveTokenItem reserveTokenItem2 = (ReserveTokenItem) ViewBindings.findChildViewById(view, R.id.history_row_reserve_token_item2);
                                            if (reserveTokenItem2 != null) {
                                                i = 2131362573;
                                                ReserveTokenItem reserveTokenItem3 = (ReserveTokenItem) ViewBindings.findChildViewById(view, R.id.history_row_reserve_token_item3);
                                                if (reserveTokenItem3 != null) {
                                                    i = 2131362574;
                                                    ReserveTokenItem reserveTokenItem4 = (ReserveTokenItem) ViewBindings.findChildViewById(view, R.id.history_row_reserve_token_item4);
                                                    if (reserveTokenItem4 != null) {
                                                        i = 2131362575;
                                                        ReserveTokenItem reserveTokenItem5 = (ReserveTokenItem) ViewBindings.findChildViewById(view, R.id.history_row_reserve_token_item5);
                                                        if (reserveTokenItem5 != null) {
                                                            i = 2131362930;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view);
                                                            if (textView != null) {
                                                                i = 2131362931;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view2);
                                                                if (textView2 != null) {
                                                                    i = 2131362932;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view3);
                                                                    if (textView3 != null) {
                                                                        i = 2131362933;
                                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_0475)) != null) {
                                                                            i = 2131362934;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view4);
                                                                            if (textView4 != null) {
                                                                                i = 2131362935;
                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view5);
                                                                                if (textView5 != null) {
                                                                                    i = 2131362936;
                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view6);
                                                                                    if (textView6 != null) {
                                                                                        i = 2131362937;
                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view7);
                                                                                        if (textView7 != null) {
                                                                                            i = 2131362938;
                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view8);
                                                                                            if (textView8 != null) {
                                                                                                i = 2131362939;
                                                                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view9);
                                                                                                if (textView9 != null) {
                                                                                                    i = 2131362940;
                                                                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.history_row_text_view10);
                                                                                                    if (textView10 != null) {
                                                                                                        // Arguments are positional: the root first, then the
                                                                                                        // found views in lookup order; swapping two
                                                                                                        // arguments of the same type, such as two TextViews,
                                                                                                        // would still compile but bind the wrong view.
                                                                                                        this.binding = new RowBinding(constraintLayout2, constraintLayout, imageView, imageView2, imageView3, imageView4, imageView5, linearLayout, reserveTokenItem, reserveTokenItem2, reserveTokenItem3, reserveTokenItem4, reserveTokenItem5, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
                                                                                                        // Assigned only here, after the binding, so a holder
                                                                                                        // that finished construction has both fields set.
                                                                                                        this.dispatcher = actionDispatcher;
                                                                                                        // The listener is attached last, once binding and
                                                                                                        // dispatcher are set, so onClick can never see them
                                                                                                        // unset.
                                                                                                        constraintLayout2.setOnClickListener(this);
                                                                                                        // This return is the only normal exit; without it
                                                                                                        // execution would fall through to the throw below.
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
            }
        }
        // Reached only when some lookup returned null, so the message names the view for the last
        // value of i; getResourceName throws Resources.NotFoundException instead if that value is
        // not a resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The dispatcher must hold a HistoryAdapter and an OnTokenClickListener, and items must
     * contain TransferHistory objects. Otherwise the casts throw ClassCastException.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The value from getAdapterPosition() indexes items directly, so it must refer to an element still present.
        // The item is read at click time, not one stored in the holder.
        int position = getAdapterPosition();
        // NO_POSITION (-1) is reported while the holder has no current adapter position, for
        // instance while its item is being removed; indexing with -1 would throw
        // IndexOutOfBoundsException, so the tap is dropped.
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        // Adapter and callback both come from the dispatcher on each tap, so the holder needs no
        // fields of its own for them.
        ActionDispatcher actionDispatcher = this.dispatcher;
        HistoryAdapter reserveAdapter = (HistoryAdapter) actionDispatcher.target;
        ((OnTokenClickListener) actionDispatcher.payload).onTokenClick(reserveAdapter.items.get(position));
    }
}
