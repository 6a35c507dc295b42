// Stand-in for androidx.core's NotificationManagerCompat.CancelTask, a side-channel cancel task that
// the library keeps private.
package androidx;

/**
 * Fields only; the library's CancelTask also has send().
 */
public class CancelTask {
    public final String packageName;
    public final int id;
    public final String tag;

    public CancelTask(String packageName, int id, String tag) {
        this.packageName = packageName;
        this.id = id;
        this.tag = tag;
    }
}
