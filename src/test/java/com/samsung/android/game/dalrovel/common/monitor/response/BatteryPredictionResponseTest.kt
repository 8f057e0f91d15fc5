/*
 * Parses service JSON with Gson and checks that the key batt_prediction fills predictionSeconds.
 * An empty object leaves successful false and predictionSeconds 0.
 */
package com.samsung.android.game.dalrovel.common.monitor.response

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BatteryPredictionResponseTest {
    @Test
    fun readsTheServiceKeysAndKeepsDefaultsForMissingOnes() {
        val answer = Gson().fromJson("""{"successful":true,"batt_prediction":5400}""", BatteryPredictionResponse::class.java)
        assertTrue(answer.successful)
        assertEquals(5400L, answer.predictionSeconds)

        // An empty object shows what missing keys fall back to.
        val empty = Gson().fromJson("{}", BatteryPredictionResponse::class.java)
        assertFalse(empty.successful)
        assertEquals(0L, empty.predictionSeconds)
    }
}
