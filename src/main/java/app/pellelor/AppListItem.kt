package app.pellelor

/** A game row of the plug-in panel's game list: its package and label. */
data class AppListItem(@JvmField val packageName: String, @JvmField val label: String)

/** Orders the game rows by label. */
class AppLabelComparator : Comparator<AppListItem> {
    override fun compare(a: AppListItem, b: AppListItem): Int = a.label.compareTo(b.label)
}
