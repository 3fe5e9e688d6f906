package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.OptionsDialog;
import app.dialog.TransactionPickedCallback;
import app.dispatch.ActionDispatcher;
import app.model.AddressInfo;
import app.trade.CallbackHandler;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Row holder for TokenBalanceAdapter. A click on the container reports the row's AddressInfo to the
 * dialog's callback.
 */
public final class ListItemHolder extends ViewHolder implements View.OnClickListener
{
   public final ActionDispatcher clickHandler;
   public final ImageView iconView;
   public final TextView nameText;
   public final TextView amountText;

   public ListItemHolder(View itemView, ActionDispatcher dispatcher)
   {
      super(itemView);
      View container = (ConstraintLayout)itemView.findViewById(2131361958);
      this.iconView = (ImageView)itemView.findViewById(2131362240);
      this.nameText = (TextView)itemView.findViewById(2131362748);
      this.amountText = (TextView)itemView.findViewById(2131362744);
      container.setOnClickListener((android.view.View.OnClickListener)this);
      this.clickHandler = dispatcher;
   }

   @Override
   public void onClick(View v)
   {
      int position = this.getPosition();
      if(position == -1)
      {
         return;
      }
      ActionDispatcher dispatcher = this.clickHandler;
      // The dispatcher's target must be an TokenBalanceAdapter, and its payload a CallbackHandler
      // whose target is an OptionsDialog; otherwise these casts fail.
      TokenBalanceAdapter adapter = (TokenBalanceAdapter)dispatcher.target;
      CallbackHandler handler = (CallbackHandler)dispatcher.payload;
      AddressInfo info = (AddressInfo)adapter.items.get(position);
      OptionsDialog dialog = (OptionsDialog)handler.target;
      // A null entry is ignored, so no callback fires for it.
      if(info == null)
      {
         return;
      }
      ((TransactionPickedCallback)dialog.callback).onItemPicked(info);
   }
}
