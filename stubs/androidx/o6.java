// Stand-in for the app's bundled notification compat library (its notification helper).
package androidx;

import android.app.Notification;
import android.os.Bundle;

public class o6 {
    public static Bundle Q(Notification notification) {
        return notification.extras;
    }
}
