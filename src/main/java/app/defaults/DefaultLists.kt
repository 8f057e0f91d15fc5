package app.defaults

/** The default tool-feature order and floating-menu keys stored on first start; the tree holds no such list, so both are empty. */
object DefaultLists {
    val featureKeyList: List<String> = emptyList()
    val floatingMenuList: List<String> = emptyList()
}
