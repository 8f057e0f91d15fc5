/*
 * Extends the common result code type with a game data payload.
 */
package com.sec.game.gamecast.common.network.model.game;

import com.sec.game.gamecast.common.network.model.common.CommonResultCode;

public class GameResult extends CommonResultCode {
    public Data data;
}
