/*
 * Wraps an Equalizer and switches it on at construction, so band levels set later through the
 * public field take effect at once.
 */
package androidx;

import android.app.Activity;
import android.media.audiofx.Equalizer;

/** Holds the equalizer, enabled: band levels change the sound only while it is. */
public class EqualizerHolder {
    public final Equalizer equalizer;

    public EqualizerHolder(Activity activity, Equalizer equalizer) {
        this.equalizer = equalizer;
        this.equalizer.setEnabled(true);
    }
}
