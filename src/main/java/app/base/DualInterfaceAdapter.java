/*
 * Abstract type that declares both ActivityCallbacks and ViewCallbacks and adds no members of its
 * own.
 */
package app.base;

import app.activity.ActivityCallbacks;

import app.view.ViewCallbacks;

public abstract class DualInterfaceAdapter implements ActivityCallbacks, ViewCallbacks {
}
