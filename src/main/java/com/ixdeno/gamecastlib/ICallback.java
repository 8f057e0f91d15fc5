/*
 * Defines the recording parameters record and the success and failure callbacks that receive it.
 */
package com.ixdeno.gamecastlib;

public interface ICallback{
    /**
     * getCmdStringArray treats null strings, a zero bitrate or displayId, and -1 for the other
     * numbers as unset.
     */
    class GCMetadata {
        public String dstFileName;
        public boolean recScreen;
        public boolean recMic;
        public boolean recSystemAudio;
        public boolean recDisplay;
        public float dutyFreeSpace;
        public int timeLimit;
        public int bitrate;
        public int keyframeInterval;
        public String screenSize;
        public int displayFrameRate;
        public int bitrateMode;
        public boolean showDeviceInfo;
        public boolean forceYVU;
        public boolean waterMark;
        public boolean verbose;
        public int errCode;
        public int displayId;
    }
    class GCException extends Exception{
        private static final long serialVersionUID = 6533859183699774785L;
    }
    void executeOnSuccess(GCMetadata metaData);
    void executeOnFail(GCMetadata metaData);
}
