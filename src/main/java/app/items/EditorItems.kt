package app.items

import android.graphics.drawable.Drawable
import app.common.ItemIcon

// The entries of the panel lists (app.list2 adapters). A pill's identity is its key or package name;
// the data classes compare whole values where the diff callbacks call equals.

/** A tool pill of the floating-menu editor: the feature key and its label. */
data class ToolPill(@JvmField val key: String, @JvmField val label: String)

/** A tool pill already on the floating menu: the feature key, its label and whether it is on. */
data class SelectedToolPill(@JvmField val key: String, @JvmField val label: String, @JvmField val enabled: Boolean)

/** A popup app that can be added to the floating menu: icon, package name and label. */
class PopupPill(@JvmField val icon: Drawable?, @JvmField val packageName: String, @JvmField val label: String?)

/** A popup app already on the floating menu: icon, package name and label. */
class SelectedPopupPill(@JvmField val icon: Drawable?, @JvmField val packageName: String, @JvmField val label: String?)

/** A popup app row of the editor: package, list index, label, icon, whether selected, click action. */
class PopupAppsItem(
    @JvmField val packageName: String, @JvmField val index: Int, @JvmField val label: String?, @JvmField val icon: Drawable?,
    @JvmField var selected: Boolean, @JvmField val onClick: () -> Any?,
)

/** A tool row of the editor: feature key, list index, name and icon resources, whether selected, click action. */
class ToolsItem(
    @JvmField val key: String, @JvmField val index: Int, @JvmField val nameResId: Int, @JvmField val iconResId: Int,
    @JvmField var selected: Boolean, @JvmField val onClick: () -> Any?,
)

/** A manual routine of the main panel: uuid, name, icon and colour, running, one-off, click action. */
class RoutineItem(
    @JvmField val uuid: Long, @JvmField val routineName: String?, @JvmField val icon: Drawable?, @JvmField val iconColor: Int,
    @JvmField val isRunning: Boolean, @JvmField val oneOff: Boolean, @JvmField val onClick: () -> Any?,
)

/** An entry of the editor's selected list: its key, its place in the list, and its icon. */
class IconItem(@JvmField val key: String, @JvmField var index: Int, @JvmField val icon: ItemIcon)

/** A tool's icon: its feature key, a drawable resource, described by a string resource. */
data class ResourceIcon(@JvmField val key: String, @JvmField val drawableRes: Int, @JvmField val descriptionRes: Int) : ItemIcon()

/** A popup app's icon: the drawable, the package name, and its label as description. */
data class DrawableIcon(@JvmField val drawable: Drawable?, @JvmField val packageName: String, @JvmField val description: String?) : ItemIcon()
