/*
 * Picks the set of disclaimer string resource IDs to show, based on the device's seller code.
 * getDisclaimerInfo reads the code from DeviceUtil. The listed codes get the six-part _US strings,
 * and every other code falls through to the seven-part _OPEN strings. The caller receives the
 * count and the ID array together in one holder.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;

import com.sec.game.gamecast.common.R;

public class DalroVelDisclaimerMgr {
    /**
     * Holder returned by getDisclaimerInfo. As filled here, mTotalCount always equals
     * mDisclaimerIDs.length, and the IDs are in display order with part 1 at index 0.
     */
    public static class DalroVelDisclaimerInfo {
        public int mTotalCount;
        public int[] mDisclaimerIDs;
    }
    
    /**
     * The context argument is not read; the choice rests only on the seller code. Any code outside
     * the listed cases yields the seven-entry set.
     */
    public static DalroVelDisclaimerInfo getDisclaimerInfo(Context context) {
        DalroVelDisclaimerInfo info = new DalroVelDisclaimerInfo();
        String cscCode = DeviceUtil.getDeviceSellerCode();
        switch ( cscCode ) {
        case "ATT":
        case "VZW":
        case "SPR":
        case "TMB":
        case "AIO":
        case "USC":
        case "XAC":
        case "TMK":
        case "LRA":
        case "ACG":
        case "CSP":
        case "XAB":
        case "XAR":
        {
            info.mTotalCount = 6;
            // The array is sized from mTotalCount so the two fields stay in step; adding a part
            // means raising the count and adding an index together.
            info.mDisclaimerIDs = new int[info.mTotalCount];
            info.mDisclaimerIDs[0] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART1_LEGALPHASE_US;
            info.mDisclaimerIDs[1] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHASE_US;
            info.mDisclaimerIDs[2] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3_LEGALPHASE_US;
            info.mDisclaimerIDs[3] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART4_LEGALPHASE_US;
            info.mDisclaimerIDs[4] = R.string.LDS_GH__POP_GAME_TOOLS_DISCLAIMER_PART5_LEGALPHASE_US;
            info.mDisclaimerIDs[5] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART6_LEGALPHASE_US;
        }
            break;
        default :
        {
            info.mTotalCount = 7;
            info.mDisclaimerIDs = new int[info.mTotalCount];
            info.mDisclaimerIDs[0] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART1_LEGALPHRASE_OPEN;
            info.mDisclaimerIDs[1] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART2_LEGALPHRASE_OPEN;
            info.mDisclaimerIDs[2] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART3_LEGALPHRASE_OPEN;
            info.mDisclaimerIDs[3] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART4_LEGALPHRASE_OPEN;
            info.mDisclaimerIDs[4] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART5_LEGALPHRASE_OPEN;
            info.mDisclaimerIDs[5] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART6_LEGALPHRASE_OPEN;
            info.mDisclaimerIDs[6] = R.string.LDS_GH_POP_GAME_TOOLS_DISCLAIMER_PART7_LEGALPHRASE_OPEN;
        }
            break;
        }
        return info;
    }
}
