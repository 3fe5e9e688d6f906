package app.callbacks;

/**
 * The ids in each array are kept in ascending order. Keep them sorted when adding entries.
 */
public abstract class AttrIds {
    public static final int[] attrGroupPrimary = {
        2130968576,
        2130968580,
        2130968582,
        2130968583,
        2130968586,
        2130968589,
        2130968591,
        2130968596,
        2130968597
    };
    public static final int[] attrGroupSecondary = {
        2130968581
    };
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
