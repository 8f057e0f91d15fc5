/* Stand-in for the deepsky text-extraction SDK's capsule entry (the maker's SDK, not in the tree): icon, title,
 * checked state, the tap handler, and whether a tap closes the dialog. */
package entity

import android.net.Uri
import android.view.View

class CapsuleEntity(
    val iconUri: Uri,
    val title: String,
    val isChecked: Boolean,
    val onListener: View.OnClickListener?,
    val closeOnClick: Boolean
)
