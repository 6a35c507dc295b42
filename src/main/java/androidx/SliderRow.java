/*
 * The constructor picks the form, and the other form's fields stay null, so calling that form's
 * methods throws NullPointerException. Listeners pass an x measured from the line's left edge, and
 * shareAt clamps it to a share between 0 and 1. The band form maps that share into the equalizer's
 * current range and back again for placeKnob, while the volume form stores a whole step and then
 * re-reads it. The knob's x and the line's x are both taken within their common parent.
 */
package androidx;

import android.media.AudioManager;
import android.view.View;

/**
 * One slider row: a knob on a line. The band form sets an equalizer band, the left end of the
 * line standing for the lowest level and the right end for the highest; the volume form sets the
 * music volume, from 0 to its maximum.
 */
public class SliderRow {
    public final View knob;
    public final View line;
    public EqualizerHolder equalizerHolder;
    public short band;
    public AudioManager audioManager;

    public SliderRow(View line, View knob, EqualizerHolder equalizerHolder, int band) {
        this.line = line;
        this.knob = knob;
        this.equalizerHolder = equalizerHolder;
        this.band = (short) band;
    }

    public SliderRow(View line, View knob, AudioManager audioManager) {
        this.line = line;
        this.knob = knob;
        this.audioManager = audioManager;
    }

    /** Volume form: the knob follows the music volume. */
    public void followVolume() {
        placeKnob(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /** Band form: x, along the line, picks the band's level. */
    public void setBandLevelAt(float x) {
        short[] range = equalizerHolder.equalizer.getBandLevelRange();
        // E.g. with a range of -1500…1500 and a share of 0.25: -1500 + 0.25 × 3000 = -750.
        setBandLevel((short) Math.round(range[0] + shareAt(x) * (range[1] - range[0])), range);
    }

    /** Band form: sets the band's level, and the knob follows. */
    public void setBandLevel(short level) {
        setBandLevel(level, equalizerHolder.equalizer.getBandLevelRange());
    }

    void setBandLevel(short level, short[] range) {
        equalizerHolder.equalizer.setBandLevel(band, level);
        placeKnob((level - range[0]) / (float) (range[1] - range[0]));
    }

    /** Volume form: x, along the line, sets the music volume, and the knob follows. */
    public void setVolumeAt(float x) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The volume is rounded to a whole step, so a maximum of 15 and a share of 2/3 give volume
        // 10; flags 0 leave out FLAG_SHOW_UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(shareAt(x) * max), 0);
        // Re-reading the stored volume puts the knob on the chosen step, not under the finger.
        followVolume();
    }

    /** The share of the line's width at x, within 0 … 1. */
    float shareAt(float x) {
        // E.g. with a width of 300, x -40 gives 0 and x 450 gives 1.
        return Math.max(0, Math.min(1, x / line.getWidth()));
    }

    /** Puts the knob's centre over that share of the line. */
    void placeKnob(float share) {
        // Subtracting half the knob's width centres it; e.g. line x 40, width 300, share 0.5 and
        // knob width 20 give 180.
        knob.setX(line.getX() + share * line.getWidth() - knob.getWidth() / 2f);
    }
}
