// Stand-in for androidx.core's NotificationCompatJellybean, whose action-extras helper the app
// reaches although the library keeps it to its own package.
package androidx;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class NotificationCompatJellybean {
    /** The list's non-null bundles keyed by their index, or null when there are none. */
    public static SparseArray<Bundle> buildActionExtrasMap(List<Bundle> list) {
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
