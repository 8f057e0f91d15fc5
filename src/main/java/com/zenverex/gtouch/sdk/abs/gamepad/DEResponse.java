package com.zenverex.gtouch.sdk.abs.gamepad;

/** Result of an asynchronous controller request: data on success, the error otherwise. */
public interface DEResponse<T, E> {
    void onSuccessful(T data);

    void onFailed(E error);
}
