/*
 * Loading runs in a Runnable posted to the new TextView, so the read and the scroll calculation
 * happen after the view is attached and measured. The whole file is read on the UI thread into one
 * builder and appended in a single call. A missing or unreadable file leaves the view empty or
 * partly filled, without any error shown.
 */
package com.samsung.android.game.dalrovel.develop

import databinding.ActivityDeveloperBinding
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Shows SolteZoLog.0 from filesDir/log, scrolled to the end. It reuses the developer layout
 * with the log container holding a single TextView.
 */
class DeveloperPreDownloadLogActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDeveloperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =  ActivityDeveloperBinding.inflate(layoutInflater)
        // The developer layout's own children are removed from the container so only the log view
        // remains.
        binding.logContainer.removeAllViews()
        val logTextView = TextView(this)
        binding.logContainer.addView(logTextView)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // layoutParams is non-null here because addView assigned the container's default params.
        // Both dimensions are then widened to fill the container.
        val lparam = logTextView.layoutParams
        lparam.height = ViewGroup.LayoutParams.MATCH_PARENT
        lparam.width = ViewGroup.LayoutParams.MATCH_PARENT
        logTextView.setLayoutParams(lparam)

        // ScrollingMovementMethod lets the TextView scroll its own content, which the scrollTo
        // call below relies on.
        logTextView.movementMethod = ScrollingMovementMethod.getInstance();
        logTextView.post {
            val resultBuilder = SpannableStringBuilder()
            var fis: InputStream? = null
            var isr: InputStreamReader? = null
            var br: BufferedReader? = null
            try {
                fis = FileInputStream(File(applicationContext.filesDir.absolutePath + "/log" + File.separator + "SolteZoLog.0"))
                isr = InputStreamReader(fis)
                br = BufferedReader(isr)
                while (true) {
                    // readLine strips line terminators, so a newline is added back to each line,
                    // including the last.
                    val line = br.readLine() ?: break
                    resultBuilder.append(line + "\n")
                }
            } catch (e: Exception) {
                // Any exception, including FileNotFoundException when the log does not exist, is
                // printed, and whatever was read before it is still shown.
                e.printStackTrace()
            } finally {
                try {
                    isr?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    fis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    br?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            logTextView.append(resultBuilder)
            // Scroll so the last lines of the log are visible
            val offset = logTextView.lineCount * logTextView.lineHeight
            // Text shorter than the view stays at the top with no scrolling.
            if (offset > logTextView.height) {
                logTextView.scrollTo(0, offset - logTextView.height)
            }
        }
    }

    /**
     * Up behaves like Back and closes the viewer, since this activity does not override
     * onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
