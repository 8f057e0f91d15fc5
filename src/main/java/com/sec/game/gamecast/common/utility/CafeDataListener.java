/*
 * Callback receiving a success flag together with a title and URL.
 */
package com.sec.game.gamecast.common.utility;

public interface CafeDataListener  {
    void response(boolean success, String title, String url);
}
