package androidx;

import android.view.MotionEvent;
import android.view.View;

/** Dragging a band row's knob sets the band's level. */
public class xe implements View.OnTouchListener {
    final af a;

    public xe(af row) {
        a = row;
    }

    @Override
    public boolean onTouch(View knob, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            a.a(knob.getX() + event.getX() - a.a_1.getX());
        }
        return true;
    }
}
