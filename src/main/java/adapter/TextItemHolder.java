/*
 * Holds one account row for MainAdapter kind 1 and, on click, passes that account's address to the
 * address-book dialog's listener.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.AddressBookDialog;
import app.dialog.AddressPickedCallback;
import app.dialog.AddressSelectListener;
import app.dispatch.ActionDispatcher;
import app.model.Account;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class TextItemHolder extends ViewHolder implements View.OnClickListener
{
   public final TextView titleView;
   public final TextView subtitleView;
   public final ActionDispatcher clickHandler;

   public TextItemHolder(View itemView, ActionDispatcher dispatcher)
   {
      super(itemView);
      this.titleView = (TextView)itemView.findViewById(2131362737);
      this.subtitleView = (TextView)itemView.findViewById(2131362736);
      // Clicks are taken on this container rather than on the whole row.
      View container = (ConstraintLayout)itemView.findViewById(2131361955);
      ImageView icon = (ImageView)itemView.findViewById(2131362232);
      container.setOnClickListener((View.OnClickListener)this);
      this.clickHandler = dispatcher;
   }

   @Override
   public void onClick(View v)
   {
      int position = this.getPosition();
      if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION)
      {
         return;
      }
      ActionDispatcher dispatcher = this.clickHandler;
      MainAdapter adapter = (MainAdapter)dispatcher.target;
      AddressSelectListener selectListener = (AddressSelectListener)dispatcher.payload;
      // The adapter and payload casts match the dispatcher from MainAdapter's
      // AddressSelectListener constructor.
      Account account = (Account)adapter.items.get(position);
      AddressBookDialog dialog = selectListener.dialog;
      if(account != null)
      {
         // If the dialog has no listener set, the click is dropped.
         AddressPickedCallback pickedCallback = dialog.listener;
         if(pickedCallback != null)
         {
            pickedCallback.onAddressPicked(account.getAddress());
         }
      }
   }
}
