/*
 * Runs one of four repository routines, chosen by a kind number; each one reads device or provider
 * data. Game health turns ring-log samples and system memory info into a rounded GameHealth
 * snapshot and emits it. Mode status asks the routines provider for its mode list and emits a
 * three-valued status. Manual routines queries that provider for enabled manual game routines and
 * emits them as a list. Global data is returned from the query object rather than emitted. The
 * mode status and manual routine paths catch provider and parsing failures and still emit, falling
 * back to a not-found status or a partial or empty list.
 */
package app.device

import android.app.ActivityManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import app.log.GameLog
import app.performance.settings.GameHealth
import app.performance.settings.ManualRoutineData
import com.samsung.android.game.dalrovel.domain.responses.GameHealthResponse
import org.json.JSONObject
import kotlin.math.roundToInt

class RepositoryRoutineCoroutine(
    private val repository: RemoteRepository
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    /**
     * With only the primary constructor, kind stays 4 and invoking loads global data.
     */
    private var kind = 4

    /** The task as its launchers build it: kind 2 mode status, 3 game health, 4 global data, other routines. */
    constructor(repository: RemoteRepository, @Suppress("UNUSED_PARAMETER") completion: Any?, kind: Int) : this(repository) {
        this.kind = kind
    }

    /**
     * Only kinds 2, 3 and 4 are matched, so any other value, such as 1 or 5, loads manual
     * routines. Only the global data branch yields a query result; the others return Unit after
     * emitting.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = when (kind) {
        2 -> loadModeStatus()
        3 -> updateGameHealth()
        4 -> loadGlobalData()
        else -> loadManualRoutines()
    }

    suspend fun loadGlobalData() =
        repository.gosQuery.getGlobalData()

    suspend fun updateGameHealth() {
        val res: GameHealthResponse = repository.gosQuery.getGameHealth()

        val fpsList: List<Float> = res.fps
        val gameFpsList: List<Float> = res.gameFps

        GameLog.debugWithTag(
            "RemoteRepository",
            "updateGameHealth: from ringlog: fpsList=$fpsList, gameFpsList=$gameFpsList"
        )

        val activityManager = repository.context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // Gives the share of memory in use as a truncated percent: 2 GB available of 8 GB total
        // gives 100 - 25 = 75.
        val ram = (
                100 - memoryInfo.availMem.toDouble() / memoryInfo.totalMem * 100.0
                ).toInt()

        // Average truncated to one decimal place
        val temperature =
            (
                    (res.lrpst.average() * 10).toInt()
                            / 10f
                    )

        // Samples outside (0, 140] are dropped before averaging, so [0, 60, 200] averages to 60.
        // If no sample remains, the average is NaN and fps becomes 0.
        val filteredFps = fpsList.filter { it > 0 && it <= 140 }

        val fps =
            filteredFps.average().let {
                (if (it.isNaN()) 0.0 else it).toFloat()
            }

        // Mean of the five highest CPU samples, capped at 100
        val cpuTotal = res.cpuLoadTotal
        // For [90, 80, 70, 60, 50, 40] the top five are 90 down to 50, averaging 70. Fewer than
        // five samples are averaged as they are.
        val topValuesCpu = cpuTotal.sortedDescending().take(5)
        val averageCpuTotal =
            topValuesCpu.average()

        val actualCpuLoad =
            if (averageCpuTotal > 100.0) 100f else averageCpuTotal.toFloat()

        // Mean of the two highest GPU samples, capped at 100
        val gpuList = res.gpuLoad
        // Samples [100, 98, 40] keep 100 and 98, giving 99. An empty list averages to NaN, which
        // is replaced by 0.
        val highestGpuValues = gpuList
            .sortedDescending()
            .take(2)

        val gpuAverage =
            highestGpuValues.average().let { if (it.isNaN()) 0.0 else it }

        val gpuLoad =
            if (gpuAverage > 100.0) 100f else gpuAverage.toFloat()

        GameLog.infoWithTagDirect(
            "RemoteRepository",
            "updateGameHealth: raw data: fpsList=$fpsList cpuLoadList=${res.cpuLoadTotal} gpuLoadList=${res.gpuLoad}, " +
                    "gameHealth data: fps=$fps, cpuLoad_total=$actualCpuLoad, gpuLoad=$gpuLoad, ram=$ram"
        )

        // The values are rounded differently: fps and GPU load go to the nearest integer, while
        // CPU load is truncated by toInt, so 70.9 becomes 70.
        val value =
            GameHealth(
                temperature,
                fps.roundToInt(),
                actualCpuLoad.toInt(),
                gpuLoad.roundToInt(),
                ram
            )
        repository.refreshClockSettings.emit(value)
    }

    suspend fun loadModeStatus() {
        val CONTENT_URI =
            Uri.parse("content://com.samsung.android.app.routines.modeinfoprovider")
                .buildUpon()
                .build()

        val KEY_MODE_LIST = "mode_list"
        val KEY_IS_RUNNING = "is_running"
        val KEY_ID = "id"
        val KEY_UNASSIGNED_PRESET_INCLUDED =
            "is_unassigned_preset_included"
        val METHOD_GET_MODE_LIST = "get_mode_list"
        val MODE_SMART_EVO = 106
        val MODE_NOT_FOUND = 0
        val MODE_DISABLED = 1
        val MODE_ENABLED = 2

        val app = "com.samsung.android.game.dalrovel"
        // Stays at not found unless the list holds a mode whose id equals MODE_SMART_EVO. A failed
        // call or parse also leaves it there.
        var status = MODE_NOT_FOUND

        val extras =
            Bundle().apply {
                // The request sends false for the unassigned-preset flag.
                putBoolean(KEY_UNASSIGNED_PRESET_INCLUDED, false)
            }

        try {
            // A null Bundle from the provider skips parsing, so status stays at not found.
            val `val` = repository.contextHolder.context.contentResolver.call(
                CONTENT_URI, METHOD_GET_MODE_LIST, app, extras
            )

            if (`val` != null) {
                val modeList = `val`.getString(KEY_MODE_LIST, "")
                val modes = JSONObject(modeList).getJSONArray("modes")

                for (i in 0 until modes.length()) {
                    val mode = modes.getJSONObject(i)

                    // Every matching entry overwrites status, so when ids are duplicated the last
                    // match wins.
                    if (mode.getLong(KEY_ID) ==
                        MODE_SMART_EVO.toLong()
                    ) {
                        val isRunning =
                            mode.getBoolean(KEY_IS_RUNNING)
                        status = if (isRunning) MODE_ENABLED
                        else MODE_DISABLED
                    }
                }
            }
        } catch (e: Exception) {
            GameLog.errorWithThrowable(
                "ManualRoutinesManager", e
            )
        }

        GameLog.debugWithTag(
            "ManualRoutinesManager",
            "return of mode: $status"
        )

        // The status, 0, 1 or 2, is emitted on trainingVersion whether or not the provider call
        // succeeded.
        repository.trainingVersion.emit(status)
    }

    suspend fun loadManualRoutines() {
        val ctx =
            repository.contextHolder.context

        GameLog.debugWithTag(
            "ManualRoutinesManager",
            "getManualRoutineList:"
        )

        // The list is emitted even when empty, for instance when the query returns null or throws
        // before the first row.
        val routineList =
            ArrayList<ManualRoutineData>()

        val uri = Uri.parse(
            "content://com.samsung.android.app.routines.externalprovider/routine_list"
        ).buildUpon()
            .appendQueryParameter(
                "only_enabled",
                "1"
            )
            .appendQueryParameter(
                "condition_type",
                "manual"
            )
            .appendQueryParameter(
                "routine_type",
                "normal"
            )
            .appendQueryParameter(
                "use_case",
                "game_booster"
            )
            .build()

        try {
            // The projection is the context holder's lazy value cast to a string array. Rows are
            // read by position, so columns 0 to 5 must be id, name, icon id, color, running and
            // enabled, in that order.
            ctx.contentResolver.query(
                uri,
                (repository.contextHolder.`lazyHostStoreHolder$delegate`.value as Array<String>),
                null, null, null
            )?.use {
                if (it.count > 0) {
                    while (it.moveToNext()) {
                        // Older providers return no one-off column
                        val isOneOff =
                            if (it.columnCount < 7) 0
                            else it.getInt(6)

                        val id = it.getLong(0)
                        val name =
                            it.getString(1)
                        val iconId =
                            it.getInt(2)

                        val icon =
                            try {
                                // The icon is loaded from the routines package's resources, and a
                                // missing resource falls back to a local alert icon. Any other
                                // failure leaves the loop through the outer catch, and the items
                                // added so far are kept.
                                ctx.createPackageContext(
                                    "com.samsung.android.app.routines",
                                    0
                                ).resources.getDrawable(
                                    iconId, null
                                )!!
                            } catch (e: Resources.NotFoundException) {
                                GameLog.errorWithTag(
                                    "ManualRoutinesManager",
                                    "getIconDrawable: resource not found"
                                )
                                ctx.resources.getDrawable(
                                    com.samsung.android.game.dalrovel.R.drawable.ic_alerted_routines_24px,
                                    null
                                )!!
                            }

                        val color =
                            it.getInt(3)
                        // Running and enabled are true only when the column holds exactly 1, so a
                        // value of 2 counts as false.
                        val isRunning =
                            it.getInt(
                                4
                            ) == 1
                        val isEnabled =
                            it.getInt(
                                5
                            ) == 1
                        val item =
                            ManualRoutineData(
                                id,
                                name,
                                icon,
                                color,
                                isRunning,
                                isEnabled,
                                isOneOff == 1
                            )

                        GameLog.debugWithTag(
                            "ManualRoutinesManager",
                            "routineList.add: RoutinesItemInfo: $item"
                        )

                        routineList.add(item)
                    }
                }

                GameLog.infoWithTagDirect(
                    "ManualRoutinesManager",
                    "getManualRoutineList: routineList is updated. size=${routineList.size}"
                )
            }
        } catch (e: Throwable) {
            // Any Throwable from the query, a row or the cast is logged and swallowed, so the
            // routines gathered so far are still emitted.
            GameLog.logThrowable(e)
        }

        repository.manualRoutines
            .emit(routineList)
    }
}
