package com.ixdeno.gamecastlib;

/**
 * Called back on an event, as the recording library's IEventCallback.
 */
public interface IEventCallback extends com.ixdeno.recordinglib.IEventCallback {
}
