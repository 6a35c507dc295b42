/*
 * Feeds a press or drag on a band knob to SliderRow as a position along the row's line.
 */
package androidx;

import android.view.MotionEvent;
import android.view.View;

/** Dragging a band row's knob sets the band's level. */
public class BandTouchListener implements View.OnTouchListener {
    final SliderRow row;

    public BandTouchListener(SliderRow row) {
        this.row = row;
    }

    @Override
    public boolean onTouch(View knob, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The event's x is measured from the knob, so adding the knob's x gives an x in the
            // parent, and subtracting the line's x gives the distance along the line; e.g. knob at
            // 100, touch at 10 and line at 40 give 70.
            row.setBandLevelAt(knob.getX() + event.getX() - row.line.getX());
        }
        return true;
    }
}
