/* Stand-in for the controller maker's SDK, not in the tree and served by no registry: the listener of controller state
 * events. */
package com.zenverex.gtouch.sdk;

public interface IGameSirEventListener {
    void onGameSirStateEvent(StateEvent event);
}
