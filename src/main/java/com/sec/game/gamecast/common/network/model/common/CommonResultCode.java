/*
 * A serializable base type with four public string result fields. toString uses Gson to render the
 * object's runtime class, including subclass fields, as pretty-printed JSON.
 */
package com.sec.game.gamecast.common.network.model.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class CommonResultCode implements Serializable {

    public String func;
    public String method;
    public String result_code;
    public String description;

    @Override
    public String toString() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.setPrettyPrinting().create();
        return gson.toJson(this);
    }
}
