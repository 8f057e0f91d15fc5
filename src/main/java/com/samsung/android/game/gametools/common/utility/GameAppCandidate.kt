/*
 * Wraps one running process and orders candidates by the state value that semGetProcessState
 * returns, so a sort places smaller state values first.
 */
package com.samsung.android.game.gametools.common.utility

import android.app.ActivityManager
import com.samsung.android.game.gametools.common.logger.TLog

class GameAppCandidate constructor(val processInfo : ActivityManager.RunningAppProcessInfo) : Comparable<GameAppCandidate> {

    fun print() {
        TLog.u("process : ${processInfo.processName}, " +
                "state : ${sem.RunningAppProcessInfoSem.semGetProcessState(processInfo)}")
    }


    //Note : process state의 순서가 임의로 변경되지 않는다는 가정 하에 구현
    override fun compareTo(other: GameAppCandidate): Int {
        val state1: Int = sem.RunningAppProcessInfoSem.semGetProcessState(this.processInfo)
        val state2: Int = sem.RunningAppProcessInfoSem.semGetProcessState(other.processInfo)
        // For example, states 2 and 5 give -1, which puts this candidate ahead. Equal states give
        // 0.
        if (state1 > state2) {
            return 1
        } else if (state1 < state2) {
            return -1
        } else {
            return 0
        }
    }

}
