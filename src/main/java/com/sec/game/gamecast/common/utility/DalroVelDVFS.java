/*
 * Requests CPU and GPU clock floors and ceilings through the platform DVFSHelper, keeping one
 * helper per unit and bound in static fields that all callers share. setLimit must come first for
 * a type: it builds that type's helper, remembers the duration and snaps the requested frequency
 * to the nearest entry of the device's supported table through getBestFreq. lock then acquires the
 * stored helper for that duration, and release lets it go. Type codes other than the four
 * constants are ignored by every public method.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.os.DVFSHelper;
import android.util.Log;

public class DalroVelDVFS {
	private static final String TAG = "DalroVelDVFS";

	/**
	 * The type code selects the switch branch in each method and is also passed unchanged to the
	 * DVFSHelper constructor.
	 */
	public final static int TYPE_CPU_MIN = 12;
	public final static int TYPE_CPU_MAX = 13;
	public final static int TYPE_GPU_MIN = 16;
	public final static int TYPE_GPU_MAX = 17;

	/**
	 * One helper per type. Each stays null until setLimit runs for that type, which lock and
	 * release check for before using it.
	 */
	private static DVFSHelper cpuMinClockBooster = null;
	private static DVFSHelper cpuMaxClockBooster = null;
	private static DVFSHelper gpuMinClockBooster = null;
	private static DVFSHelper gpuMaxClockBooster = null;
	/**
	 * Durations saved by setLimit and handed to acquire in lock. Their unit is whatever the caller
	 * passed as sec.
	 */
	private static int cpuMinTime;
	private static int cpuMaxTime;
	private static int gpuMinTime;
	private static int gpuMaxTime;
	/**
	 * The min and max types of one unit share a single table, so the latest setLimit for either
	 * type overwrites it; release will not run while it is null.
	 */
	private static int[] supportedCPUClockTable = null;
	private static int[] supportedGPUClockTable = null;

	/**
	 * Each call builds a fresh helper and replaces the stored one for that type; the replaced
	 * helper is not released here. When no supported table comes back, the new helper is still
	 * stored but gets no frequency option.
	 */
	public static void setLimit(Context context, int dvfsType, int hz, int sec) {
		switch (dvfsType) {
		case TYPE_CPU_MIN:
			Log.d(TAG, "== DVFS == setMin : CPU, minValue = " + hz + ", minTime = " + sec);
			cpuMinTime = sec;
			cpuMinClockBooster = new DVFSHelper(context, dvfsType);
			supportedCPUClockTable = cpuMinClockBooster.getSupportedCPUFrequency();
			if (supportedCPUClockTable != null) {
				// Snaps hz to the closest supported value. For example, asking for 700000 from
				// {300000, 600000, 900000} gives distances 400000, 100000 and 300000, so index 1
				// is chosen and 600000 is used.
				int ret = getBestFreq(supportedCPUClockTable, hz);
				cpuMinClockBooster.addExtraOption("CPU", supportedCPUClockTable[ret]);
			} else
				Log.d(TAG, "== DVFS == setMin : DVFSHelper.getSupportedCPUFrequency() = null");
			break;
		case TYPE_CPU_MAX:
			Log.d(TAG, "== DVFS == setMax : CPU, maxValue = " + hz + ", maxTime = " + sec);
			cpuMaxTime = sec;
			cpuMaxClockBooster = new DVFSHelper(context, dvfsType);
			supportedCPUClockTable = cpuMaxClockBooster.getSupportedCPUFrequency();
			if (supportedCPUClockTable != null) {
				int ret = getBestFreq(supportedCPUClockTable, hz);
				Log.d(TAG, "DVFS Best clock  = " + supportedCPUClockTable[ret]);
				cpuMaxClockBooster.addExtraOption("CPU", supportedCPUClockTable[ret]);
			} else
				Log.d(TAG, "== DVFS == setMax : DVFSHelper.getSupportedCPUFrequency() = null");
			break;
		case TYPE_GPU_MIN:
			Log.d(TAG, "== DVFS == setMin : GPU, minValue = " + hz + ", minTime = " + sec);
			gpuMinTime = sec;
			gpuMinClockBooster = new DVFSHelper(context, dvfsType);
			supportedGPUClockTable = gpuMinClockBooster.getSupportedGPUFrequency();
			if (supportedGPUClockTable != null) {
				int ret = getBestFreq(supportedGPUClockTable, hz);
				gpuMinClockBooster.addExtraOption("GPU", supportedGPUClockTable[ret]);
			} else
				Log.d(TAG, "== DVFS == setMin : DVFSHelper.getSupportedGPUFrequency() = null");
			break;
		case TYPE_GPU_MAX:
			Log.d(TAG, "== DVFS == setMax : GPU, maxValue = " + hz + ", maxTime = " + sec);
			gpuMaxTime = sec;
			gpuMaxClockBooster = new DVFSHelper(context, dvfsType);
			supportedGPUClockTable = gpuMaxClockBooster.getSupportedGPUFrequency();
			if (supportedGPUClockTable != null) {
				int ret = getBestFreq(supportedGPUClockTable, hz);
				gpuMaxClockBooster.addExtraOption("GPU", supportedGPUClockTable[ret]);
			} else
				Log.d(TAG, "== DVFS == setMax : DVFSHelper.getSupportedGPUFrequency() = null");
		default:

			break;
		}

	}

	/**
	 * When setLimit has not run for the type, the helper is null and this only logs.
	 */
	public static void lock(int dvfsType) {
		Log.d(TAG, "== DVFS == lock");
		switch (dvfsType) {
		case TYPE_CPU_MIN:
			if (cpuMinClockBooster != null) {
				cpuMinClockBooster.acquire(cpuMinTime);
				Log.d(TAG, "== DVFS == lockMin : cpuMinClockBooster.acquire");
			} else
				Log.d(TAG, "cpuMinClockBooster = null");
			break;
		case TYPE_CPU_MAX:
			if (cpuMaxClockBooster != null) {
				cpuMaxClockBooster.acquire(cpuMaxTime);
				Log.d(TAG, "== DVFS == lockMax : cpuMaxClockBooster.acquire");
			} else
				Log.d(TAG, "cpuMaxClockBooster = null");
			break;
		case TYPE_GPU_MIN:
			if (gpuMinClockBooster != null) {
				gpuMinClockBooster.acquire(gpuMinTime);
				Log.d(TAG, "== DVFS == lockMin : gpuMinClockBooster.acquire");
			} else
				Log.d(TAG, "gpuMinClockBooster = null");
			break;
		case TYPE_GPU_MAX:
			if (gpuMaxClockBooster != null) {
				gpuMaxClockBooster.acquire(gpuMaxTime);
				Log.d(TAG, "== DVFS == lockMax : gpuMaxClockBooster.acquire");
			} else
				Log.d(TAG, "gpuMaxClockBooster = null");
			break;
		default:
			break;
		}
	}

	/**
	 * Release is skipped whenever the unit's shared table is null, even if a helper exists, so a
	 * failed table lookup in setLimit also blocks the release.
	 */
	public static void release(int dvfsType) {
		Log.d(TAG, "== DVFS == release");
		switch (dvfsType) {
		case TYPE_CPU_MIN:
			if (supportedCPUClockTable != null) {
				if (cpuMinClockBooster != null) {
					Log.d(TAG, "== DVFS == releaseMin : cpu MinClock Booster.release()!!!");
					cpuMinClockBooster.release();
				} else
					Log.d(TAG, "== DVFS == releaseMin : cpuMinClockBooster = null");
			} else
				Log.d(TAG, "== DVFS == releaseMin : supportedCPUClockTable = null");
			break;
		case TYPE_CPU_MAX:
			if (supportedCPUClockTable != null) {
				if (cpuMaxClockBooster != null) {
					Log.d(TAG, "== DVFS == releaseMax : cpu MaxClock Booster.release()!!!");
					cpuMaxClockBooster.release();
				} else
					Log.d(TAG, "== DVFS == releaseMax : cpuMaxClockBooster = null");
			} else
				Log.d(TAG, "== DVFS == releaseMax : supportedCPUClockTable = null");
			break;
		case TYPE_GPU_MIN:
			if (supportedGPUClockTable != null) {
				if (gpuMinClockBooster != null) {
					Log.d(TAG, "== DVFS == releaseMin : gpu MinClock Booster.release()!!!");
					gpuMinClockBooster.release();
				} else
					Log.d(TAG, "== DVFS == releaseMin : gpuMinClockBooster = null");
			} else
				Log.d(TAG, "== DVFS == releaseMin : supportedGPUClockTable = null");
			break;
		case TYPE_GPU_MAX:
			if (supportedGPUClockTable != null) {
				if (gpuMaxClockBooster != null) {
					Log.d(TAG, "== DVFS == releaseMax : gpu MaxClock Booster.release()!!!");
					gpuMaxClockBooster.release();
				} else
					Log.d(TAG, "== DVFS == releaseMax : gpuMaxClockBooster = null");
			} else
				Log.d(TAG, "== DVFS == releaseMax : supportedGPUClockTable = null");
			break;
		default:
			break;
		}

	}

	/**
	 * Linear scan for the index whose value lies closest to bestValue. The strict less-than keeps
	 * the earliest index on a tie: 500 in {400, 600} returns 0. An empty array returns 0.
	 */
	private static int getBestFreq(int[] pArray, int bestValue) {

		int value = 0;
		int prevdiff = Integer.MAX_VALUE;
		int arrayLenth = pArray.length;
		int currdiff;
		Log.d(TAG, "CPU Best Freq data size = " + arrayLenth);
		for (int i = 0; i < arrayLenth; i++) {
			Log.d(TAG, "CPU Best Freq data  = " + pArray[i]);
			currdiff = Math.abs(bestValue - pArray[i]);
			if (currdiff < prevdiff) {
				value = i;
				prevdiff = currdiff;
			}
		}
		return value;
	}

}
