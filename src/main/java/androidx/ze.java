package androidx;

import android.app.Activity;
import android.media.audiofx.Equalizer;

/** Holds the equalizer, enabled: band levels change the sound only while it is. */
public class ze {
    public final Equalizer a;

    public ze(Activity activity, Equalizer equalizer) {
        a = equalizer;
        a.setEnabled(true);
    }
}
