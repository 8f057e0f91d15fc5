// Stand-in for the community-cafe SDK's entry class (com.naver.glink, served by no registry), with the members
// the code calls. It behaves as a device without the cafe service: every notice request fails.
package com.naver.glink.android.sdk.samsung;

import android.content.Context;

public final class SPlug {
    private SPlug() {
    }

    /** Without the cafe service nothing is set up; the article and home screens never open. */
    public static void init(Context context, String clientId, String clientSecret, int cafeId, Object listener, String packageName) {
    }

    public static OnLifeCycleListener getOnLifeCycleListener() {
        return LIFE_CYCLE;
    }

    public static void startArticle(Context context, int articleId) {
    }

    public static void startHome(Context context) {
    }

    public interface OnLifeCycleListener {
        void onResume();

        void onPause();
    }

    private static final OnLifeCycleListener LIFE_CYCLE = new OnLifeCycleListener() {
        public void onResume() {
        }

        public void onPause() {
        }
    };

    public static void noticeRequest(Context context, OnNoticeRequestListener listener) {
        listener.onNoticeRequest(false, false, null, "cafe service unavailable");
    }

    public interface OnNoticeRequestListener {
        void onNoticeRequest(boolean isSuccessful, boolean hasNewNotice, NoticeResponse noticeResponse, String errorMessage);
    }

    public static class NoticeResponse {
        public int articleId;
        public String subject;
        public long timestamp;
    }
}
