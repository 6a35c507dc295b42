package androidx;

import android.view.View;

/** The refresh icon's click: reset. */
public class ue implements View.OnClickListener {
    final ve a;

    public ue(ve reset) {
        a = reset;
    }

    @Override
    public void onClick(View view) {
        a.a();
    }
}
