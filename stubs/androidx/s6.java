// Stand-in for the app's bundled notification compat library (a side-channel notify task).
package androidx;

import android.app.Notification;

public class s6 {
    public final String a;
    public final int b;
    public final String c;
    public final Notification d;

    public s6(String packageName, int id, String tag, Notification notification) {
        a = packageName;
        b = id;
        c = tag;
        d = notification;
    }
}
