// Stand-in for the app's bundled notification compat library (its manager, under a short name).
package androidx;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayDeque;

public class x6 {
    public final Context a_5;
    public final NotificationManager a_6;
    /** Side-channel tasks (r6, s6) waiting for a listener service; this device has none. */
    public final ArrayDeque<Object> a_7 = new ArrayDeque<>();

    public x6(Context context) {
        a_5 = context;
        a_6 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void a(Object task) {
        a_7.add(task);
    }
}
