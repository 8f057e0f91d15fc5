/*
 * IMainView placeholder whose toString, for kind 0, renders the shared static tags set as a
 * bracketed, comma-separated list.
 */
package app.soltezo.feature;

import com.samsung.android.game.dalrovel.solradex.altanor.menu.IMainView;

import java.util.Iterator;
import java.util.Set;
import java.util.StringJoiner;

import kotlin.NotImplementedError;

public final class MainViewStub implements IMainView {
    /**
     * Shared kind-0 instance. Its toString reflects whatever tags holds at call time, since the
     * set is read on each call rather than captured.
     */
    public static final MainViewStub DEFAULT = new MainViewStub(0);
    /**
     * Static and shared by every instance. Null is allowed and prints as empty brackets.
     */
    public static Set<? extends String> tags;
    public final int kind;

    public MainViewStub(int kind) {
        this.kind = kind;
    }

    @Override
    public void hide() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void setVisible(boolean visible) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public void show() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /** Like the other members, not implemented: EventReceiver relies on it never returning normally. */
    public void refreshViews(boolean animate) {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /** Like the other members, not implemented (XCloudEventImpl's block-during-game click calls it). */
    public void hideIgnitePanelAfterEmbeddedActivityStarted() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final String toString() {
        // Only kind 0 formats the tags; any other kind falls back to Object.toString, which gives
        // the class name plus a hash code.
        switch (kind) {
            case 0: {
                // Example: tags holding "a" then "b" in iteration order gives "[a, b]"; an empty
                // or null set gives "[]".
                StringJoiner stringJoiner = new StringJoiner(", ", "[", "]");
                Set<? extends String> set = tags;
                if (set != null) {
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        String str = (String) it.next();
                        stringJoiner.add(str);
                    }
                }
                String result = stringJoiner.toString();
                return result;
            }
            default:
                return super.toString();
        }
    }
}
