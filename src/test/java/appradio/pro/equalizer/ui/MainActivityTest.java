/*
 * Robolectric tests that launch MainActivity fully and then act on its real views, effects and
 * system services. A fresh activity is built before each test. Helpers pin the equalizer's level
 * range, find views inside the included slider rows and fake touches at a given x within a row.
 * Spinner choices and refresh rely on idling the main looper, because selection callbacks and the
 * notice's removal are posted there.
 */
package appradio.pro.equalizer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import appradio.pro.equalizer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioEffect;

import java.security.Permission;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    NotificationManager notifications;
    AudioManager audio;

    @Before
    public void launch() {
        // setup() takes the activity through create, start, resume and visible, so the views are
        // laid out and have the positions and widths the drag helpers need.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        notifications = activity.getSystemService(NotificationManager.class);
        audio = activity.getSystemService(AudioManager.class);
    }

    @Test
    public void launchPostsOngoingNotification() {
        // Tag null and id 0 are what the test expects the activity to post under.
        Notification notification = shadowOf(notifications).getNotification(null, 0);
        assertEquals("Aucostic", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Open the Equalizer", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        NotificationChannel channel = notifications.getNotificationChannel(notification.getChannelId());
        assertEquals("media_equalizer_channel", channel.getId());
        assertEquals(activity.getString(R.string.app_name), channel.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, channel.getImportance());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void recreatedScreenReleasesTheOldEffects() {
        MainActivity old = activity;
        // recreate() destroys the first activity; its released effects throw
        // IllegalStateException, while the new activity's equalizer is enabled.
        MainActivity recreated = controller.recreate().get();
        for (AudioEffect effect : new AudioEffect[] {old.bassBoost, old.virtualizer, old.equalizer}) {
            assertThrows(IllegalStateException.class, effect::getEnabled);
        }
        assertTrue(recreated.equalizer.getEnabled());
    }

    @Test
    public void exitCancelsNotificationAndExits() {
        SecurityManager previous = System.getSecurityManager();
        // System.exit becomes a SecurityException that carries the status, the empty
        // checkPermission lets installing and all other checks pass, and finally restores the old
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            activity.findViewById(R.id.exit).performClick();
            fail("no exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // This is checked after the exit attempt, showing that the notification was cancelled
        // before exiting.
        assertNull(shadowOf(notifications).getNotification(null, 0));
    }

    @Test
    public void draggingBandKnobsSetsBandLevels() {
        // Pins the range to -1500…1500, which every expected level below is computed from.
        Equalizer equalizer = deviceRange();
        View line = row(R.id.include, R.id.line);
        // The band-4 row's line is used for every row, so all rows are taken to share its x and
        // width; its right end gives share 1 and level 1500.
        drag(row(R.id.include, R.id.button), line.getX() + line.getWidth());
        assertEquals(1500, equalizer.getBandLevel((short) 4));
        // 40 px left of the line clamps to share 0, so band 0 gets -1500, and band 4 keeps its
        // level, showing that each row acts alone.
        drag(row(R.id.include7, R.id.button), line.getX() - 40);
        assertEquals(-1500, equalizer.getBandLevel((short) 0));
        assertEquals(1500, equalizer.getBandLevel((short) 4));
        // A quarter along the line gives -1500 + 0.25 × 3000 = -750 on band 2.
        drag(row(R.id.include5, R.id.button), line.getX() + line.getWidth() / 4f);
        assertEquals(-750, equalizer.getBandLevel((short) 2));
        assertTrue(equalizer.getEnabled());
        // The knobs are centred on the line's ends, within half a pixel.
        assertEquals(line.getX() + line.getWidth(), centre(row(R.id.include, R.id.button)), 0.5);
        assertEquals(line.getX(), centre(row(R.id.include7, R.id.button)), 0.5);
    }

    @Test
    public void touchingVolumeLineSetsMusicVolume() {
        View line = row(R.id.include2, R.id.line);
        // The touch is two thirds along the line; the asserted 10 is round(2/3 × 15), with 15 as
        // the music stream's maximum here.
        line.dispatchTouchEvent(touch(line.getWidth() * 2 / 3f));
        assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(line.getX() + line.getWidth() * 2 / 3f, centre(row(R.id.include2, R.id.button)), 0.5);
    }

    @Test
    public void keyReleaseMovesVolumeKnobToVolume() {
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // Volume 5 out of that maximum of 15 is a third, so after the key release the knob's
        // centre sits a third along the line.
        activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        View line = row(R.id.include2, R.id.line);
        assertEquals(line.getX() + line.getWidth() / 3f, centre(row(R.id.include2, R.id.button)), 0.5);
    }

    @Test
    public void bassSpinnerSetsBassBoost() {
        // Position 5 gives strength 500, and position 0, Default, switches the boost off.
        select(R.id.bassSpinner, 5);
        assertEquals(500, activity.bassBoost.getRoundedStrength());
        assertTrue(activity.bassBoost.getEnabled());
        select(R.id.bassSpinner, 0);
        assertFalse(activity.bassBoost.getEnabled());
    }

    @Test
    public void virtualizerSpinnerSetsVirtualizer() {
        select(R.id.virtualizerSpinner, 3);
        assertEquals(300, activity.virtualizer.getRoundedStrength());
        assertTrue(activity.virtualizer.getEnabled());
        select(R.id.virtualizerSpinner, 0);
        assertFalse(activity.virtualizer.getEnabled());
    }

    @Test
    public void refusedEffectShowsMessageForAWhile() {
        ((ShadowAudioEffect) Shadow.extract(activity.bassBoost)).setErrorCode(AudioEffect.ERROR_INVALID_OPERATION);
        // With the bass boost reporting ERROR_INVALID_OPERATION, the spinner choice is refused;
        // counting the children first makes the notice the next child of the static baseLayout.
        int children = MainActivity.baseLayout.getChildCount();
        select(R.id.bassSpinner, 5);
        TextView message = (TextView) MainActivity.baseLayout.getChildAt(children);
        assertEquals(activity.getString(R.string.not_supported), message.getText().toString());
        // The notice's bottom equals the layout's height, so it sits on the bottom edge.
        assertEquals(MainActivity.baseLayout.getHeight(), message.getBottom());
        // Five seconds is past the notice's 3 s removal delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(children, MainActivity.baseLayout.getChildCount());
    }

    @Test
    public void refreshPutsEverythingBackToDefault() {
        Equalizer equalizer = deviceRange();
        View line = row(R.id.include, R.id.line);
        // The bands and spinners are moved off their defaults first, so the reset has something to
        // undo.
        drag(row(R.id.include, R.id.button), line.getX());
        drag(row(R.id.include5, R.id.button), line.getX() + line.getWidth());
        select(R.id.bassSpinner, 5);
        select(R.id.virtualizerSpinner, 3);
        activity.findViewById(R.id.refresh).performClick();
        // Runs the spinner selection callbacks posted by reset, which turn the effects off.
        shadowOf(Looper.getMainLooper()).idle();
        // Bands 0 to 4 must all be flat again.
        for (short band = 0; band < 5; band++) {
            assertEquals(0, equalizer.getBandLevel(band));
        }
        // Level 0 is the middle of -1500…1500, so the knob's centre returns to half the line.
        assertEquals(line.getX() + line.getWidth() / 2f, centre(row(R.id.include, R.id.button)), 0.5);
        assertFalse(activity.bassBoost.getEnabled());
        assertFalse(activity.virtualizer.getEnabled());
        assertEquals("Default", ((Spinner) activity.findViewById(R.id.bassSpinner)).getSelectedItem());
        assertEquals("Default", ((Spinner) activity.findViewById(R.id.virtualizerSpinner)).getSelectedItem());
    }

    /**
     * Sets PARAM_LEVEL_RANGE through setParameter, so that getBandLevelRange, which SliderRow
     * reads at every move, gives -1500…1500 on the activity's own equalizer.
     */
    Equalizer deviceRange() {
        Equalizer equalizer = activity.equalizer;
        equalizer.setParameter(new int[] {Equalizer.PARAM_LEVEL_RANGE}, new short[] {-1500, 1500});
        return equalizer;
    }

    View row(int rowId, int viewId) {
        // The rows are included layouts that reuse the same child ids, so the view is looked up
        // inside its row.
        return activity.findViewById(rowId).findViewById(viewId);
    }

    static float centre(View knob) {
        return knob.getX() + knob.getWidth() / 2f;
    }

    static MotionEvent touch(float x) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN at y 10 is sent, and both touch listeners act on it.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0);
    }

    /** Drags the knob so that the finger is at rowX in its row. */
    static void drag(View knob, float rowX) {
        // The event's x is measured from the knob, so the knob's x is subtracted here, and
        // BandTouchListener adds it back.
        knob.dispatchTouchEvent(touch(rowX - knob.getX()));
    }

    void select(int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        // Spinner selection listeners are posted, so idling makes them run before the test checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
