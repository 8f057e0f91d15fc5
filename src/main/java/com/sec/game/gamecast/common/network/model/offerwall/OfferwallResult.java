/*
 * Adds the offerwall Data payload to the common result code type.
 */
package com.sec.game.gamecast.common.network.model.offerwall;

import com.sec.game.gamecast.common.network.model.common.CommonResultCode;

public class OfferwallResult extends CommonResultCode {
    public Data data;
}
