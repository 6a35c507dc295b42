package androidx;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import appradio.pro.equalizer.R;

/** A short message at the bottom of the base layout that an effect was refused. */
public class se {
    final Activity a;
    final RelativeLayout b;

    public se(Activity activity, RelativeLayout baseLayout) {
        a = activity;
        b = baseLayout;
    }

    public void a() {
        TextView message = new TextView(a);
        message.setText(R.string.not_supported);
        message.setTextColor(Color.WHITE);
        message.setBackgroundColor(Color.DKGRAY);
        message.setPadding(16, 16, 16, 16);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        b.addView(message, params);
        b.postDelayed(() -> b.removeView(message), 3000);
    }
}
