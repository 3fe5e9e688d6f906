/*
 * Holds fixed arrays of attribute resource ids, grouped per view, in a set order; roundImageAttrs
 * is the same array object as attrGroupSecondary, so a change to either one's elements shows
 * through both.
 */
package app.callbacks;

import co.draralix.metawallet.R;

public abstract class AttrIds {
    public static final int[] attrGroupPrimary = {
        R.attr.ai_title,
        R.attr.ai_address,
        R.attr.ai_icon,
        R.attr.ai_valueMode,
        R.attr.ai_selected,
        R.attr.ai_showStatusIcon,
        R.attr.ai_type,
        R.attr.ai_extra,
        R.attr.ai_subtitle
    };
    public static final int[] attrGroupSecondary = {
        R.attr.ri_cornerRadius
    };
    /** RoundImage's attributes: the same array as attrGroupSecondary. */
    public static final int[] roundImageAttrs = attrGroupSecondary;
    /**
     * Ten ids written as number literals, not R.attr constants, so these values do not change when
     * the generated resource ids do.
     */
    public static final int[] attrGroupSingle = {
        2130968577,
        2130968578,
        2130968579,
        2130968584,
        2130968585,
        2130968590,
        2130968592,
        2130968593,
        2130968594,
        2130968595
    };
}
