package com.samsung.android.game.gametools.common.monitor

import app.perf.PerfStatus

/** One performance change of the older monitor: the current monitor's status (memory, then the two snapshots). */
class GamePerformance(val status: PerfStatus)
