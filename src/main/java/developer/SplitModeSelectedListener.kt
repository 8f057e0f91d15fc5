package developer

import android.content.Context
import android.view.View
import android.widget.AdapterView

/** Saves the chosen split-mode position of the developer screen's spinner as "splitMode". */
class SplitModeSelectedListener : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        parent.context.applicationContext.getSharedPreferences("DEVELOPER", Context.MODE_PRIVATE)
            .edit().putInt("splitMode", position).apply()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
