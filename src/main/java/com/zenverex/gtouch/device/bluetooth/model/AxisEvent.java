/*
 * Captures one gamepad motion sample as plain values. The MotionEvent constructor reads the stick,
 * hat and trigger axes, the device id and time, and derives a model number from the device name.
 * The copy constructor duplicates every field through the setters. equals and hashCode compare
 * only the eight axis floats, so two samples with the same positions match regardless of time,
 * device or model. getAbsoluteL2 and getAbsoluteR2 turn the trigger floats into integers from 0 to
 * 255.
 */
package com.zenverex.gtouch.device.bluetooth.model;

import android.view.MotionEvent;

/**
 * 设备摇杆回调事件信息类
 */
public class AxisEvent {
    // 左摇杆的x坐标
    private float left3DX;
    // 左摇杆的y坐标
    private float left3DY;

    // 右摇杆的z坐标
    private float right3DZ;
    // 右摇杆的RZ坐标
    private float right3DRZ;

    // hatX
    private float hatX;
    // hatY
    private float hatY;

    // 左扳机
    private float l2;
    // 右扳机
    private float r2;
    // 游戏柄型号
    private int handleModel;
    // 游戏柄id数字
    private int gamepadIndex;
    // 对应系统事件事件时间
    private long eventTime;
    // 事件
    private MotionEvent montionEvent;

    /**
     * Matching is case-insensitive and ordered: for a name containing gamesir, the first of g2,
     * g3, g4, g5 and g6 found wins, and p1 or c1 gives 11. For example, gamesir-g3s gives 3. A
     * gamesir name matching none of these leaves handleModel unchanged, any other name gives 4,
     * and a null name throws NullPointerException.
     */
    public void setHandleModel(String handleModel){
        if(handleModel.toLowerCase().contains("gamesir")){
            if(handleModel.toLowerCase().contains("g2")){
                this.handleModel = 2;
            }else if(handleModel.toLowerCase().contains("g3")){
                this.handleModel = 3;
            }else if(handleModel.toLowerCase().contains("g4")){
                this.handleModel = 4;
            }else if(handleModel.toLowerCase().contains("g5")){
                this.handleModel = 5;
            }else if(handleModel.toLowerCase().contains("g6")){
                this.handleModel = 6;
            }else if(handleModel.toLowerCase().contains("p1") || handleModel.toLowerCase().contains("c1")){
                this.handleModel = 11;
            }
        }else{
            this.handleModel = 4;
        }
    }

    /**
     * The MotionEvent reference is shared with the source, not copied. handleModel goes through
     * the int overload, so it is copied as is rather than parsed again.
     */
    public AxisEvent(AxisEvent axisEvent){

        this.setLeft3DX(axisEvent.getLeft3DX());
        this.setLeft3DY(axisEvent.getLeft3DY());
        this.setRight3DZ(axisEvent.getRight3DZ());
        this.setRight3DRZ(axisEvent.getRight3DRZ());
        this.setHatX(axisEvent.getHatX());
        this.setHatY(axisEvent.getHatY());
        this.setL2(axisEvent.getL2());
        this.setR2(axisEvent.getR2());
        this.setHandleModel(axisEvent.getHandleModel());
        this.setGamepadIndex(axisEvent.getGamepadIndex());
        this.setEventTime(axisEvent.getEventTime());
        this.setMontionEvent(axisEvent.getMontionEvent());

    }

    public void setHandleModel(int handleModel) {
        this.handleModel = handleModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AxisEvent axisEvent = (AxisEvent) o;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(axisEvent.left3DX, left3DX) != 0) return false;
        if (Float.compare(axisEvent.left3DY, left3DY) != 0) return false;
        if (Float.compare(axisEvent.right3DZ, right3DZ) != 0) return false;
        if (Float.compare(axisEvent.right3DRZ, right3DRZ) != 0) return false;
        if (Float.compare(axisEvent.hatX, hatX) != 0) return false;
        if (Float.compare(axisEvent.hatY, hatY) != 0) return false;
        if (Float.compare(axisEvent.l2, l2) != 0) return false;
        return Float.compare(axisEvent.r2, r2) == 0;
    }

    public int getAbsoluteL2(){
        // Scales a trigger value from 0 to 1 up to 0 to 255 by truncation, then clamps. Example:
        // 0.5f gives 127.5, cast to 127; -0.2f clamps to 0, 1.3f to 255, and NaN casts to 0.
        int l2 = (int)(this.l2*255);
        if(l2<0)l2 = 0;
        if(l2 > 255)l2 = 255;
        return l2;
    }

    public int getAbsoluteR2(){
        int r2 = (int)(this.r2*255);
        if(r2<0)r2 = 0;
        if(r2 > 255)r2 = 255;
        return r2;
    }

    public long getEventTime() {
        return eventTime;
    }

    public int getGamepadIndex() {
        return gamepadIndex;
    }

    public int getHandleModel() {
        return handleModel;
    }

    public float getHatX() {
        return hatX;
    }

    public float getHatY() {
        return hatY;
    }

    public float getL2() {
        return l2;
    }

    public float getLeft3DX() {
        return left3DX;
    }

    public float getLeft3DY() {
        return left3DY;
    }

    public MotionEvent getMontionEvent() {
        return montionEvent;
    }

    public float getR2() {
        return r2;
    }

    public float getRight3DRZ() {
        return right3DRZ;
    }

    public float getRight3DZ() {
        return right3DZ;
    }

    @Override
    public int hashCode() {
        // Zero fields contribute 0. Because -0.0f == +0.0f, -0.0f also hashes as 0; objects that
        // equals accepts still get equal hashes.
        int result = (left3DX != +0.0f ? Float.floatToIntBits(left3DX) : 0);
        result = 31 * result + (left3DY != +0.0f ? Float.floatToIntBits(left3DY) : 0);
        result = 31 * result + (right3DZ != +0.0f ? Float.floatToIntBits(right3DZ) : 0);
        result = 31 * result + (right3DRZ != +0.0f ? Float.floatToIntBits(right3DRZ) : 0);
        result = 31 * result + (hatX != +0.0f ? Float.floatToIntBits(hatX) : 0);
        result = 31 * result + (hatY != +0.0f ? Float.floatToIntBits(hatY) : 0);
        result = 31 * result + (l2 != +0.0f ? Float.floatToIntBits(l2) : 0);
        result = 31 * result + (r2 != +0.0f ? Float.floatToIntBits(r2) : 0);
        return result;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setGamepadIndex(int gamepadIndex) {
        this.gamepadIndex = gamepadIndex;
    }

    public void setHatX(float hatX) {
        this.hatX = hatX;
    }

    public void setHatY(float hatY) {
        this.hatY = hatY;
    }

    public void setL2(float l2) {
        this.l2 = l2;
    }

    public void setLeft3DX(float left3DX) {
        this.left3DX = left3DX;
    }

    public void setLeft3DY(float left3DY) {
        this.left3DY = left3DY;
    }

    public void setMontionEvent(MotionEvent montionEvent) {
        this.montionEvent = montionEvent;
    }

    public void setR2(float r2) {
        this.r2 = r2;
    }

    public void setRight3DRZ(float right3DRZ) {
        this.right3DRZ = right3DRZ;
    }

    public void setRight3DZ(float right3DZ) {
        this.right3DZ = right3DZ;
    }

    public AxisEvent(MotionEvent motionEvent) {
        float hatX = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_X);
        float hatY = motionEvent.getAxisValue(MotionEvent.AXIS_HAT_Y);
        float x = motionEvent.getAxisValue(MotionEvent.AXIS_X);//左摇杆X
        float y = motionEvent.getAxisValue(MotionEvent.AXIS_Y);//左摇杆Y

        float z = motionEvent.getAxisValue(MotionEvent.AXIS_Z);//右摇杆X
        // An exactly zero AXIS_Z is replaced by AXIS_RX, so devices reporting the right stick on
        // RX still fill right3DZ. A centred Z stick also reads RX, which getAxisValue returns as 0
        // on devices without that axis.
        if (z==0) {
            z= motionEvent.getAxisValue(MotionEvent.AXIS_RX);
        }
        float rx = motionEvent.getAxisValue(MotionEvent.AXIS_RZ);//右摇杆Y
        // The same fallback for the other right-stick axis: AXIS_RZ, else AXIS_RY, stored in
        // right3DRZ.
        if (rx==0) {
            rx= motionEvent.getAxisValue(MotionEvent.AXIS_RY);
        }
        float ltrigger = motionEvent.getAxisValue(MotionEvent.AXIS_BRAKE);//L2
        float rtrigger = motionEvent.getAxisValue(MotionEvent.AXIS_GAS);//R2

        this.setLeft3DX(x);
        this.setLeft3DY(y);
        this.setRight3DZ(z);
        this.setRight3DRZ(rx);
        this.setHatX(hatX);
        this.setHatY(hatY);
        this.setL2(ltrigger);
        this.setR2(rtrigger);
        this.setGamepadIndex(motionEvent.getDeviceId());
        this.setEventTime(motionEvent.getEventTime());
        // getDevice may return null, and the name lookup can throw; any exception is swallowed,
        // leaving handleModel at 0 for this new object.
        try {
            this.setHandleModel(motionEvent.getDevice().getName());
        } catch (Exception e) {

        }
        this.setMontionEvent(motionEvent);
    }

    /**
     * All axes, ids and the time stay 0, and the MotionEvent stays null.
     */
    public AxisEvent() {

    }
}
