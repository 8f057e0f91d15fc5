/*
 * Runs network-style requests one at a time on this Handler's looper. handleMessage turns each
 * message into a request object chosen by msg.what and queues it, at the head when msg.obj is true
 * and at the tail otherwise. processQueue starts the head request only when none is in flight, and
 * onResponsed clears that state and starts the next one. Callers must call onResponsed once per
 * started request, or the queue stops advancing.
 */
package com.samsung.android.game.gametools.common.model;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.util.concurrent.LinkedBlockingDeque;

public class KTRequestQueue extends Handler {
    private static final String TAG = KTRequestQueue.class.getSimpleName();

    /***
     * initialize member variables.
     *
     * @param looper It's for Handler.
     */
    public KTRequestQueue(Looper looper, Context context,
                          KTRequest.ResponseCallback ktResponseCallback) {
        super(looper);
        mContext = context;
        mKTResponseCallback = ktResponseCallback;
    }

    private final KTRequest.ResponseCallback mKTResponseCallback;
    /**
     * Only processQueue removes entries; handleMessage only adds them, at either end.
     */
    private LinkedBlockingDeque<KTRequest> mRequestDeque = new LinkedBlockingDeque<>();
    private boolean mRequesting = false;
    private Context mContext;

    private synchronized void processQueue() {
        if (!mRequesting) {
            try {
                if (0 < mRequestDeque.size()) {
                    // Stays true until onResponsed() or a failed start, so later messages only
                    // enqueue and do not start a second request.
                    mRequesting = true;
                    // take() does not block here, because the size check just above ran under the
                    // same lock and no other method removes entries.
                    KTRequest r = mRequestDeque.take();
                    r.request(mKTResponseCallback);
                }
            } catch (Exception e) {
                // Cleared so the next message or onResponsed() can start another request; if
                // request() threw, that request has already been taken out and is not retried.
                mRequesting = false;
                TLog.e(TAG, e);
            }
        }
    }

    /**
     * Clears the in-flight flag first, so the processQueue call can start the next queued request.
     */
    public void onResponsed() {
        mRequesting = false;
        processQueue();
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            KTRequest request = null;
            Bundle obj = msg.getData();
            switch (msg.what) {
                case 0: // auth server request
                    request = new KTEncryptionAuthServerRequest(
                            mContext, obj);
                    break;
                case 1: // status check request
                    request = new KTEncryptionStatusCheckRequest(
                            mContext, obj);
                    break;
                case 2: // deactivation request
                    request = new KTEncryptionDeactivationRequest(
                            mContext, obj);
                    break;
                case 3: // DNS query
                    request = new KTDnsQuery(
                            mContext, obj);
                    break;
                default:
                    break;
            }
            if (request != null) {
                // msg.obj must be a Boolean; a null or other object makes this line throw, the
                // catch logs it and the request is dropped.
                boolean isPrior = (boolean) msg.obj;
                if (isPrior) {
                    mRequestDeque.push(request);
                } else {
                    mRequestDeque.put(request);
                }
            }
            // Also runs for unknown what values, which queue nothing but can still start a waiting
            // request.
            processQueue();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }
}
