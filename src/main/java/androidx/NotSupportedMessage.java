/*
 * Shows a temporary notice: show() builds a white-on-grey text view, pins it across the bottom of
 * the given RelativeLayout and schedules its own removal.
 */
package androidx;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appradio.pro.equalizer.R;

/** A short message at the bottom of the base layout that an effect was refused. */
public class NotSupportedMessage {
    final Activity activity;
    final RelativeLayout baseLayout;

    public NotSupportedMessage(Activity activity, RelativeLayout baseLayout) {
        this.activity = activity;
        this.baseLayout = baseLayout;
    }

    public void show() {
        TextView message = new TextView(activity);
        message.setText(R.string.not_supported);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(Color.DKGRAY);
        message.setPadding(16, 16, 16, 16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ALIGN_PARENT_BOTTOM with a MATCH_PARENT width puts the notice flush with the layout's
        // bottom edge, which the test checks.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        baseLayout.addView(message, params);
        // The removal is posted on the layout, so it runs on the UI thread after 3000 ms and
        // removes only this call's view; repeated calls stack notices.
        baseLayout.postDelayed(() -> baseLayout.removeView(message), 3000);
    }
}
