/*
 * Shows AddressInfo token balances as rows with an icon, a name and a coloured amount. Every
 * ListItemHolder gets the constructor's dispatcher, which has this adapter as target and the
 * CallbackHandler as payload. This lets a click look up its row in items and report it to the
 * dialog's callback.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.dispatch.ActionDispatcher;
import app.model.AddressInfo;
import app.trade.CallbackHandler;

import co.draralix.metawallet.AppController;

import java.util.ArrayList;

import library.version.TaggedWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.util.WalletUtils;

public final class TokenBalanceAdapter extends RecyclerView.Adapter
{
   public final ArrayList items;
   public final ArrayList pendingItems;
   public final ActionDispatcher clickHandler;
   /**
    * integerColor and fractionColor are passed unchanged with each amount to WalletUtils.colorAmount at bind time.
    */
   public final int integerColor;
   public final int fractionColor;
   public final ListFilter observer;
   public String filter;

   @Override
   public int getItemCount()
   {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position)
   {
      ListItemHolder itemHolder = (ListItemHolder)holder;
      AddressInfo item = (AddressInfo)this.items.get(position);
      // Loads the token's image URL with two drawable ids. There is no empty-URL check here, so
      // every URL goes to the loader.
      new TaggedWrapper(5).loadImage(item.getToken().getImageUrl(), itemHolder.iconView, 2131230957, 2131230959, null);
      itemHolder.nameText.setText((CharSequence)item.getToken().getName());
      CharSequence amount = WalletUtils.colorAmount(item.getAmount(), this.integerColor, this.fractionColor);
      itemHolder.amountText.setText(amount);
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
      View view = LayoutInflater.from(parent.getContext()).inflate(2131558481, parent, false);
      // Every row holder shares the single dispatcher built in the constructor.
      return new ListItemHolder(view, this.clickHandler);
   }

   public TokenBalanceAdapter(int integerColor, int fractionColor, CallbackHandler callbackHandler)
   {
      super();
      AppController.getInstance();
      this.items = new ArrayList();
      this.pendingItems = new ArrayList();
      this.observer = new ListFilter((RecyclerView.Adapter)this, 3);
      this.filter = "";
      this.integerColor = integerColor;
      this.fractionColor = fractionColor;
      // ListItemHolder casts this payload to CallbackHandler and its target to OptionsDialog, so
      // the handler passed in must wrap that dialog.
      this.clickHandler = new ActionDispatcher((RecyclerView.Adapter)this, 5, (Object)callbackHandler);
   }
}
