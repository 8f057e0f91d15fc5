/*
 * Holds a server reply: a result code and message, plus either a single payload object or a list
 * of payloads of type T, with isSuccess checking the code.
 */
package com.samsung.android.game.gametools.common.api;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class GLServerMsg<T> {
    private static final String RESPONSE_BODY_RESULT_CODE_OK = "gc_0000";
    private T t;
    private ArrayList<T> result;
    private String result_code;
    private String result_msg;

    public T getObject() {
        return this.t;
    }

    public void setObject(T t) {
        this.t = t;
    }

    public String getResult_code() {
        return this.result_code;
    }

    public void setResult_code(String str) {
        this.result_code = str;
    }

    public String getResult_msg() {
        return this.result_msg;
    }

    public void setResult_msg(String str) {
        this.result_msg = str;
    }

    public ArrayList<T> getResult() {
        return this.result;
    }

    public void setResult(ArrayList<T> arrayList) {
        this.result = arrayList;
    }

    /**
     * Calls equals on the constant, so a null result_code gives false rather than a
     * NullPointerException; only an exact match of the OK code counts.
     */
    public boolean isSuccess() {
        return RESPONSE_BODY_RESULT_CODE_OK.equals(this.result_code);
    }
}
