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
public class ve {
    final Activity a;
    final ArrayList<af> b;

    public ve(Activity activity, Equalizer equalizer, ImageView refresh, ArrayList<af> bandRows,
            Virtualizer virtualizer, BassBoost bassBoost) {
        a = activity;
        b = bandRows;
    }

    public void a() {
        for (af row : b) {
            row.b((short) 0);
        }
        // Back at "Default", each spinner's own listener disables its effect.
        ((Spinner) a.findViewById(R.id.bassSpinner)).setSelection(0);
        ((Spinner) a.findViewById(R.id.virtualizerSpinner)).setSelection(0);
    }
}
