/*
 * Inflates the address_item layout into this ConstraintLayout, collects its seven required child
 * views into an AddressItemBinding, and applies initial text, icon, amount and status styling from
 * styled XML attributes. Afterwards, callers drive the row through setters that write into the
 * binding and call invalidate and requestLayout. bindItem fills the row from an Account: the icon,
 * the name as subtitle and the address as title. It then takes amount and server text from the
 * first token holding whose token image resource id equals type. setActive and setBackgroundState
 * swap the background drawable, and setValueMode switches between the two address lines and the
 * value text.
 */
package co.draralix.metawallet.view;

import app.callbacks.AttrIds;

import androidx.viewbinding.ViewBindings;

import databinding.AddressItemBinding;

import app.model.Account;

import app.model.TokenHolding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.draralix.metawallet.R;

import app.util.WalletUtils;

public class AddressItem extends ConstraintLayout {
    /**
     * Holds the seven child views found in the constructor; construction either assigns it or
     * throws, so every setter can rely on it being set.
     */
    public final AddressItemBinding binding;
    /**
     * Read from styled attribute index 6 (default 0); bindItem compares it with each token's image
     * resource id to choose which holding's amount to show.
     */
    public int type = 0;
    /**
     * Resolved against the current theme and passed with secondaryColor to WalletUtils.colorAmount
     * whenever setAddress receives a balance.
     */
    public final int primaryColor;
    public final int secondaryColor;
    /**
     * Only consulted when setActive(true) runs; it decides whether the status icon is made
     * visible.
     */
    public boolean showStatusIcon = true;

    /**
     * Mirrors the last argument given to setActive; it is separate from the View selected flag set
     * by setSelected.
     */
    public boolean selectedState = false;

    public AddressItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The numeric indices read below are positions within AttrIds.attrGroupPrimary.
        TypedArray arr = context.getTheme().obtainStyledAttributes(
                attrs, AttrIds.attrGroupPrimary, 0, 0);
        LayoutInflater vi = LayoutInflater.from(context);
        // Inflating with this as parent but attachToRoot false lets layout params be built for
        // this container, and addView then attaches the view exactly once.
        View v = vi.inflate(R.layout.address_item, this, false);
        addView(v);
        ConstraintLayout rootLayout = (ConstraintLayout) v;
        // Every child view is required; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = 2131362230;
            ImageView imageView1 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView1 == null) {
                break missingId;
            }
            id = 2131362233;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(v, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = 2131362730;
            TextView textView1 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView1 == null) {
                break missingId;
            }
            id = 2131362731;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView2 == null) {
                break missingId;
            }
            id = 2131362738;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView3 == null) {
                break missingId;
            }
            id = 2131362739;
            TextView textView4 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView4 == null) {
                break missingId;
            }
            id = 2131362740;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(v, id);
            if (textView5 == null) {
                break missingId;
            }
            binding = new AddressItemBinding(rootLayout, imageView1, imageView2,
                    textView1, textView2, textView3, textView4, textView5);
            // Both colors are assigned before the attribute block because setAddress there reads
            // them through colorAmount.
            primaryColor = context.getResources().getColor(R.color.primary_white, context.getTheme());
            secondaryColor = context.getResources().getColor(R.color.primary_disabled, context.getTheme());
            if(arr !=null) {
                try {
                    // setSelected is the inherited View flag, defaulting to true when the
                    // attribute is absent.
                    setSelected(arr.getBoolean(4, true));
                    type = arr.getInt(6, 0);
                    setTitle(arr.getString(0));
                    setSubtitle(arr.getString(8));
                    setIconResource(arr.getInt(2, 2131231038));
                    setAddress(arr.getString(1), arr.getString(6));
                    setValueMode(arr.getInt(3, 0));
                    showStatusIcon = arr.getBoolean(5, false);
                    // selectedState still holds its initial false here, so this hides the status
                    // icon and applies the primary5 background.
                    setActive(selectedState);
                } finally {
                    // Recycling in finally returns the TypedArray even if one of the setters above
                    // throws.
                    arr.recycle();
                }
            }
            return;
        }
        // Reached only through a break, with id holding the first child that could not be found.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    /**
     * A null title is ignored, so the previous text stays.
     */
    public final void setTitle(String title) {
        if (title != null) {
            binding.title.setText(title);
            invalidate();
            requestLayout();
        }
    }

    public final void setSubtitle(String subtitle) {
        if (subtitle != null) {
            binding.subtitle.setText(subtitle);
            invalidate();
            requestLayout();
        }
    }

    /**
     * A null model leaves the row unchanged. If no holding matches type, the amount and server
     * lines keep their earlier text.
     */
    public final void bindItem(Account model) {
        if (model == null) {
            return;
        }
        setIconResource(model.getImageResId());
        setSubtitle(model.getName());
        setTitle(model.getAddress());

        // Stops at the first match; for example, with type 5 and holdings whose token image ids
        // are 3, 5 and 5, only the second holding is shown.
        for (TokenHolding tokenHolding: model.getTokenItems()){
            if (tokenHolding.getToken().getImageResId() == type){
                String integer = tokenHolding.getAmount();
                String nameField = tokenHolding.getToken().getServer();
                setAddress(integer, nameField);
                break;
            }
        }

        setValueMode(model.getDeleted());
        setSelected(true);
    }

    /**
     * Each argument is applied on its own: a null balance or nameField leaves that view as it was,
     * but the redraw still happens.
     */
    public final void setAddress(String balance, String nameField) {
        if(balance != null) {
            binding.address.setText(WalletUtils.colorAmount(balance, primaryColor, secondaryColor));
        }
        if(nameField != null) {
            binding.secondaryAddress.setText(nameField);
        }
        invalidate();
        requestLayout();
    }

    /**
     * Values below 1 show the address pair and hide valueText, for example 0 or -1; 1 or more does
     * the reverse.
     */
    public final void setValueMode(int deleted) {
        if(deleted < 1) {
            binding.address.setVisibility(View.VISIBLE);
            binding.secondaryAddress.setVisibility(View.VISIBLE);
            binding.valueText.setVisibility(View.GONE);
        } else {
            binding.address.setVisibility(View.GONE);
            binding.secondaryAddress.setVisibility(View.GONE);
            binding.valueText.setVisibility(View.VISIBLE);
        }
        invalidate();
        requestLayout();
    }

    public final void setIconResource(int resource) {
        binding.icon.setImageResource(resource);
        invalidate();
        requestLayout();
    }

    /**
     * True selects background_rect_primary4 and false selects background_rect_primary3, the same
     * drawable setActive(true) uses.
     */
    public final void setBackgroundState(boolean deleted) {
        if (deleted) {
            binding.background.setBackgroundResource(R.drawable.background_rect_primary4);
        } else {
            binding.background.setBackgroundResource(R.drawable.background_rect_primary3);
        }
    }

    /**
     * Inactive always hides the status icon, but active shows it only when showStatusIcon is set
     * and otherwise leaves its visibility unchanged.
     */
    public final void setActive(boolean active) {
        selectedState = active;
        if (active) {
            if (showStatusIcon) {
                binding.statusIcon.setVisibility(View.VISIBLE);
            }
            binding.background.setBackgroundResource(R.drawable.background_rect_primary3);
        } else {
            binding.statusIcon.setVisibility(View.GONE);
            binding.background.setBackgroundResource(R.drawable.background_rect_primary5);
        }
        invalidate();
        requestLayout();
    }

}
