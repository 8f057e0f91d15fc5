/*
 * Holds one unit of work: a Runnable, an int thread type, a request ID, and optionally a tag
 * string and a start/finish callback. Four constructors cover each combination of callback and
 * tag, and any that is omitted is set to null.
 */
package com.samsung.android.game.gametools.common.eventbus;

public class CommonEvent {
    Runnable job = null;
    CustomEventCallback eventCallback = null;
    String tag;
    final int requestID;
    /**
     * thread_type and requestID are final and set by every constructor; job, tag and eventCallback
     * are package-visible and can be changed later.
     */
    final int thread_type;

    /**
     * Both callback methods receive the request ID, and onFinished also gets an int result.
     */
    public interface CustomEventCallback {
        abstract void onStarted(int requestID);
        abstract void onFinished(int result, int requestID);
    }

    public CommonEvent(int _type, Runnable _runnable, int _requestID) {
        thread_type = _type;
        job = _runnable;
        tag = null;
        eventCallback = null;
        requestID = _requestID;
    }

    public CommonEvent(int _type, Runnable _runnable, CustomEventCallback _eventCallback, int _requestID) {
        thread_type = _type;
        job = _runnable;
        tag = null;
        eventCallback = _eventCallback;
        requestID = _requestID;
    }

    /**
     * The String argument _args is stored as tag; tag stays null in the two constructors without
     * it.
     */
    public CommonEvent(int _type, Runnable _runnable, CustomEventCallback _eventCallback, String _args, int _requestID) {
        thread_type = _type;
        tag = _args;
        eventCallback = _eventCallback;
        job = _runnable;
        requestID = _requestID;
    }

    public CommonEvent(int _type, Runnable _runnable, String _args, int _requestID) {
        thread_type = _type;
        job = _runnable;
        tag = _args;
        eventCallback = null;
        requestID = _requestID;
    }
}
