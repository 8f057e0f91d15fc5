/*
 * Declares an event listener with two forms of onEvent: one with no argument and one taking an id.
 */
package com.ixdeno.recordinglib;

public interface IEventCallback {

    public void onEvent();

    public void onEvent(int eventId);
}
