// Stand-in for the app's bundled notification compat library (its action-extras helper).
package androidx;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class q6 {
    public static final Object a_3 = new Object();

    /** The list's non-null bundles keyed by their index, or null when there are none. */
    public static SparseArray<Bundle> a(List<Bundle> list) {
        SparseArray<Bundle> array = null;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                if (array == null) {
                    array = new SparseArray<>();
                }
                array.put(i, list.get(i));
            }
        }
        return array;
    }
}
