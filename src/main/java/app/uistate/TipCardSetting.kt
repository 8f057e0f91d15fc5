package app.uistate

/** The settings tip card once read: [hide] when the player has closed it. */
class TipCardSetting(@JvmField val hide: Boolean)
