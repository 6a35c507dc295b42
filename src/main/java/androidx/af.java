package androidx;

import android.media.AudioManager;
import android.view.View;

/**
 * One slider row: knob b on line a_1. The band form sets an equalizer band, the left end of the
 * line standing for the lowest level and the right end for the highest; the volume form sets the
 * music volume, from 0 to its maximum.
 */
public class af {
    public final View b;
    public final View a_1;
    public ze a_2;
    public short a_3;
    public AudioManager a_4;

    public af(View line, View knob, ze holder, int band) {
        a_1 = line;
        b = knob;
        a_2 = holder;
        a_3 = (short) band;
    }

    public af(View line, View knob, AudioManager audioManager) {
        a_1 = line;
        b = knob;
        a_4 = audioManager;
    }

    /** Volume form: the knob follows the music volume. */
    public void a() {
        e(a_4.getStreamVolume(AudioManager.STREAM_MUSIC)
                / (float) a_4.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /** Band form: x, along the line, picks the band's level. */
    public void a(float x) {
        short[] range = a_2.a.getBandLevelRange();
        b((short) Math.round(range[0] + d(x) * (range[1] - range[0])), range);
    }

    /** Band form: sets the band's level, and the knob follows. */
    public void b(short level) {
        b(level, a_2.a.getBandLevelRange());
    }

    void b(short level, short[] range) {
        a_2.a.setBandLevel(a_3, level);
        e((level - range[0]) / (float) (range[1] - range[0]));
    }

    /** Volume form: x, along the line, sets the music volume, and the knob follows. */
    public void c(float x) {
        int max = a_4.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        a_4.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(d(x) * max), 0);
        a();
    }

    /** The share of the line's width at x, within 0 … 1. */
    float d(float x) {
        return Math.max(0, Math.min(1, x / a_1.getWidth()));
    }

    /** Puts the knob's centre over that share of the line. */
    void e(float share) {
        b.setX(a_1.getX() + share * a_1.getWidth() - b.getWidth() / 2f);
    }
}
