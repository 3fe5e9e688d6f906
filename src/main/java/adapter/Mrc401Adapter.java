/*
 * Lists pojoMRC401 records in Mrc401Detail rows, all drawn in one mode chosen by state. At bind
 * time, DeeplinkTypeMapper.toIndex maps state to one of six setData methods on the row's view.
 * Clicks reach the holder through the dispatcher built in the constructor.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.draralix.metawallet.pojo.pojoMRC401;
import co.draralix.metawallet.view.Mrc401Detail;

import java.util.ArrayList;

import app.callbacks.MultiRoleCallback;
import app.dispatch.ActionDispatcher;
import app.util.DeeplinkTypeMapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class Mrc401Adapter extends RecyclerView.Adapter
{
   public final ArrayList items;
   public final ActionDispatcher clickHandler;
   /**
    * Read afresh for every row at bind time, so a change affects only rows bound afterwards. An
    * index outside 0 to 5 leaves the row's view as it was.
    */
   public int state;

   @Override
   public int getItemCount()
   {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position)
   {
      Mrc401Detail detail = ((Mrc401DetailViewHolder) holder).detailView;
      pojoMRC401 pojo = (pojoMRC401)this.items.get(position);
      switch(DeeplinkTypeMapper.toIndex(this.state))
      {
         case 0:
            detail.setDataCreate(pojo);
            return;
         case 1:
            detail.setDataCreateTrade(pojo);
            return;
         case 2:
            detail.setDataSell(pojo);
            return;
         case 3:
            detail.setDataUnSell(pojo);
            return;
         case 4:
            detail.setDataAuction(pojo);
            return;
         case 5:
            detail.setDataUnAuction(pojo);
            return;
      }

   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup group, int viewType)
   {
      // Every row holder receives the same dispatcher, so a click can find this adapter and its
      // items.
      View view = LayoutInflater.from(group.getContext()).inflate(2131558480, group, false);
      return new Mrc401DetailViewHolder(view, this.clickHandler);
   }

   public Mrc401Adapter(MultiRoleCallback callback)
   {
      this.items = new ArrayList();
      // The dispatcher gets this adapter as target and the callback as payload, which
      // Mrc401DetailViewHolder casts back on click.
      this.clickHandler = new ActionDispatcher((RecyclerView.Adapter)this, 6, (Object)callback);
   }
}
