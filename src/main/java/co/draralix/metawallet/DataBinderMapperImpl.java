/*
 * Returns from a() a one-item list holding the base-adapters DataBinderMapperImpl; the static
 * block only allocates an empty SparseIntArray.
 */
package co.draralix.metawallet;

import android.util.SparseIntArray;

import androidx.databinding.a_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends a_2 {
    static {
        new SparseIntArray(0);
    }

    @Override // androidx.databinding.a_2
    public final List a() {
        ArrayList mappers = new ArrayList(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }
}
