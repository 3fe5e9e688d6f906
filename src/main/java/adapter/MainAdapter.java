/*
 * Drives a RecyclerView whose rows are all one kind, fixed by the constructor used: sale items,
 * address-book accounts or MRC cards. Each constructor creates the item list and an
 * ActionDispatcher that has this adapter as target and the constructor's argument as payload.
 * onCreateViewHolder passes that dispatcher to every holder, and the holder casts both back on
 * click. The callback and animation fields hold different types for each kind, and
 * onBindViewHolder casts them to match, so each value must stay paired with its viewType.
 */
package adapter;

import app.dialog.AddressSelectListener;
import app.model.Account;
import app.model.SaleItem;
import app.trade.CallbackHandler;
import app.trade.WalletActionHandler;
import app.dispatch.ActionDispatcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;

import co.draralix.metawallet.AppController;
import co.draralix.metawallet.view.RoundImage;

import java.util.ArrayList;

import binding.AddressItemBinding;
import library.version.TaggedWrapper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.util.WalletUtils;
import co.draralix.metawallet.R;

/**
 * Adapter serving three row kinds, fixed by the constructor: viewType 0 for sale items, 1 for
 * accounts, 2 for cards built from NftCardEntry. One instance never mixes kinds.
 */
public final class MainAdapter extends RecyclerView.Adapter
{
   /**
    * Set only by the constructors. Creation and binding cast holders and items by this value, so
    * items must hold the matching type: MrcItemWrapper, Account or NftCardEntry.
    */
   public final int viewType;
   /**
    * Rows in display order. Holders index this list by adapter position when clicked, so it must
    * stay in step with what the RecyclerView shows.
    */
   public final ArrayList items;
   public final ArrayList pending;
   /**
    * A ListFilter over this adapter for kinds 0 and 1, but the Context for kind 2, which card
    * binding uses to fetch the unit string.
    */
   public final Object callback;
   /**
    * Always the ActionDispatcher built in the constructor; it is declared Object, so
    * onCreateViewHolder casts it back.
    */
   public final Object clickHandler;
   /**
    * Holds the badge Animation for kind 0, a ListFilter for kind 2 and an empty string for kind 1.
    * Only kind 0 binding casts it to Animation.
    */
   public Object animation;

   /**
    * Every kind counts the same list, so the row count is items.size() for any viewType.
    */
   @Override
   public int getItemCount()
   {
      switch(this.viewType)
      {
         case 0:
            return this.items.size();
         case 1:
            return this.items.size();
         case 2:
         default:
            return this.items.size();
      }
   }

   /**
    * Kind 0, sale items: loads the badge animation once from the context and gives that same
    * object to every flagged row. The dispatcher's payload is the CallbackHandler.
    */
   public MainAdapter(final Context context, final CallbackHandler callbackHandler)
   {
      this.viewType = 0;
      this.items = new ArrayList();
      this.pending = new ArrayList();
      AppController.getInstance();
      this.callback = (Object)(new ListFilter((RecyclerView.Adapter)this, 2));
      this.clickHandler = (Object)(new ActionDispatcher((RecyclerView.Adapter)this, 4, (Object)callbackHandler));
      this.animation = AnimationUtils.loadAnimation(context, co.draralix.metawallet.R.anim.badge_blink);
   }

   /**
    * Kind 2, cards: stores the context in callback for later string lookup. The
    * WalletActionHandler payload is what CardViewHolder casts on click.
    */
   public MainAdapter(final Context context, final WalletActionHandler handler)
   {
      this.viewType = 2;
      this.items = new ArrayList();
      this.pending = new ArrayList();
      this.callback = (Object)context;
      this.clickHandler = (Object)(new ActionDispatcher((RecyclerView.Adapter)this, 8, (Object)handler));
      this.animation = (Object)(new ListFilter((RecyclerView.Adapter)this, 5));
   }

   /**
    * Kind 1, accounts: the AddressSelectListener payload is what TextItemHolder casts to reach the
    * address-book dialog.
    */
   public MainAdapter(final AddressSelectListener addressPickedCallback)
   {
      this.viewType = 1;
      this.items = new ArrayList();
      this.pending = new ArrayList();
      this.callback = (Object)(new ListFilter((RecyclerView.Adapter)this, 4));
      this.animation = "";
      this.clickHandler = (Object)(new ActionDispatcher((RecyclerView.Adapter)this, 7, (Object)addressPickedCallback));
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position)
   {
      // The holder and item casts below rely on viewType matching the holder built in
      // onCreateViewHolder. Any value other than 0 or 1 falls to the card branch.
      switch(this.viewType)
      {
         case 0:
         {
            Mrc401ViewHolder viewHolder = (Mrc401ViewHolder) holder;
            Animation viewHolderAnimation = (Animation)this.animation;
            MrcItemWrapper rctItem = (MrcItemWrapper)this.items.get(position);
            SaleItem item = rctItem.item;
            // A wrapper with no item leaves the row showing whatever the recycled holder last
            // displayed.
            if(item != null)
            {
               View rowFourth = viewHolder.rowFourth;
               ImageView badgeIcon = viewHolder.badgeIcon;
               TextView valueText = viewHolder.valueText;
               // Shows only the second row and hides the other three on every bind, because
               // holders are reused.
               rowFourth.setVisibility(View.GONE);
               viewHolder.rowFirst.setVisibility(View.GONE);
               viewHolder.rowThird.setVisibility(View.GONE);
               viewHolder.rowSecond.setVisibility(View.VISIBLE);
               viewHolder.titleText.setText((CharSequence)item.getItemId());
               // Sale types 2 and 1 each get their own label but share one colour; any other type
               // gets a third label and a different colour.
               if(item.getSaleType() == 2)
               {
                  valueText.setText(2131886242);
                  valueText.setTextColor(-13451610);
               }
               else if(item.getSaleType() == 1)
               {
                  valueText.setText(2131886952);
                  valueText.setTextColor(-13451610);
               }
               else
               {
                  valueText.setText(2131886982);
                  valueText.setTextColor(-8421681);
               }

               // An empty URL sets the placeholder drawable directly instead of starting a load;
               // otherwise the loader gets the URL and two drawable ids.
               if(item.getImageUrl().isEmpty())
               {
                  viewHolder.iconView.setImageResource(2131230930);
               }
               else
               {
                  TaggedWrapper loader = new TaggedWrapper(5);
                  ImageView iconView = viewHolder.iconView;
                  loader.loadImage(item.getImageUrl(), iconView, 2131230930, 2131230931, null);

               }

               // Only -9999 shows the badge. Any other value hides it, so recycled rows show no
               // stale badge.
               if(item.getDeleteFlag() != -9999)
               {
                  badgeIcon.setVisibility(View.GONE);
               }
               else if(item.getDeleteFlag() == -9999)
               {
                  // Flagged items show an animated badge and a status label
                  badgeIcon.setVisibility(View.VISIBLE);
                  badgeIcon.setAnimation(viewHolderAnimation);
                  badgeIcon.getAnimation().start();
                  // This status label replaces the sale-type label set above.
                  valueText.setText(2131886409);
               }
            }
            return;
         }
         case 1:
         {
            TextItemHolder textItemHolder = (TextItemHolder) holder;
            Account account = (Account)this.items.get(position);
            TextView subtitleView = textItemHolder.subtitleView;
            TextView titleView = textItemHolder.titleView;
            subtitleView.setText((CharSequence)account.getAddress());
            // An empty name hides the title so only the address shows. A named account shows the
            // title again, since a recycled row may have hidden it.
            if (account.getName().isEmpty()) {
               titleView.setVisibility(View.GONE);
            } else {
               titleView.setText((CharSequence)account.getName());
               titleView.setVisibility(View.VISIBLE);
            }
            return;
         }
         default:
         {
            CardViewHolder cardViewHolder = (CardViewHolder)holder;
            AddressItemBinding binding = cardViewHolder.binding;
            NftCardEntry cardEntry = (NftCardEntry)this.items.get(position);
            // Code 400 shows the flow of up to four images beside a fixed main image. Code 402
            // hides the flow and loads the first image into the main image. Other codes change no
            // images.
            int type = cardEntry.code;
            String image0 = cardEntry.image1;
            if (type == 400) {
               RoundImage image0View = (RoundImage) binding.mainImage;
               RoundImage image1View = (RoundImage) binding.firstImage;
               RoundImage image2View = (RoundImage) binding.secondImage;
               RoundImage image3View = (RoundImage) binding.thirdImage;
               RoundImage image4View = (RoundImage) binding.fourthImage;
               image0View.setImageResource(2131100479);
               ((Flow) binding.imageFlow).setVisibility(View.VISIBLE);
               if (image0.isEmpty()) {
                  image1View.setImageResource(2131230940);
               } else {
                  TaggedWrapper loader = new TaggedWrapper(5);
                  loader.loadImage(cardEntry.image1, image1View, 2131230940, 2131230938, null);
               }

               // Slots two to four are hidden when their URL is empty, which is NftCardEntry's
               // default when fewer images were given. For example, two images show slots one and
               // two and hide three and four.
               if (cardEntry.image2.isEmpty()) {
                  image2View.setVisibility(View.GONE);
               } else {
                  TaggedWrapper loader = new TaggedWrapper(5);
                  loader.loadImage(cardEntry.image2, image2View, 2131230940, 2131230938, null);
                  image2View.setVisibility(View.VISIBLE);
               }

               if (cardEntry.image3.isEmpty()) {
                  image3View.setVisibility(View.GONE);
               } else {
                  TaggedWrapper loader = new TaggedWrapper(5);
                  loader.loadImage(cardEntry.image3, image3View, 2131230940, 2131230938, null);
                  image3View.setVisibility(View.VISIBLE);
               }

               if (cardEntry.image4.isEmpty()) {
                  image4View.setVisibility(View.GONE);
               } else {
                  TaggedWrapper loader = new TaggedWrapper(5);
                  loader.loadImage(cardEntry.image4, image4View, 2131230940, 2131230938, null);
                  image4View.setVisibility(View.VISIBLE);
               }
            } else if (type == 402) {
               Flow imageFlow = (Flow) binding.imageFlow;
               RoundImage mainImage = (RoundImage) binding.mainImage;
               imageFlow.setVisibility(View.GONE);
               if (image0.isEmpty()) {
                  mainImage.setImageResource(2131230940);
               } else {
                  TaggedWrapper loader = new TaggedWrapper(5);
                  loader.loadImage(cardEntry.image1, mainImage, 2131230940, 2131230938, null);
               }
            }

            ((TextView)binding.titleText).setText((CharSequence)cardEntry.title);
            // The subtitle goes through WalletUtils.groupThousands, followed by a space and the
            // unit string. Casting callback to Context is valid only for kind 2.
            binding.subtitleText.setText((CharSequence)(WalletUtils.groupThousands(cardEntry.subtitle) + " " + ((Context)this.callback).getString(R.string.unit_ea)));
         }
      }

   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
   {
      // Inflates a different layout for each kind and gives every holder the same dispatcher. The
      // viewType argument is ignored because one adapter shows only one kind.
      switch(this.viewType)
      {
         case 0:
         {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558478, parent, false);
            return new Mrc401ViewHolder(view, (ActionDispatcher)this.clickHandler);
         }
         case 1:
         {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558474, parent, false);
            return new TextItemHolder(view, (ActionDispatcher)this.clickHandler);
         }
         case 2:
         default:
         {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558482, parent, false);
            return new CardViewHolder(view, (ActionDispatcher)this.clickHandler);
         }
      }
   }
}
