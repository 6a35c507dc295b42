// Stand-in for androidx.core's NotificationManagerCompat, whose constructor, fields and side-channel
// queue the app reaches directly although the library keeps them private.
package androidx;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayDeque;

public class NotificationManagerCompat {
    public final Context context;
    public final NotificationManager notificationManager;
    /** Side-channel tasks (CancelTask, NotifyTask) waiting for a listener service; this device has none. */
    public final ArrayDeque<Object> sideChannelQueue = new ArrayDeque<>();

    public NotificationManagerCompat(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only queues the task, whereas androidx.core hands it to a side-channel manager for delivery.
     */
    public void pushSideChannelQueue(Object task) {
        sideChannelQueue.add(task);
    }
}
