/*
 * Builds one card row for MainAdapter's viewType 2 and turns a tap on that row into opening a
 * detail fragment. The constructor finds nine child views and stores them in an
 * AddressItemBinding, which MainAdapter then fills during binding. It also makes the holder the
 * click listener for the whole row. onClick reads the row's NftCardEntry from the adapter that the
 * dispatcher targets. It then opens the MRC400 or MRC402 fragment for that entry's id and server,
 * depending on the entry's code.
 */
package adapter;

import app.trade.WalletActionHandler;
import app.dispatch.ActionDispatcher;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.view.RoundImage;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;
import binding.AddressItemBinding;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class CardViewHolder extends ViewHolder implements View.OnClickListener
{
   /**
    * Views that MainAdapter fills for each card; assigned only after every lookup in the
    * constructor has succeeded.
    */
   public final AddressItemBinding binding;
   /**
    * onClick casts this dispatcher's target to MainAdapter and its payload to WalletActionHandler,
    * so it must be the dispatcher built by MainAdapter's WalletActionHandler constructor.
    */
   public final ActionDispatcher handler;

   public CardViewHolder(View itemView, ActionDispatcher dispatcher)
   {
      super(itemView);
      // Tracks the id of the view currently being looked up, for the error message
      int missingId = 2131362180;
      Flow flow = (Flow)ViewBindings.findChildViewById(itemView, 2131362180);
      if(flow != null)
      {
         // Each lookup runs only if the one before it found its view. Because missingId is
         // reassigned just before each lookup, it always holds the id of the view whose lookup
         // failed.
         missingId = 2131362267;
         RoundImage image = (RoundImage)ViewBindings.findChildViewById(itemView, 2131362267);
         if(image != null)
         {
            missingId = 2131362268;
            RoundImage image1 = (RoundImage)ViewBindings.findChildViewById(itemView, 2131362268);
            if(image1 != null)
            {
               missingId = 2131362269;
               RoundImage image2 = (RoundImage)ViewBindings.findChildViewById(itemView, 2131362269);
               if(image2 != null)
               {
                  missingId = 2131362270;
                  RoundImage image3 = (RoundImage)ViewBindings.findChildViewById(itemView, 2131362270);
                  if(image3 != null)
                  {
                     missingId = 2131362271;
                     RoundImage image4 = (RoundImage)ViewBindings.findChildViewById(itemView, 2131362271);
                     if(image4 != null)
                     {
                        missingId = 2131362743;
                        TextView firstText = (TextView)ViewBindings.findChildViewById(itemView, 2131362743);
                        if(firstText != null)
                        {
                           missingId = 2131362840;
                           TextView secondText = (TextView)ViewBindings.findChildViewById(itemView, 2131362840);
                           if(secondText != null)
                           {
                              // The cast requires the inflated row root to be a ConstraintLayout;
                              // it becomes the binding's root and receives the click listener, so
                              // taps anywhere on the card count.
                              ConstraintLayout layout = (ConstraintLayout)itemView;
                              this.binding = new AddressItemBinding(layout, flow, image, image1, image2, image3, image4, firstText, secondText);
                              layout.setOnClickListener((View.OnClickListener)this);
                              this.handler = dispatcher;
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup returns null. The message gives the resource name of the first
      // missing view; for example, if only the second text view is absent, it names that view's
      // id.
      String resourceName = itemView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onClick(View view)
   {
      int position = this.getPosition();
      ActionDispatcher dispatcher = this.handler;
      MainAdapter adapter = (MainAdapter)dispatcher.target;
      WalletActionHandler actionHandler = (WalletActionHandler)dispatcher.payload;
      ArrayList items = adapter.items;
      NftCardEntry entry;
      // No position, or one past the end of the list, yields no entry, so the click does nothing.
      if(position < 0 || position >= items.size())
      {
         entry = null;
      }
      else
      {
         entry = (NftCardEntry)items.get(position);
      }

      // This is read before the entry check, so the payload's owner must be non-null even for a
      // click that ends up doing nothing.
      AppController appController = actionHandler.owner.appController;
      if(entry != null)
      {
         int server = entry.server;
         String mrcId = entry.mrcId;
         Bundle bundle = new Bundle();
         int code = entry.code;
         // Code 400 opens FragmentMRC400 and code 402 opens FragmentMRC402. Each gets the mrcId
         // under its own key and the server under ARG_SERVER; for example, code 402, id "abc",
         // server 2 gives {ARG_MRC402_ID: "abc", ARG_SERVER: 2}. Any other code builds the bundle
         // but opens nothing.
         if(code == 400)
         {
            bundle.putString("ARG_MRC400_ID", mrcId);
            bundle.putInt("ARG_SERVER", server);
            appController.activity.openFragment("FragmentMRC400", bundle);
            return;
         }
         if(code == 402)
         {
            bundle.putString("ARG_MRC402_ID", mrcId);
            bundle.putInt("ARG_SERVER", server);
            appController.activity.openFragment("FragmentMRC402", bundle);
         }
      }
   }
}
