package com.samsung.android.game.gametools.common.stub;

import android.content.Context;

/** One request to the store's stub server, run by the stub task once its fields are set. */
public class StubRequest {
    private final StubSimpleTask task = new StubSimpleTask();
    private Context context;

    public void setType(int type) {
        task.setType(type);
    }

    public void setUrl(String url) {
        task.setUrlString(url);
    }

    public void setListener(StubListener listener) {
        task.setListener(listener);
    }

    /** China requests go to the regional server, which the task looks up with this context. */
    public void setIsChina(Context context, boolean isChina) {
        this.context = context;
        task.setIsChina(isChina);
    }

    public void run() {
        task.run(context);
    }
}
