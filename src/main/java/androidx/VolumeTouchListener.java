/*
 * Feeds a press or drag on the volume row's line to SliderRow.setVolumeAt, which stores the volume
 * and moves the knob.
 */
package androidx;

import android.view.MotionEvent;
import android.view.View;

/** Touching the volume row's line sets the music volume. */
public class VolumeTouchListener implements View.OnTouchListener {
    final SliderRow row;

    public VolumeTouchListener(SliderRow row) {
        this.row = row;
    }

    @Override
    public boolean onTouch(View line, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The listener is set on the line, so the event's x is already measured from the
            // line's left edge and needs no offset.
            row.setVolumeAt(event.getX());
        }
        return true;
    }
}
