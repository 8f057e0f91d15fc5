/*
 * Activity that shows a bundled text asset in a scrolling view. The asset is read once in
 * onCreate. Its text becomes both the shown text and the accessibility description. The floating
 * toolbar is tied to the scroll view, and side margins are applied again on each configuration
 * change.
 */
package com.samsung.android.game.dalrovel.setting.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import app.databinding.OpenSourceLicenseBinding
import app.dalrovel.flow.ToolbarActivity
import app.log.GameLog
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.game.dalrovel.R
import sem.NestedScrollViewSem
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class DreamOpenSourceLicenseActivity : ToolbarActivity() {
    /**
     * Inflated on first access. onCreate touches it before setContentView, so every later access
     * reuses the same views.
     */
    private val binding by lazy { OpenSourceLicenseBinding.inflate(layoutInflater) }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applySideMargins(binding.container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GameLog.debugWithTag(TAG, "onCreate:")

        binding.let {
            setContentView(it.root)
        }

        val filePath = "announcement/OpenSourceAnnouncement_DalroVel.txt"
        val resultCharSequence : String = try {
            val inputStream = assets.open(filePath)
            // The use block closes the reader, and with it the asset stream, on success and on
            // failure.
            BufferedReader(InputStreamReader(inputStream)).use { reader ->
                val stringBuilder = StringBuilder()
                // appendLine adds a newline after every line, so the text always ends with one.
                reader.lines().forEach(stringBuilder::appendLine)
                // Drops the first character. For the lines "ab" and "c" the builder holds
                // "ab\nc\n" and the result is "b\nc\n".
                stringBuilder.deleteCharAt(0).toString()
            }
        } catch (e: IOException) {
            // On a read failure the page shows an empty text instead of closing.
            GameLog.errorWithTag(TAG, "Error opening asset $filePath")
            ""
        }

        binding.licenseText.text = resultCharSequence
        binding.licenseText.contentDescription = resultCharSequence
        applySideMargins(binding.container)
        val container = findViewById<FloatingToolbarLayout>(R.id.floating_toolbar)
        container.setNestedScrollView(binding.scrollView)
        NestedScrollViewSem.seslSetFadingEdgeEnabled(binding.scrollView, true)
        NestedScrollViewSem.seslSetFadingEdgeColor(binding.scrollView, getColor(R.color.base_item_list_fading_edge_color))

        clearRoundedCorners()
        applyTitleRes(R.string.bnr_setting_game_title_name_about_oss)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up button closes the activity; the item is still passed to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        GameLog.debugWithTag(TAG, "onResume:")
    }

    private companion object {
        const val TAG = "DreamOpenSourceLicenseActivity"
    }
}
