package co.draralix.metawallet.view;

import itembinding.TokenItemBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Compound view for one token row (icon, name, symbol, unit count and amount), exposing its
 * inflated child views through binding.
 */
public class TokenItem extends LinearLayout {

    /**
     * Read by the image-load callbacks; this view never changes them.
     */
    public static int loadState;
    public static int imageState;

    public final TokenItemBinding binding;
    public final Context context;

    public TokenItem(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The inflated root becomes this layout's single child.
        this.binding = TokenItemBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public final void setAmount(String amount) {
        binding.amountText.setText(amount);
        invalidate();
        requestLayout();
    }
}
