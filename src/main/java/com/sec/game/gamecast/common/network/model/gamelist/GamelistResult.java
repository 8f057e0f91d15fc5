/*
 * Adds a gamelist data payload to the common result code type.
 */
package com.sec.game.gamecast.common.network.model.gamelist;

import com.sec.game.gamecast.common.network.model.common.CommonResultCode;

public class GamelistResult extends CommonResultCode {
    public Data data;
}
