/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the interface of its touch-mapping
 * session. */
package com.zenverex.gtouch.sdk;

import android.content.Context;

public interface IGTouchHandler {
    void startGTouch(Context context, String gamePkg, int mode);

    void exitGTouch(Context context);

    void pauseGTouch(Context context);

    void reStartGTouch(Context context);

    void refreshGTouch(Context context);
}
