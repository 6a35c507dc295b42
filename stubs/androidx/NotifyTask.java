// Stand-in for androidx.core's NotificationManagerCompat.NotifyTask, a side-channel notify task that
// the library keeps private.
package androidx;

import android.app.Notification;

/**
 * Fields only; the library's NotifyTask also has send().
 */
public class NotifyTask {
    public final String packageName;
    public final int id;
    public final String tag;
    public final Notification notification;

    public NotifyTask(String packageName, int id, String tag, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
        this.notification = notification;
    }
}
