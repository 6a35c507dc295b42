/*
 * Reset keeps the band rows it was given and looks up the two spinners in the activity on every
 * call, so both spinners must be in the activity's current layout.
 */
package androidx;

import android.app.Activity;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.widget.ImageView;
import android.widget.Spinner;

import appradio.pro.equalizer.R;

import java.util.ArrayList;

/** Reset: every band flat, bass boost and virtualizer off, both spinners at "Default". */
public class RefreshHandler {
    final Activity activity;
    final ArrayList<SliderRow> bandRows;

    public RefreshHandler(Activity activity, Equalizer equalizer, ImageView refresh,
            ArrayList<SliderRow> bandRows, Virtualizer virtualizer, BassBoost bassBoost) {
        this.activity = activity;
        this.bandRows = bandRows;
    }

    public void reset() {
        for (SliderRow row : bandRows) {
            // Level 0 is flat, and SliderRow puts the knob at that level's share of the range,
            // e.g. the middle for -1500…1500.
            row.setBandLevel((short) 0);
        }
        // Back at "Default", each spinner's own listener disables its effect.
        ((Spinner) activity.findViewById(R.id.bassSpinner)).setSelection(0);
        ((Spinner) activity.findViewById(R.id.virtualizerSpinner)).setSelection(0);
    }
}
