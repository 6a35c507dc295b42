/*
 * Forwards each click of the view it is set on to the shared RefreshHandler's reset(), and keeps
 * no state of its own.
 */
package androidx;

import android.view.View;

/** The refresh icon's click: reset. */
public class RefreshClickListener implements View.OnClickListener {
    final RefreshHandler refreshHandler;

    public RefreshClickListener(RefreshHandler refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    @Override
    public void onClick(View view) {
        refreshHandler.reset();
    }
}
