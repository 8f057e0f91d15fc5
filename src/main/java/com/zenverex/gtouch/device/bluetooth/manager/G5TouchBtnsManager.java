/*
 * Keeps per-button touch settings for ten enum-keyed button slots and pushes them to the Gamesir
 * SDK. Settings live in a concurrent map from G5BtnID to a mutable G5TouchBtn. The constructor
 * seeds four entries (A, B, X, Y). Every setter first creates a missing entry through addBtn, and
 * every getter returns a fixed fallback when the ID is absent. No SDK call happens until apply or
 * applyButtonData runs, so callers change values first and then call those to send them. The
 * package, plan, mode and ratio-difference fields are stored values that no method here reads
 * beyond their getters.
 */
package com.zenverex.gtouch.device.bluetooth.manager;

import com.zenverex.sdk.bluetooth.le.Gamesir;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class G5TouchBtnsManager implements Serializable {
    /**
     * ID
     */
    public static final long serialVersionUID = 5346013114080505029L;
    /**
     * 默认Key
     */
    public static final String key = "g5TouchBtnsManager";
    /**
     * 关联的包名
     */
    private String packages = "none";
    /**
     * 按键映射关系
     */
    private ConcurrentHashMap<G5BtnID,G5TouchBtn> mbtnMap  = new ConcurrentHashMap<>();

    // 轮盘尺寸 边长 半径
    public final int outecircleCRadio = 256;

    // 默认四个按钮
    public final G5TouchBtn ABtn = new G5TouchBtn(250, 412, 100);
    /**
     * With ABtn above, the four defaults form a diamond around (256, 256): B and X sit 156 either
     * side of it along x at y 250, A and Y 156 either side along y at x 250, each with ratio 100.
     * These same instances are put in the map, so setters on A, B, X or Y change these public
     * fields too.
     */
    public final G5TouchBtn BBtn = new G5TouchBtn(412, 250, 100);
    public final G5TouchBtn XBtn = new G5TouchBtn(100, 250, 100);
    public final G5TouchBtn YBtn = new G5TouchBtn(250, 100, 100);

    // 比率补偿
    private int outerratioDifference = 0;
    // 模式
    private int plan = 0;
    // 指针移动缩放效果等
    private int mode = 0;


    /**
     * 按键ID
     */
    public enum G5BtnID {
        /**
         * Ordinals 0 to 9, in this order, are the slot numbers sent to
         * Gamesir.setPressedButtonData, so reordering or inserting constants changes which slot
         * each button writes.
         */
        TouchpadTouchA, TouchpadTouchB, TouchpadTouchX,
        TouchpadTouchY, TouchpadTouchE1, TouchpadTouchE2,
        TouchpadTouchE3, TouchpadTouchE4, TouchpadTouchE5,
        TouchpadTouchE6;

        /**
         * Negatives fall back to TouchpadTouchA, 0 to 9 index values(), and 10 or more throw
         * ArrayIndexOutOfBoundsException. This overloads the enum's built-in valueOf(String)
         * rather than replacing it.
         */
        public static G5BtnID valueOf(int i){
            if(i<0)return G5BtnID.TouchpadTouchA;
            return G5BtnID.values()[i];
        }
    }

    /**
     * Settings for one button slot, with field initializers as the defaults an entry made by
     * addBtn starts with. As a non-static inner class each instance holds a reference to its
     * enclosing manager, which serialization carries along.
     */
    public class G5TouchBtn implements Serializable {
        /**
         * ID
         */
        public static final long serialVersionUID = 5446013114080594029L;

        // 是否绝对模式
        public boolean isfulls = false;
        // 允许按下按键时按逻辑
        public boolean needDown = false;
        //防抖
        public int jit = 30;
        // 比率调整
        public int rightjoystickratio = 100;
        // 是否开启指甲模式
        public boolean isnail = true;
        // 多长时间恢复
        public int nailtime = 100;
        // 抽动多少次销毁
        public int nailcount = 50;
        // 坐标
        public int rx,ry,ratio;

        public G5TouchBtn(int x,int y,int r) {
            this.rx = x;
            this.ry = y;
            this.ratio = r;
        }
    }

    /**
     * 判断是否有此按键
     * @param BtnID
     * @return
     */
    public boolean isHasBtn(G5BtnID BtnID) {
        // Recreates an empty map if the field is null, so callers that reach the map through this
        // check do not hit a null map.
        if(this. mbtnMap == null){
            this. mbtnMap = new ConcurrentHashMap<>();
        }
        return this. mbtnMap.containsKey(BtnID);
    }

    /**
     * 判断是否有按键设置
     * @return
     */
    public boolean isHasBtn() {
        if(this. mbtnMap == null){
            this. mbtnMap = new ConcurrentHashMap<>();
        }
        return (this. mbtnMap.size() > 0)? true:false;
    }

    public G5TouchBtnsManager(){
        mbtnMap =  new ConcurrentHashMap<>();
        // The map was just created, so this check always passes; a new manager therefore reports
        // four configured buttons.
        if(mbtnMap.size() == 0){
            mbtnMap.put(G5BtnID.TouchpadTouchA,ABtn);
            mbtnMap.put(G5BtnID.TouchpadTouchB,BBtn);
            mbtnMap.put(G5BtnID.TouchpadTouchX,XBtn);
            mbtnMap.put(G5BtnID.TouchpadTouchY,YBtn);
        }
    }

    /**
     * 添加按键
     * @param BtnID
     */
    public void addBtn(G5BtnID BtnID){
        //找到按键的情况
        if(this.isHasBtn(BtnID))return;
       // New entries start at (256, 256) with ratio 100. An existing entry is never overwritten,
       // which lets each setter call addBtn unconditionally.
       this. mbtnMap.put(BtnID,new G5TouchBtn(256,256,100));
    }


    /**
     * 应用按键设置
     * @param BtnID 对应的按键
     */
    public void apply(G5BtnID BtnID){

        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return;

        // 其他参数
        G5TouchBtn btn =  this.mbtnMap.get(BtnID);
        // Only the nail flag, absolute/relative flag, jit and rightjoystickratio are sent here;
        // position and ratio go out through applyButtonData. An unknown ID returns before any SDK
        // call.
        Gamesir.setNailModeStatus(btn.isnail);
        Gamesir.setRightThumberRelativeOrFull(btn.isfulls);
        Gamesir.setIgnoreDistance(btn.jit);
        Gamesir.setRightThumberRadius(btn.rightjoystickratio);

    }

    public void applyButtonData(){
        if(this.mbtnMap == null) return;

        G5BtnID[] btns = G5BtnID.values();

        // Every slot is zeroed first so a button removed from the map does not keep its old data,
        // then each configured entry is written at its ordinal. Example: with only A and B
        // configured, slots 0 and 1 get their coordinates and ratio, and slots 2 to 9 end at 0, 0,
        // 0.
        for(G5BtnID id : btns){
            Gamesir.setPressedButtonData(id.ordinal(), 0,0,0);
        }

        for(Map.Entry<G5BtnID,G5TouchBtn> btn : this.mbtnMap.entrySet()){
            G5TouchBtn b = btn.getValue();
            Gamesir.setPressedButtonData(btn.getKey().ordinal(),b.rx,b.ry,b.ratio);
        }

    }

    /**
     * 获取所有设置的按键的ID
     * @return
     */
    public List<G5BtnID> getBtnIDMap( ){
        // Returns a new list, so callers may change it without touching the map; order follows map
        // iteration, not enum order.
        List<G5BtnID> ids = new ArrayList<>();
        for(Map.Entry<G5BtnID,G5TouchBtn> s : this.mbtnMap.entrySet()){
            ids.add(s.getKey());
        }
        return ids;
    }



    /**
     * 移除按键设置，转为默认
     * @param BtnID
     */
    public void remove(G5BtnID BtnID){
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return;
        this.mbtnMap.remove(BtnID);
    }

    /**
     * 清空全部
     */
    public void removeAll(){
        // ConcurrentHashMap iterators are weakly consistent, so removing entries during this loop
        // does not throw. Afterwards the map is empty rather than reset to the four defaults, and
        // isHasBtn() returns false.
        for(Map.Entry<G5BtnID,G5TouchBtn> s : this. mbtnMap.entrySet()){
            this.remove(s.getKey());
        }
    }

    ////////////////////////////SETTER AND GETTER/////////////////////////////////
    //以下是setter与getter

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getOuterratioDifference() {
        return outerratioDifference;
    }

    public void setOuterratioDifference(int outerratioDifference) {
        this.outerratioDifference = outerratioDifference;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getJit(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return 30;
        return this.mbtnMap.get(BtnID).jit;
    }

    /**
     * Every setter follows this pattern: addBtn guarantees an entry, the object is changed in
     * place, and replace stores the same reference again. Setting a value on a removed ID
     * re-creates it with addBtn's defaults first.
     */
    public void setJit(G5BtnID BtnID, int jit) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.jit = jit;
        this.mbtnMap.replace(BtnID,btn);
    }

    /**
     * -1 marks an absent ID, but a caller can also store -1, so isHasBtn is the exact presence
     * check.
     */
    public int getRx(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return -1;
        return this.mbtnMap.get(BtnID).rx;
    }

    public int getRy(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return -1;
        return this.mbtnMap.get(BtnID).ry;
    }

    public int getRatio(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return 0;
        return this.mbtnMap.get(BtnID).ratio;
    }

    /**
     * 设置X，Y坐标，以及占比
     * @param BtnID
     * @param x
     * @param y
     * @param r
     */
    public void setXYR(G5BtnID BtnID, int x, int y , int r) {
       this.setRx(BtnID ,x);
       this.setRy(BtnID ,y);
       this.setRatio(BtnID ,r);
    }

    public void setRx(G5BtnID BtnID, int rx) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.rx = rx;
        this.mbtnMap.replace(BtnID,btn);
    }

    public void setRy(G5BtnID BtnID, int ry) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.ry = ry;
        this.mbtnMap.replace(BtnID,btn);
    }

    public void setRatio(G5BtnID BtnID, int r) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.ratio = r;
        this.mbtnMap.replace(BtnID,btn);
    }

    public boolean isNeedDown(G5BtnID BtnID){
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return false;
        return this.mbtnMap.get(BtnID).needDown;
    }

    public void setNeedDown(G5BtnID BtnID, boolean isDown) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.needDown = isDown;
        this.mbtnMap.replace(BtnID,btn);
    }

    public boolean isIsnail(G5BtnID BtnID){
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return true;
        return this.mbtnMap.get(BtnID).isnail;
    }

    public void setIsnail(G5BtnID BtnID, boolean isnail) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.isnail = isnail;
        this.mbtnMap.replace(BtnID,btn);
    }

    public boolean isIsfulls(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return true;
        return this.mbtnMap.get(BtnID).isfulls;
    }

    public void setIsfulls(G5BtnID BtnID, boolean isfulls) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.isfulls = isfulls;
        this.mbtnMap.replace(BtnID,btn);
    }

    public int getRightjoystickratio(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return 100;
        return this.mbtnMap.get(BtnID).rightjoystickratio;
    }

    public void setRightjoystickratio(G5BtnID BtnID, int rightjoystickratio) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.rightjoystickratio = rightjoystickratio;
        this.mbtnMap.replace(BtnID,btn);
    }

    public int getNailtime(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return 100;
        return this.mbtnMap.get(BtnID).nailtime;
    }

    public void setNailtime(G5BtnID BtnID,int nailtime) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.nailtime = nailtime;
        this.mbtnMap.replace(BtnID,btn);
    }

    public int getNailcount(G5BtnID BtnID) {
        //找不到按键的情况
        if(!this.isHasBtn(BtnID)) return 50;
        return this.mbtnMap.get(BtnID).nailcount;
    }

    public void setNailcount(G5BtnID BtnID,int nailcount) {
        //添加按键
        this.addBtn(BtnID);
        G5TouchBtn btn = this.mbtnMap.get(BtnID);
        btn.nailcount = nailcount;
        this.mbtnMap.replace(BtnID,btn);
    }
}
