/*
 * Holds one sale-item row. The constructor looks up the row's views, keeps the ones other code
 * reads as fields, and makes the row layout the click target. A click resolves the entry through
 * the shared ActionDispatcher, whose target must be the MainAdapter holding MrcItemWrapper
 * entries. Its payload must be a CallbackHandler whose target is an Mrc400Fragment. The click then
 * asks that fragment's activity to open FragmentMRC401 with the item's id and server.
 */
package adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.R;
import app.dispatch.ActionDispatcher;
import app.model.SaleItem;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.trade.CallbackHandler;
import app.trade.Mrc400Fragment;

public final class Mrc401ViewHolder extends ViewHolder implements View.OnClickListener {
    public final TextView titleText;
    public final TextView valueText;
    public final ImageView iconView;
    public final ConstraintLayout rowFirst;
    public final ConstraintLayout rowSecond;
    public final ConstraintLayout rowThird;
    public final ConstraintLayout rowFourth;
    public final ImageView badgeIcon;
    public final ActionDispatcher listener;

    public Mrc401ViewHolder(View view, ActionDispatcher listener) {
        super(view);
        this.titleText = (TextView) view.findViewById(2131362783);
        this.valueText = (TextView) view.findViewById(R.id.value_view);
        TextView statusText = (TextView) view.findViewById(R.id.status_view);
        TextView dateText = (TextView) view.findViewById(2131362780);
        this.iconView = (ImageView) view.findViewById(2131362266);
        ImageView altIcon = (ImageView) view.findViewById(R.id.icon_view_alt);
        ConstraintLayout row = (ConstraintLayout) view.findViewById(2131361980);
        this.rowFirst = (ConstraintLayout) view.findViewById(R.id._1st_line);
        this.rowSecond = (ConstraintLayout) view.findViewById(R.id._2nd_line);
        this.badgeIcon = (ImageView) view.findViewById(R.id.status_icon);
        TextView mrc401IdText = (TextView) view.findViewById(R.id.mrc_401_id);
        this.rowThird = (ConstraintLayout) view.findViewById(R.id._3rd_line);
        this.rowFourth = (ConstraintLayout) view.findViewById(R.id._4th_line);
        ImageView sizeIcon = (ImageView) view.findViewById(R.id.size_icon);
        TextView shortDescText = (TextView) view.findViewById(R.id.mrc_400_desc);
        TextView longDescText = (TextView) view.findViewById(R.id.desc);
        // Only this layout, not the whole item view, receives clicks.
        row.setOnClickListener(this);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // getPosition gives NO_POSITION when the holder has no current adapter position, such as
        // while its item is being removed, so the click is dropped.
        int position = this.getPosition();
        if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
            return;
        }
        ActionDispatcher dispatcher = this.listener;
        // These casts throw if the dispatcher was built around another adapter or payload type.
        MainAdapter adapter = (MainAdapter) dispatcher.target;
        CallbackHandler handler = (CallbackHandler) dispatcher.payload;
        MrcItemWrapper wrapper = (MrcItemWrapper) adapter.items.get(position);
        Mrc400Fragment fragment = (Mrc400Fragment) handler.target;

        // A null wrapper, or a wrapper holding a null SaleItem, leaves the click without effect.
        if (wrapper != null) {
            SaleItem saleItem = wrapper.item;
            if (saleItem != null) {
                Bundle bundle = new Bundle();
                // The destination screen receives the id and server under these two bundle keys.
                bundle.putString("ARG_MRC401_ID", saleItem.getMrc401Id());
                bundle.putInt("ARG_SERVER", saleItem.getServer());

                fragment.app.activity.navigateTo("FragmentMRC401", bundle);
                return;
            }
        }

    }
}
