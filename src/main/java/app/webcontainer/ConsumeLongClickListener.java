/*
 * One shared instance is enough because the listener holds no state; returning true marks each
 * long press as handled, so the view's default long-press behaviour is skipped.
 */
package app.webcontainer;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public static final ConsumeLongClickListener INSTANCE = new ConsumeLongClickListener();

    // Always consumes the long click.
    @Override
    public final boolean onLongClick(View view) {
        WebContainerFragment.Companion companion = WebContainerFragment.Companion;
        return true;
    }
}
