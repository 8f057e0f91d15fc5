package game

import android.graphics.drawable.Drawable

/** One game of the per-game settings list: its package, label, icon and performance settings. */
class GameData(
    @JvmField val packageName: String,
    @JvmField val label: String?,
    @JvmField val icon: Drawable?,
    @JvmField val customization: GameSettings,
)
