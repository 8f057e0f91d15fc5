// Stand-in for the community-cafe SDK's entry class (com.naver.glink, served by no registry), with the members
// the code calls. It behaves as a device without the cafe service: every notice request fails.
package com.naver.glink.android.sdk.samsung;

import android.content.Context;

public final class SPlug {
    private SPlug() {
    }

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
