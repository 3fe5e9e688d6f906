/*
 * Holds one Mrc401Detail row for Mrc401Adapter and listens for clicks on it.
 */
package adapter;

import android.view.View;

import co.draralix.metawallet.pojo.pojoMRC401;
import co.draralix.metawallet.view.DeeplinkItem;
import co.draralix.metawallet.view.Mrc401Detail;

import app.callbacks.MultiRoleCallback;
import app.dispatch.ActionDispatcher;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class Mrc401DetailViewHolder extends ViewHolder implements View.OnClickListener
{
   public final ActionDispatcher handler;
   public final Mrc401Detail detailView;

   public Mrc401DetailViewHolder(View view, ActionDispatcher dispatcher)
   {
      super(view);
      // The inflated layout must contain this view; if it is absent, setting the listener throws.
      this.detailView = (Mrc401Detail)view.findViewById(2131362111);
      this.detailView.setOnClickListener((View.OnClickListener)this);
      this.handler = dispatcher;
   }

   @Override
   public void onClick(View view)
   {
      // Looks up the clicked item; no further action is taken
      int position = this.getPosition();
      if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION)
      {
         return;
      }
      ActionDispatcher dispatcher = this.handler;
      // These casts require the dispatcher built by Mrc401Adapter, which has the adapter as target
      // and a MultiRoleCallback as payload.
      Mrc401Adapter adapter = (Mrc401Adapter)dispatcher.target;
      MultiRoleCallback callback = (MultiRoleCallback)dispatcher.payload;
      pojoMRC401 item = (pojoMRC401)adapter.items.get(position);
      int kind = DeeplinkItem.DEFAULT_KIND;
   }
}
