/*
 * Declares no fields; carries only what the common result code type holds.
 */
package com.sec.game.gamecast.common.network.model.register;

import com.sec.game.gamecast.common.network.model.common.CommonResultCode;

public class RegisterResult extends CommonResultCode {
}
