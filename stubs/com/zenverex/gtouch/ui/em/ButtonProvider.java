/* Stand-in for the gamepad SDK's button enum (the mappable controller buttons). The controller's key ids are not
 * in the tree, so it names no button: only the type is used by the views that carry one. */
package com.zenverex.gtouch.ui.em;

public enum ButtonProvider {
}
