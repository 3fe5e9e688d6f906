/*
 * Saved state that adds one checked flag to the parent state. The flag is written after the
 * parent's data as 1 or 0 and read back in the same order. Any int other than 1 reads as false.
 */
package state;

import android.os.Parcel;
import android.os.Parcelable;

import A.g;
import W.b_2;

public final class CheckedSavedState extends b_2 {
    public static final Parcelable.Creator<CheckedSavedState> CREATOR = new g(3);
    public boolean checked;

    public CheckedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public CheckedSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
