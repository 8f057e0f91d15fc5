/*
 * Runs a deferred scroll for ButtonBarView once layout is done: mode 0 animates to the index and
 * any other mode jumps there. The scroll position is computed at run time, so it uses the widths
 * measured by then.
 */
package app.floating;

public final class ScrollRunnable implements Runnable {

    public final ButtonBarView target;

    public final int index;
    public final int mode;

    public ScrollRunnable(ButtonBarView target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                int i = this.index;
                ButtonBarView buttonBarView = this.target;
                buttonBarView.smoothScrollToIndex(i);
                break;

            default:
                int position = this.index;
                ButtonBarView buttonBarView2 = this.target;
                int scrollX = buttonBarView2.computeScrollX(position);
                buttonBarView2.scrollTo(scrollX, 0);
                break;
        }
    }
}
