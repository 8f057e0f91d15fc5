/*
 * Abstract class joining ActivityCallbacks and ViewCallbacks without adding any fields or methods.
 */
package app.base;

import app.activity.ActivityCallbacks;

import app.view.ViewCallbacks;

public abstract class DualInterfaceBase implements ActivityCallbacks, ViewCallbacks {
}
