/*
 * Turns a TextView into one selected, horizontally scrolling line when its laid-out text needs
 * more lines than maxLines allows. Adapters post it right after setting text. The mode does not
 * change the outcome, since each branch runs the same test and the same three calls.
 */
package app.list2;

import android.widget.TextView;

public final class MarqueeRunnable implements Runnable {
    public final int mode;

    public final TextView view;

    public MarqueeRunnable(int mode, TextView textView) {
        this.mode = mode;
        this.view = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        TextView textView = this.view;
        switch (mode) {
            case 0:
                // Example: maxLines 2 and text wrapping to 3 lines gives 3 > 2, so the view goes
                // single line. Text that fits in 2 lines is left untouched.
                if (textView.getLineCount() > textView.getMaxLines()) {
                    textView.setSelected(true);
                    textView.setHorizontallyScrolling(true);
                    textView.setSingleLine(true);
                    break;
                }
                break;
            case 1:
                if (textView.getLineCount() > textView.getMaxLines()) {
                    textView.setSelected(true);
                    textView.setHorizontallyScrolling(true);
                    textView.setSingleLine(true);
                    break;
                }
                break;
            default:
                if (textView.getLineCount() > textView.getMaxLines()) {
                    textView.setSelected(true);
                    textView.setHorizontallyScrolling(true);
                    textView.setSingleLine(true);
                    break;
                }
                break;
        }
    }
}
