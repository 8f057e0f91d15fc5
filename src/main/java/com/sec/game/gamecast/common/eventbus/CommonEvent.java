/*
 * Holds one unit of work for the serial bus: the job, the kind of thread that runs it, an optional
 * tag the bus can match on, and an optional callback. Each constructor leaves id at 0, and the bus
 * assigns the real id when the event is queued.
 */
package com.sec.game.gamecast.common.eventbus;

public class CommonEvent {
	public interface CustumEventCallback {
		/**
		 * The bus wrappers pass 0 when the job returns normally and -1 when it throws an
		 * Exception.
		 */
		public void onFinished(int eventid, int result);
	}

	int id;
	String tag = null;
	CustumEventCallback eventCallback = null;
	Runnable job = null;
	int thread_type;

	public CommonEvent(int _type, Runnable _runnable) {
		this.thread_type = _type;
		this.job = _runnable;

		this.tag = null;
		this.eventCallback = null;
	}

	public CommonEvent(int _type, Runnable _runnable, CustumEventCallback _eventCallback, String _args) {
		this.thread_type = _type;
		this.tag = _args;
		this.eventCallback = _eventCallback;

		this.job = _runnable;
	}

	public CommonEvent(int _type, Runnable _runnable, CustumEventCallback _eventCallback) {
		this.thread_type = _type;
		this.job = _runnable;

		this.tag = null;
		this.eventCallback = _eventCallback;
	}

	public CommonEvent(int _type, Runnable _runnable, String _args) {
		this.thread_type = _type;
		this.job = _runnable;

		this.tag = _args;
		this.eventCallback = null;
	}
}
