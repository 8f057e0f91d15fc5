/*
 * Defines the callback for a recording's result and GCMetadata, the mutable settings object used
 * to start a recording. The same object is handed back with errCode set.
 */
package com.ixdeno.recordinglib;

public interface ICallback {
    public class GCException extends Exception {
        private static final long serialVersionUID = 6533859183699774785L;
    }

    public class GCMetadata {
        public String dstFileName;
        public int bitrate;
        public int bitrateMode;
        public int displayFrameRate;
        public int displayId;
        
        public float dutyFreeSpace;

        public boolean verbose;
        public boolean recScreen;
        public boolean recMic;
        public boolean recDisplay;
        public boolean forceYVU;
        public boolean recSystemAudio;
        public boolean waterMark;
        public boolean showDeviceInfo;

        public int keyframeInterval;
        public int timeLimit; // maximum recording time
        /**
         * Split on "x" into exactly two integers, e.g. "1920x1080".
         */
        public String screenSize;      // <width>x<height>
        public String pkgName;
        public int errCode;
        
    }

    /**
     * Gets the GCMetadata that was passed to start, except on permission failures, which send a
     * new object holding only errCode.
     */
    public void executeOnSuccess(GCMetadata output);

    public void executeOnFail(GCMetadata errMeta);
}
