package androidx;

import android.view.MotionEvent;
import android.view.View;

/** Touching the volume row's line sets the music volume. */
public class ye implements View.OnTouchListener {
    final af a;

    public ye(af row) {
        a = row;
    }

    @Override
    public boolean onTouch(View line, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            a.c(event.getX());
        }
        return true;
    }
}
