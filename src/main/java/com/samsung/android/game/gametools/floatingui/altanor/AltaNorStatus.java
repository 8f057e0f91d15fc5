/*
 * Holds the boolean state flags shared across the floating tools, with a getter and a setter for
 * each. Every setter except setPopUpWindowPanelOpen compares the new value to the old one and logs
 * a one-line snapshot only on a change. statusLog covers the resume, menu, popup and guide flags,
 * and functionLog covers the lock, capture, recording and remaining feature flags. In each
 * snapshot a true flag appears in upper case and a false one in lower case.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import com.samsung.android.game.gametools.common.logger.TLog;

public class AltaNorStatus {
    /**
     * A constant true, so both snapshot methods always build and log their line.
     */
    private final boolean DEBUG = true;
    private String TAG = this.getClass().getSimpleName();
    private boolean mIsOnResume = false;
    private boolean mIsMenuOpen = false;
    private boolean mIsPopupOpen = false;
    /**
     * Not included in either snapshot line.
     */
    private boolean mIsPopUpWindowPanelOpen = false;
    private boolean mIsShowingGuide = false;
    private boolean mIsScreenLock = false;
    private boolean mIsEdgeLock = false;
    private boolean mIsNaviLock = false;
    private boolean mIsScreenCapturing = false;
    private boolean mIsRecording = false;
    private boolean mIsPressureLocked = false;
    private boolean mIsNoAlert = false;
    private boolean mIsRecordFinishing = false;
    private boolean mIsBixbyAttached = false;
    private boolean mIsNaverCafeInitialized = false;

    /**
     * Labels for the snapshots; each is upper-cased when its flag is true.
     */
    private final String ONRESUME = "onresume";
    private final String MENUOPEN = "menuopen";
    private final String POPUPOPEN = "popupopen";
    private final String SHOWINGGUIDE = "showingguide";
    private final String NOALERT = "noalert";
    private final String PRESSURELOCK = "pressurelock";
    private final String EDGELOCK = "edgelock";
    private final String SCREENLOCK = "screenlock";
    private final String NAVILOCK = "navilock";
    private final String SCREENCAPTURING = "screencapturing";
    private final String RECORDING = "recording";
    private final String RECORDFINISHING = "recordfinishing";
    private final String BIXBYATTACHED = "bixbyattached";
    private final String NAVERCAFEINITIALIZED = "navercafeinitialized";

    private void statusLog() {
        try {
            if (DEBUG) {
                StringBuilder builder = new StringBuilder();
                // Example: with only the menu open the line reads "## onresume MENUOPEN popupopen
                // showingguide ##".
                builder.append("## ").append(this.mIsOnResume ? ONRESUME.toUpperCase() : ONRESUME).append(" ").append(this.mIsMenuOpen ? MENUOPEN.toUpperCase() : MENUOPEN).append(" ").append(this.mIsPopupOpen ? POPUPOPEN.toUpperCase() : POPUPOPEN).append(" ").append(this.mIsShowingGuide ? SHOWINGGUIDE.toUpperCase() : SHOWINGGUIDE).append(" ##");
                TLog.u(TAG, builder.toString());
            }

        } catch (Exception e) {
            // Any exception while building the line is logged and dropped, so a setter never fails
            // because of logging.
            TLog.e(e);
        }
    }

    private void functionLog() {
        try {
            if (DEBUG) {
                StringBuilder builder = new StringBuilder();
                builder.append("## ").append(this.mIsNoAlert ? NOALERT.toUpperCase() : NOALERT).append(" ").append(this.mIsPressureLocked ? PRESSURELOCK.toUpperCase() : PRESSURELOCK).append(" ").append(this.mIsEdgeLock ? EDGELOCK.toUpperCase() : EDGELOCK).append(" ").append(this.mIsScreenLock ? SCREENLOCK.toUpperCase() : SCREENLOCK).append(" ").append(this.mIsNaviLock ? NAVILOCK.toUpperCase() : NAVILOCK).append(" ").append(this.mIsScreenCapturing ? SCREENCAPTURING.toUpperCase() : SCREENCAPTURING).append(" ").append(this.mIsRecording ? RECORDING.toUpperCase() : RECORDING).append(" ").append(this.mIsRecordFinishing ? RECORDFINISHING.toUpperCase() : RECORDFINISHING).append(" ").append(this.mIsBixbyAttached ? BIXBYATTACHED.toUpperCase() : BIXBYATTACHED).append(" ").append(this.mIsNaverCafeInitialized ? NAVERCAFEINITIALIZED.toUpperCase() : NAVERCAFEINITIALIZED).append(" ##");
                TLog.u(TAG, builder.toString());
            }

        } catch (Exception e) {
            TLog.e(e);
        }
    }

    public synchronized boolean isEdgeLocked() {
        return this.mIsEdgeLock;
    }

    public synchronized void setEdgeLocked(boolean _edge) {
        // The change is computed before the assignment, so setting the same value twice logs only
        // once.
        boolean isTempChanged = this.mIsEdgeLock != _edge;
        this.mIsEdgeLock = _edge;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isPressureLocked() {
        return this.mIsPressureLocked;
    }

    public synchronized void setPressureLocked(boolean _pressure) {
        boolean isTempChanged = this.mIsPressureLocked != _pressure;
        this.mIsPressureLocked = _pressure;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isNoAlert() {
        return this.mIsNoAlert;
    }

    public synchronized void setNoAlert(boolean _noalert) {
        boolean isTempChanged = this.mIsNoAlert != _noalert;
        this.mIsNoAlert = _noalert;
        if (isTempChanged) {
            functionLog();
        }

    }

    public boolean isScreenLock() {
        return this.mIsScreenLock;
    }

    public void setScreenLock(boolean _screen) {
        boolean isTempChanged = this.mIsScreenLock != _screen;
        this.mIsScreenLock = _screen;
        if (isTempChanged) {
            functionLog();
        }

    }

    public boolean isNaviLock() {
        return this.mIsNaviLock;
    }

    public void setNaviLock(boolean _navi) {
        boolean isTempChanged = this.mIsNaviLock != _navi;
        this.mIsNaviLock = _navi;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isScreenShoting() {
        return this.mIsScreenCapturing;
    }

    public void setScreenShoting(boolean _shot) {
        boolean isTempChanged = this.mIsScreenCapturing != _shot;
        this.mIsScreenCapturing = _shot;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isRecording() {
        return this.mIsRecording;
    }

    public synchronized void setRecording(boolean _isRecording) {
        boolean isTempChanged = this.mIsRecording != _isRecording;
        this.mIsRecording = _isRecording;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isRecordFinishing() {
        return this.mIsRecordFinishing;
    }

    public synchronized void setRecordFinishing(boolean _isRecordFinishing) {
        boolean isTempChanged = this.mIsRecordFinishing != _isRecordFinishing;
        this.mIsRecordFinishing = _isRecordFinishing;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isShowingGuide() {
        return this.mIsShowingGuide;
    }

    public synchronized void setShowingGuide(boolean _showingGuide) {
        boolean isTempChanged = this.mIsShowingGuide != _showingGuide;
        this.mIsShowingGuide = _showingGuide;
        if (isTempChanged) {
            // Guide, resume, menu and popup changes use statusLog; the other flags use
            // functionLog.
            statusLog();
        }

    }

    public synchronized boolean isOnResume() {
        return this.mIsOnResume;
    }

    public synchronized void setOnResume(boolean _onResume) {
        boolean isTempChanged = this.mIsOnResume != _onResume;
        this.mIsOnResume = _onResume;
        if (isTempChanged) {
            statusLog();
        }

    }

    public synchronized boolean isMenuOpen() {
        return this.mIsMenuOpen;
    }

    public synchronized void setMenuOpen(boolean _isMenuOpen) {
        boolean isTempChanged = this.mIsMenuOpen != _isMenuOpen;
        this.mIsMenuOpen = _isMenuOpen;
        if (isTempChanged) {
            statusLog();
        }

    }

    public synchronized boolean isPopUpOpen() {
        return this.mIsPopupOpen;
    }

    /**
     * AltaNorPopUpMenu.show and hide check this flag to decide whether to act.
     */
    public synchronized void setPopUpOpen(boolean _isPopupOpen) {
        boolean isTempChanged = this.mIsPopupOpen != _isPopupOpen;
        this.mIsPopupOpen = _isPopupOpen;
        if (isTempChanged) {
            statusLog();
        }

    }

    public synchronized boolean isPopUpWindowPanelOpen() {
        return this.mIsPopUpWindowPanelOpen;
    }

    /** PopupWindowPanelMenu.show and hide check this flag to decide whether to act. */
    public synchronized void setPopUpWindowPanelOpen(boolean open) {
        // No change check and no log, unlike the other setters.
        this.mIsPopUpWindowPanelOpen = open;
    }

    public synchronized boolean isBixbyAttached() {
        return mIsBixbyAttached;
    }

    public synchronized void setBixbyAttached(boolean mIsBixbyAttached) {
        // The parameter shadows the field, so "this." picks the stored flag.
        boolean isTempChanged = this.mIsBixbyAttached != mIsBixbyAttached;
        this.mIsBixbyAttached = mIsBixbyAttached;
        if (isTempChanged) {
            functionLog();
        }

    }

    public synchronized boolean isNaverCafeInitialized() {
        return mIsNaverCafeInitialized;
    }

    public synchronized void setNaverCafeInitialized(boolean mIsNaverCafeInitialized) {
        boolean isTempChanged = this.mIsNaverCafeInitialized != mIsNaverCafeInitialized;
        this.mIsNaverCafeInitialized = mIsNaverCafeInitialized;
        if (isTempChanged) {
            functionLog();
        }

    }
}
