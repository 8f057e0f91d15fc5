/*
 * Developer screen that wires debug controls to app-wide state. A switch and a spinner take their
 * starting values from the private "DEVELOPER" shared preferences each time the screen is created;
 * the switch writes its own changes back, and spinner selections go to SplitModeSelectedListener.
 * The export button reads every virtual key set from GameKeyPadDB and writes each one as a JSON
 * file under the external Download folder. Other buttons send a permission-guarded respawn-timer
 * broadcast or open the pre-download log viewer. Leaving the screen first asks in a dialog whether
 * to kill the app's process.
 */
package com.samsung.android.game.dalrovel.develop

import databinding.ActivityDeveloperBinding
import com.google.gson.Gson
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Process
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.dalrovel.gamekeypad.data.GameKeyPadDB
import com.samsung.android.game.dalrovel.respawn.GameRespawnTimerReceiver
import developer.SplitModeSelectedListener
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer
import java.nio.charset.StandardCharsets

class DeveloperActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; touching it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDeveloperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding =  ActivityDeveloperBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Defaults to false when the key is absent; the listener below stores each toggle
        // asynchronously with apply().
        binding.stgSwitch.isChecked = applicationContext.getSharedPreferences("DEVELOPER", Context.MODE_PRIVATE).getBoolean("isInSTG", false)
        binding.stgSwitch.setOnCheckedChangeListener { _, isChecked ->
            applicationContext.getSharedPreferences("DEVELOPER", Context.MODE_PRIVATE)
                .edit().putBoolean("isInSTG", isChecked).apply()
        }
        binding.exportButton.setOnClickListener {
            val keyPadDao = GameKeyPadDB.getInstance(this).virtualKeySetDao
            val keySets = keyPadDao.getAll()
            // Each key set gets its own file. When the list is empty the loop is skipped and only
            // the empty-configuration toast appears.
            for (keySet in keySets) {
                // The folder is created inside the loop. mkdirs also creates missing parents, and
                // its result is not checked.
                val centerFolder = File(Environment.getExternalStorageDirectory(), "/Download/GAME_BOOSTER_DEVELOPER")
                if (!centerFolder.exists()) {
                    centerFolder.mkdirs()
                }
                // The name joins device model, key set name and game package. For example, model
                // ModelA, name Default and package com.example.game give
                // ModelA_Default_com.example.game.txt. Two key sets with the same name and package
                // end up in the same file, and the later one wins.
                val centerFile = File(centerFolder, Build.MODEL + "_" + keySet.name + "_" + keySet.gamePackage + ".txt")
                if (!centerFile.exists()) {
                    try {
                        centerFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                val centerPath = centerFile.absolutePath
                // Gson serializes the key set's fields reflectively into a single JSON string.
                val content = Gson().toJson(keySet)

                // Write the serialized key set as UTF-8, replacing any previous content
                val targetFile = File(centerPath)
                if (targetFile.exists()) {
                    try {
                        targetFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                // The writer is nullable so the finally block closes it only if the constructor
                // succeeded. An IOException while opening or writing is printed, and the loop
                // moves on to the next key set.
                var writer: Writer? = null
                try {
                    writer = FileWriter(targetFile, StandardCharsets.UTF_8, false)
                    writer.write(content)
                } catch (e: IOException) {
                    e.printStackTrace()
                } finally {
                    try {
                        writer?.close()
                    } catch (e: IOException) {
                        android.util.Log.e("FileUtils", "writeToFile e: " + e.message)
                    }
                }
            }
            // The toast depends only on whether any key sets were found, not on whether the
            // individual writes succeeded.
            if (keySets.isNotEmpty()) {
                Toast.makeText(this, "键位配置成功保存到DOWNLOAD/GAME_BOOSTER_DEVELOPER下", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "我的键位配置为空", Toast.LENGTH_LONG).show()
            }
        }
        binding.revivalButton.setOnClickListener {
            // The explicit component limits delivery to GameRespawnTimerReceiver. The extras carry
            // a 60000 ms delay and a fixed game package.
            val intent = Intent("com.samsung.android.game.dalrovel.REVIVAL_TIME")
                .setComponent(ComponentName(this, GameRespawnTimerReceiver::class.java))
                .putExtra("delay", 60 * 1000L /* millis */)
                .putExtra("game", "com.tencent.tmgp.sgame")
            // Only receivers holding this permission get the broadcast.
            this.sendBroadcast(
                intent,
                "com.samsung.android.game.dalrovel.permission.UI_REQUEST",
            )
        }
        binding.preDownloadLogButton.setOnClickListener {
            val intent = Intent(this, DeveloperPreDownloadLogActivity::class.java);
            startActivity(intent)
        }

        // Restores the stored split-mode position, with 0 when nothing has been saved.
        binding.splitModeSpinner.setSelection(
            applicationContext.getSharedPreferences("DEVELOPER", Context.MODE_PRIVATE)
            .getInt("splitMode", 0))
        binding.splitModeSpinner.onItemSelectedListener = SplitModeSelectedListener()

        super.onCreate(savedInstanceState)
    }

    /**
     * Back does not finish directly. A dialog offers to kill the process, and choosing the
     * negative button or cancelling the dialog finishes the activity instead.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
            .setTitle("是否强制停止GameBooster？")
            .setMessage("如果切换过环境，需要强制停止。")
            .setPositiveButton("是") { _, _ ->
                val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // When the process list is null, nothing is killed and the dialog simply closes.
                val runnings = am.runningAppProcesses ?: return@setPositiveButton
                // Kill the first process belonging to this package
                for (pi in runnings) {
                    // Matching uses contains, so either the main process or a suffixed child
                    // process of this package can match, whichever is listed first.
                    if (pi.processName.contains(packageName)) {
                        // If the matched pid is the current process, the app exits here without
                        // finishing the activity.
                        Process.killProcess(pi.pid)
                        break
                    }
                }
            }
            .setNegativeButton("否") { dialog, _ ->
                finish()
                dialog.dismiss()
            }
            .setOnCancelListener { finish() }
            .create()
            .show()
    }

    /**
     * The toolbar Up arrow goes through the same confirmation dialog as Back.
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
