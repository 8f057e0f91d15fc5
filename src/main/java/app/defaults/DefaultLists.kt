package app.defaults

import app.floatingmenu2.FloatingPresenterModel

/**
 * The default tool-feature order and floating-menu keys stored on first start: the tools in the order the main
 * panel lists them.
 */
object DefaultLists {
    val featureKeyList: List<String> = FloatingPresenterModel.ALL_FEATURES_ORDER
    val floatingMenuList: List<String> = FloatingPresenterModel.ALL_FEATURES_ORDER
}
