/*
 * Builds the equalizer screen. It attaches an equalizer, a bass boost and a virtualizer to audio
 * session 0, wires five band sliders and a volume slider to them and to the AudioManager, and
 * posts an ongoing notification whose tap reopens this activity. onCreate sets things up in order:
 * layout, spinners, effects, notification channel and notification, then the refresh button and
 * slider rows. The key and focus callbacks use volumeRow, which exists only once onCreate has
 * reached its last lines. The exit button cancels the same notification (null tag, id 0) and ends
 * the process, while onDestroy releases the three effects on a normal teardown.
 */
package appradio.pro.equalizer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.BandTouchListener;
import androidx.CancelTask;
import androidx.ContextHolder;
import androidx.EqualizerHolder;
import androidx.NotSupportedMessage;
import androidx.NotificationCompatJellybean;
import androidx.NotificationManagerCompat;
import androidx.NotifyTask;
import androidx.RefreshClickListener;
import androidx.RefreshHandler;
import androidx.SliderRow;
import androidx.VolumeTouchListener;
import androidx.core.app.NotificationCompat;

import appradio.pro.equalizer.R;

import java.util.ArrayList;
import java.util.Iterator;

public class MainActivity extends Activity {
    /**
     * Created with priority 0 on session 0 when the activity object is constructed, before
     * onCreate runs. Only the bass spinner listener changes its strength and enabled state.
     */
    public BassBoost bassBoost = new BassBoost(0, 0);
    /**
     * Holds the band rows for bands 4, 3, 2, 1 and 0, in that order, so list index i drives band 4
     * - i. This list is handed to RefreshHandler while still empty and is filled afterward.
     */
    public final ArrayList<SliderRow> bandRows = new ArrayList<>();
    public Virtualizer virtualizer = new Virtualizer(0, 0);
    /**
     * Made in onCreate on session 0 and wrapped in the one EqualizerHolder that all five band rows
     * share.
     */
    public Equalizer equalizer;
    public SliderRow volumeRow;
    public ContextHolder contextHolder;
    /**
     * Reassigned on each onCreate. Both spinner listeners hand it to NotSupportedMessage when an
     * effect rejects a setting.
     */
    @SuppressLint("StaticFieldLeak")
    public static RelativeLayout baseLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        baseLayout = findViewById(R.id.base);
        contextHolder = new ContextHolder(this);
        ImageView exitView = findViewById(R.id.exit);
        exitView.setOnClickListener(new ExitClickListener());
        Spinner bassSpinner =findViewById(R.id.bassSpinner);
        // One adapter from percent_array backs both spinners. Their listeners expect each entry to
        // be "Default" or a number followed by exactly one trailing character.
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this,R.array.percent_array, R.layout.my_spinner_textview);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bassSpinner.setAdapter(arrayAdapter);
        bassSpinner.setOnItemSelectedListener(new BassSelectedListener());
        Spinner virtualizerSpinner =findViewById(R.id.virtualizerSpinner);
        virtualizerSpinner.setAdapter(arrayAdapter);
        virtualizerSpinner.setOnItemSelectedListener(new VirtualizerSelectedListener());
        AudioManager audioManager=(AudioManager)getSystemService(AUDIO_SERVICE);
        equalizer = new Equalizer(0, 0);
        EqualizerHolder equalizerHolder = new EqualizerHolder(this,equalizer);
        NotificationManagerCompat managerCompat = new NotificationManagerCompat(contextHolder.context);
        Context context=contextHolder.context;
        // Channels exist only from API 26. This one has low importance and no sound, and its id
        // must match the one given to the builder below.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("media_equalizer_channel", contextHolder.context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setSound(null, null);
            notificationChannel.enableLights(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Ongoing notification that reopens the equalizer
        ArrayList actions=new ArrayList();
        ArrayList invisibleActions=new ArrayList();
        Notification baseNotification = new Notification();
        baseNotification.when = System.currentTimeMillis();
        baseNotification.audioStreamType = Notification.STREAM_DEFAULT;
        ArrayList<String> people = new ArrayList<String>();
        baseNotification.icon = R.mipmap.ic_launcher;
        PendingIntent pendingIntent = PendingIntent.getActivity(contextHolder.context, 0, new Intent(contextHolder.context, MainActivity.class), 0);
        // Only the ongoing flag is set, so only setOngoing below is true; the only-alert-once,
        // auto-cancel and high-priority checks all come out false.
        int flags = baseNotification.flags | Notification.FLAG_ONGOING_EVENT;
        baseNotification.flags = flags;
        ArrayList actionExtrasList = new ArrayList();
        Bundle compatExtras = new Bundle();
        // From API 26 the builder must name the channel created above, or the notification is not
        // tied to it.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, "media_equalizer_channel") : new Notification.Builder(context);
        builder.setWhen(baseNotification.when).setSmallIcon(baseNotification.icon, baseNotification.iconLevel).setContent(baseNotification.contentView).setTicker(baseNotification.tickerText, null).setVibrate(baseNotification.vibrate).setLights(baseNotification.ledARGB, baseNotification.ledOnMS, baseNotification.ledOffMS).setOngoing((flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(baseNotification.defaults).setContentTitle("Aucostic").setContentText("Open the Equalizer").setContentInfo(null).setContentIntent(pendingIntent).setDeleteIntent(baseNotification.deleteIntent).setFullScreenIntent(null, (flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon((Bitmap) null).setNumber(0).setProgress(0, 0, false);
        // Below API 21 the sound is set with a stream type. From 21 it is set with audio
        // attributes in the block further down instead.
        if (Build.VERSION.SDK_INT < 21) {
            builder.setSound(baseNotification.sound, baseNotification.audioStreamType);
        }
        builder.setSubText(null).setUsesChronometer(false).setPriority(Notification.PRIORITY_DEFAULT);
        // actions is never filled, so this loop body never runs.
        Iterator iterator = actions.iterator();
        while (iterator.hasNext()) {
            NotificationCompat.Action action = (NotificationCompat.Action) iterator.next();
            if (Build.VERSION.SDK_INT < 20) {
                throw null;
            }
            throw null;
        }
        // people is never filled, so the people extra is never written and only setShowWhen takes
        // effect.
        if (Build.VERSION.SDK_INT >= 19) {
            builder.setShowWhen(true);
            if (Build.VERSION.SDK_INT < 21 && !people.isEmpty()) {
                compatExtras.putStringArray("android.people", people.toArray(new String[people.size()]));
            }
        }
        if (Build.VERSION.SDK_INT >= 20) {
            builder.setLocalOnly(false).setGroup(null).setGroupSummary(false).setSortKey(null);
        }
        Bundle builderExtras = null;
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setCategory(null).setColor(Notification.COLOR_DEFAULT).setVisibility(Notification.VISIBILITY_PRIVATE).setPublicVersion(null).setSound(baseNotification.sound, baseNotification.audioAttributes);
            Iterator<String> it = people.iterator();
            while (it.hasNext()) {
                builder.addPerson(it.next());
            }
            // invisibleActions stays empty, so this block is skipped and builderExtras stays null. On API 24+
            // that null is what setExtras receives.
            if (invisibleActions.size() > 0) {
                builderExtras = new Bundle();
                Bundle carExtensions = builderExtras.getBundle("android.car.EXTENSIONS");
                if (carExtensions == null) {
                    carExtensions = new Bundle();
                }
                Bundle invisibleActionsBundle = new Bundle();
                if (invisibleActions.size() > 0) {
                    NotificationCompat.Action action = (NotificationCompat.Action) invisibleActions.get(0);
                    throw null;
                }
                carExtensions.putBundle("invisible_actions", invisibleActionsBundle);
                builderExtras.putBundle("android.car.EXTENSIONS", carExtensions);
                compatExtras.putBundle("android.car.EXTENSIONS", carExtensions);
            }
        }
        // From API 24 extras go straight onto the builder, so compatExtras is not used on these
        // levels.
        if (Build.VERSION.SDK_INT >= 24) {
            builder.setExtras(builderExtras).setRemoteInputHistory((CharSequence[]) null);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            builder.setBadgeIconType(Notification.BADGE_ICON_NONE).setShortcutId(null).setTimeoutAfter(0L).setGroupAlertBehavior(Notification.GROUP_ALERT_ALL);
            // The channel id is a non-empty constant, so this check always passes on API 26+. It
            // clears sound, defaults, lights and vibration on the notification itself, leaving
            // those to the channel.
            if (!TextUtils.isEmpty("media_equalizer_channel")) {
                builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null);
            }
        }
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowSystemGeneratedContextualActions(true);
            builder.setBubbleMetadata(null);
        }
        Notification notification = null;
        // Only the branch for the running API level runs. APIs 21 to 23 attach compatExtras before
        // build, and below 19 the extras are merged after build.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 21) {
            // Below API 24 compatExtras is attached here instead, since builderExtras was never
            // set.
            builder.setExtras(compatExtras);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 20) {
            builder.setExtras(compatExtras);
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 19) {
            SparseArray<Bundle> actionExtrasMap = NotificationCompatJellybean.buildActionExtrasMap(actionExtrasList);
            if (actionExtrasMap != null) {
                compatExtras.putSparseParcelableArray("android.support.actionExtras", actionExtrasMap);
            }
            builder.setExtras(compatExtras);
            notification = builder.build();
        } else {
            // Below API 19 extras cannot go through the builder, so they are merged afterward.
            // Example: if compatExtras held keys a and b and the built notification already had a,
            // the copy keeps only b, so values already on the notification are never overwritten.
            notification = builder.build();
            Bundle notificationExtras = NotificationCompat.getExtras(notification);
            Bundle newExtras = new Bundle(compatExtras);
            for (String key : compatExtras.keySet()) {
                if (notificationExtras.containsKey(key)) {
                    newExtras.remove(key);
                }
            }
            notificationExtras.putAll(newExtras);
            SparseArray<Bundle> actionExtrasMap2 = NotificationCompatJellybean.buildActionExtrasMap(actionExtrasList);
            if (actionExtrasMap2 != null) {
                NotificationCompat.getExtras(notification).putSparseParcelableArray("android.support.actionExtras", actionExtrasMap2);
            }
        }
       Bundle extras=NotificationCompat.getExtras(notification);
       boolean useSideChannel=false;


        // Nothing above puts this key into the extras, so the else branch, which posts the
        // notification directly, is the one these settings lead to.
        if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
            useSideChannel = true;

        }

        if (useSideChannel) {
            managerCompat.pushSideChannelQueue(new NotifyTask(managerCompat.context.getPackageName(), 0, null, notification));
            managerCompat.notificationManager.cancel(null, 0);
        }
        else {
            // Tag null and id 0 match the cancel in ExitClickListener, which removes this same
            // entry.
            managerCompat.notificationManager.notify(null, 0, notification);
        }
        ImageView refreshView;
        // The refresh handler gets the equalizer, both other effects, the refresh view and the
        // band list. The click listener only forwards to it.
        RefreshHandler refreshHandler=new RefreshHandler(this,equalizerHolder.equalizer,refreshView=findViewById(R.id.refresh),bandRows,virtualizer,bassBoost);
        refreshView.setOnClickListener(new RefreshClickListener(refreshHandler));

        // Each row takes the line and button views from its own included layout, plus the shared
        // holder and a band index. Changing the order here changes which list index maps to which
        // band.
        bandRows.add(new SliderRow(findViewById(R.id.include).findViewById(R.id.line),findViewById(R.id.include).findViewById(R.id.button) ,equalizerHolder, 4));

        bandRows.add(new SliderRow(findViewById(R.id.include4).findViewById(R.id.line),findViewById(R.id.include4).findViewById(R.id.button),equalizerHolder, 3));

        bandRows.add(new SliderRow(findViewById(R.id.include5).findViewById(R.id.line),findViewById(R.id.include5).findViewById(R.id.button),equalizerHolder, 2));

        bandRows.add(new SliderRow(findViewById(R.id.include6).findViewById(R.id.line),findViewById(R.id.include6).findViewById(R.id.button),equalizerHolder, 1));

        bandRows.add(new SliderRow(findViewById(R.id.include7).findViewById(R.id.line),findViewById(R.id.include7).findViewById(R.id.button),equalizerHolder, 0));
        // Band touch handling is attached to each row's knob, after all five rows exist.
        for ( SliderRow bandRow: bandRows) {

            bandRow.knob.setOnTouchListener(new BandTouchListener(bandRow));
        }
       // Unlike the band rows, the volume row takes the AudioManager instead of the equalizer
       // holder. Its touch listener sits on the line view rather than the knob.
       volumeRow=new SliderRow(findViewById(R.id.include2).findViewById(R.id.line),findViewById(R.id.include2).findViewById(R.id.button),audioManager);
       findViewById(R.id.include2).findViewById(R.id.line).setOnTouchListener(new VolumeTouchListener(volumeRow));


    }
/**
 * keyCode is not checked, so every key press re-runs followVolume. The return value still comes
 * from super, so key handling is otherwise unchanged.
 */
@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        volumeRow.followVolume();
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Repeats the key-down resync on release as well, so the row is refreshed after the key is let
     * go.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        volumeRow.followVolume();
        return super.onKeyUp(keyCode, event);

    }

    /**
     * Runs only on a normal teardown. The exit button ends the process before any lifecycle
     * callback can reach this.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each screen makes its own effects, so it releases them when it goes; a recreated screen
        // would otherwise leave the old ones attached to the global output.
        bassBoost.release();
        virtualizer.release();
        equalizer.release();
    }

    /**
     * Resyncs the volume row whenever focus changes either way, which covers volume changes made
     * while another window was in front.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        volumeRow.followVolume();
    }
    public class ExitClickListener implements View.OnClickListener {
        public ExitClickListener() {
        }

        /**
         * Cancels the notification posted in onCreate by its null tag and id 0. Up to API 19 it
         * also queues a cancel on the side channel, then ends the process with no further
         * lifecycle callbacks.
         */
        public void onClick(View view) {
            NotificationManagerCompat compat = new NotificationManagerCompat(contextHolder.context);
            compat.notificationManager.cancel(null, 0);
            if (Build.VERSION.SDK_INT <= 19) {
                compat.pushSideChannelQueue(new CancelTask(compat.context.getPackageName(), 0, null));
            }
            System.exit(0);
        }
    }
    /**
     * Maps the bass spinner entry to a strength. "Default" turns the effect off, and any other
     * entry turns it on at the parsed strength.
     */
    public class BassSelectedListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
           String selection=adapterView.getItemAtPosition(i).toString();
            if (!selection.equals("Default")) {
                try {
                    // For an entry "50%", dropping the last character gives 50, and times 10 gives
                    // strength 500.
                    bassBoost.setStrength((short)(Integer.parseInt(selection.substring(0,selection.length()-1))*10));
                    bassBoost.setEnabled(true);
                } catch (Exception exception) {
                    new NotSupportedMessage(MainActivity.this, baseLayout).show();
                }
            }
            else {
                // Only disables the effect and leaves the last strength set on it, so choosing a
                // percentage again sets a new one.
                bassBoost.setEnabled(false);
            }


        }

        /**
         * Left empty, so clearing the selection keeps the current bass boost state.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Uses the same parsing as the bass listener, but on the virtualizer. For "30%", this gives
     * strength 300.
     */
    public class VirtualizerSelectedListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            String selection=adapterView.getItemAtPosition(i).toString();
            if (!selection.equals("Default")) {
                try {
                    // Like the bass path, this depends on every non-"Default" entry ending in
                    // exactly one non-digit character before parseInt.
                    virtualizer.setStrength((short)(Integer.parseInt(selection.substring(0,selection.length()-1))*10));
                    virtualizer.setEnabled(true);
                } catch (Exception exception) {
                    new NotSupportedMessage(MainActivity.this, baseLayout).show();
                }
            }
            else {
                // Disabling keeps the virtualizer attached, and onDestroy still releases it.
                virtualizer.setEnabled(false);
            }


        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
