/*
 * Holds numeric and string parameters (positions, radius, steps, delays and scripts) plus an
 * optional Vibrate block. Identity rests on the code string alone: equals and hashCode use only
 * code, so instances with the same code collide in hash collections. realEquals compares most of
 * the other fields as well. The no-arg constructor adjusts step sizes via
 * DeviceCapability.useLargeStep and over delays via ConfigUtil.getCurrentPackage; the String
 * constructor skips both and keeps the field defaults. Many fields have two accessor names that
 * read or write the same field.
 */
package com.zenverex.gtouch.ui.model;

import com.zenverex.gtouch.device.bluetooth.util.DeviceCapability;
import com.zenverex.gtouch.ui.util.ConfigUtil;

public class BtnParams implements Cloneable {
  
    /**
     * Shallow copy through Object.clone. Primitives and String references are copied, but the
     * clone shares the same Vibrate instance, so a change to its fields shows up in both objects.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        Object obj=super.clone();
        return obj;
    }
    /**
     * Plain holder of six values with defaults 5, 100, 5, 100, 0 and false. BtnParams never
     * creates one itself, so getVibrate returns null until setVibrate is called.
     */
    public static class Vibrate {
        private int l_t = 5; 
        private int l_rank = 100;
        private int r_t = 5;
        private int r_rank = 100;
        private int loop_t = 0;
        private boolean loop_status = false;

        public int getL_rank() {
            return l_rank;
        }

        public int getL_t() {
            return l_t;
        }

        public boolean getLoopStatus() {
            return loop_status;
        }

        public int getLoop_t() {
            return loop_t;
        }

        public int getR_rank() {
            return r_rank;
        }

        public int getR_t() {
            return r_t;
        }

        public void setL_rank(int l_rank) {
            this.l_rank = l_rank;
        }

        public void setL_t(int l_t) {
            this.l_t = l_t;
        }

        public void setLoopStatus(boolean loop_status) {
            this.loop_status = loop_status;
        }

        public void setLoop_t(int loop_t) {
            this.loop_t = loop_t;
        }

        public void setR_rank(int r_rank) {
            this.r_rank = r_rank;
        }

        public void setR_t(int r_t) {
            this.r_t = r_t;
        }
    }

    private boolean isMix;
    private boolean vibrateEnable;
    /**
     * Null unless set. realEquals ignores it, and toString prints it with Object's default form
     * because Vibrate does not override toString.
     */
    private Vibrate vibrate;
    private String associate = "";
    /**
     * x, y, the four row fields and r start at -1, and neither constructor changes them.
     */
    private int x =-1;
    private int y=-1;
    private int row_x=-1;
    private int row_y=-1;
    private int row_upx=-1;
    private int row_upy=-1;
    private int r=-1;
    /**
     * Null after the no-arg constructor. equals, hashCode and realEquals call methods on this
     * field, so it must be set before an instance is compared or hashed.
     */
    private String code;
    private int m = 0;
    private int sm = 0;
    /**
     * The initial value of 10 holds only for the String constructor; the no-arg constructor may
     * raise it to 100.
     */
    private int step_x =10;
    private int step_y =10;
    private int isStepChage =0;
    private int f =30;
    private int combospeed =6;
    private int radiusratio =20;
    private int map_r=0;
    /**
     * These default to empty strings rather than null, so realEquals never meets null here unless
     * a setter stores one.
     */
    private String script = "";
    private String mutiscript = "";
    private String isReverse = "";
    /**
     * fpointdelay, maxstep_x and maxstep_y take only their initializer values (5, 0, 0) or setter
     * values; neither constructor assigns them.
     */
    private int fpointdelay =5;
    private int overXdelay = 0;
    private int overYdelay = 0;
    private int maxstep_x=0;
    private int maxstep_y=0;
    /**
     * Field initializers run first. This constructor then picks steps of 100 when
     * DeviceCapability.useLargeStep() is true, or 10 otherwise. It sets both over delays to 55
     * only when ConfigUtil.getCurrentPackage() equals one specific package name, and to 0
     * otherwise.
     */
    public BtnParams(){
        if(DeviceCapability.useLargeStep()){
            this.step_x = 100;
            this.step_y = 100;
        }else{
            this.step_x = 10;
            this.step_y = 10;
        }
        this.isStepChage = 0;
        this.f = 30;
        this.combospeed = 6;
        this.radiusratio = 20;
        this.script = "";
        this.mutiscript = "";
        this.isReverse = "";
        if(ConfigUtil.getCurrentPackage().equals("com.tencent.tmgp.pubgm")){
           this.overYdelay=55;
           this.overXdelay=55;
        }else{
            this.overYdelay=0;
            this.overXdelay=0; 
        }
    }
    /**
     * Skips the device and package checks, so steps stay at 10 and over delays at 0 on any device.
     */
    public BtnParams(String code){
        this.code = code;
    }
    public int getCombospeed() { 
        return combospeed;
    }

    public int getF() {
        return f;
    }

    public int getFpointdelay() {
        return fpointdelay;
    }

    /**
     * Has a side effect: any stored value shorter than four characters is replaced by "false"
     * before being returned. For example, "1" becomes "false", while "true" (4 characters) and
     * "false" (5) are kept. realEquals reads the raw field, so two instances can differ there
     * until this getter has run on both.
     */
    public String getIsReverse() {
        if(this.isReverse.length()<4){
            this.isReverse=String.valueOf(false);
        }
        return this.isReverse;
    }

    public int getIsStepChage() {
        return isStepChage;
    }

    public int getM() {
        return m;
    }
   

    /**
     * getMapR and getMap_r return the same field, and setMapR and setMap_r both write it.
     */
    public int getMapR() {
        return map_r;
    }
      public int getMap_r() {
        return map_r;
    }

    public int getMaxstep_x() {
        return maxstep_x;
    }

    public int getMaxstep_y() {
        return maxstep_y;
    }

    public String getMutiscript() {
        return mutiscript;
    }

    public int getOverXdelay() {
        return overXdelay;
    }

    public int getOverYdelay() {
        return overYdelay;
    }

    public int getR() {
        return r;
    }

    public int getRadiusratio() {
        return radiusratio;
    }
      /**
       * getRowX/getRow_x, getRowY/getRow_y, getUpRowX/getRow_upx and getUpRowY/getRow_upy are
       * pairs that read the same fields.
       */
      public int getRowX(){
        return this.row_x;
    }
    public int getRowY(){
        return this.row_y;
    }
    public int getRow_x() {
        return row_x;
    }

    public int getRow_y() {
        return row_y;
    }

   public int getRow_upx() {
        return row_upx;
    }
public int getUpRowX(){
    return this.row_upx;
}

public int getUpRowY(){
    return this.row_upy;
}
    public int getRow_upy() {
        return row_upy;
    }
   

    public int getSMode() {
        return sm;
    }

    public String getScript() {
        return script;
    }
    /**
     * Returns the same value as getIsStepChage.
     */
    public int getStepChage() {
        return isStepChage;
    }

    public int getStep_x() {
        return step_x;
    }

    public int getStep_y() {
        return step_y;
    }
    public Vibrate getVibrate() {
        return vibrate;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isMix() {
        return isMix;
    }

    public boolean isVibrateEnable() {
        return vibrateEnable;
    }

    /**
     * Compares every int field except sm, plus the code, associate, script, mutiscript and
     * isReverse strings. sm, isMix, vibrateEnable and vibrate are left out, so instances that
     * differ only in those fields count as equal. If any of the five strings is null on this side,
     * the call throws NullPointerException.
     */
    public boolean realEquals(Object obj) { 
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        BtnParams btnParams = (BtnParams) obj;

        if (x != btnParams.x) return false;
        if (y != btnParams.y) return false;
        if (row_x != btnParams.row_x) return false;
        if (row_y != btnParams.row_y) return false;
        if (row_upx != btnParams.row_upx) return false;
        if (row_upy != btnParams.row_upy) return false;
        if (r != btnParams.r) return false;
        if (m != btnParams.m) return false;
        if (step_x != btnParams.step_x) return false;
        if (step_y != btnParams.step_y) return false;
        if (isStepChage != btnParams.isStepChage) return false;
        if (f != btnParams.f) return false;
        if (combospeed != btnParams.combospeed) return false;
        if (radiusratio != btnParams.radiusratio) return false;
        if (map_r != btnParams.map_r) return false;
        if (fpointdelay != btnParams.fpointdelay) return false;
        if (overXdelay != btnParams.overXdelay) return false;
        if (overYdelay != btnParams.overYdelay) return false;
        if(maxstep_x!=btnParams.maxstep_x) return  false;
        if(maxstep_y!=btnParams.maxstep_y) return  false;
        if (!code.equals(btnParams.code)) return false;
        if (!associate.equals(btnParams.associate)) return false;
        if (!script.equals(btnParams.script)) return false;
        if (!mutiscript.equals(btnParams.mutiscript)) return false;
        return (isReverse.equals(btnParams.isReverse));
    }
    public void setAssociate(String associate){
        this.associate = associate;
    }
    public void setCode(String code) {
        this.code = code;
    }

    public void setCombospeed(int combospeed) {
        this.combospeed = combospeed;
    }

    public void setF(int f) {
        this.f = f;
    }

    public void setFpointdelay(int fpointdelay) {
        this.fpointdelay = fpointdelay;
    }

    public void setIsReverse(String isReverse) {
        this.isReverse = isReverse;
    }

    public void setIsStepChage(int isStepChage) {
        this.isStepChage = isStepChage;
    }

    public void setM(int m) {
        this.m = m;
    }
    /**
     * Writes the same field as setMap_r.
     */
    public void setMapR(int map_r) {
        this.map_r = map_r;
    }
    public void setMap_r(int map_r) {
        this.map_r = map_r;
    }

    public void setMaxstep_x(int maxstep_x) {
        this.maxstep_x = maxstep_x;
    }

    public void setMaxstep_y(int maxstep_y) {
        this.maxstep_y = maxstep_y;
    }
    public void setMix(boolean isMix) {
        this.isMix = isMix;
    }

    public void setMutiscript(String mutiscript) {
        this.mutiscript = mutiscript;
    }

    public void setOverXdelay(int overXdelay) {
        this.overXdelay = overXdelay;
    }

    public void setOverYdelay(int overYdelay) {
        this.overYdelay = overYdelay;
    }

    public void setR(int r) {
        this.r = r;
    }
    public void setRadiusratio(int radiusratio) {
        this.radiusratio = radiusratio;
    }
    /**
     * setReverse and setIsReverse both write isReverse.
     */
    public void setReverse(String isReverse) {
        this.isReverse = isReverse;
    }
    public void setRow_upx(int row_upx) {
        this.row_upx = row_upx;
    }
    /**
     * setRowX/setRow_x and setRowY/setRow_y write the same fields, as do setUpRowX/setRow_upx and
     * setUpRowY/setRow_upy.
     */
    public void setRowX(int row_x){
       this.row_x=row_x;
    }
    public void setRowY(int row_y){
        this.row_y=row_y;
    }
    public void setRow_upy(int row_upy) {
        this.row_upy = row_upy;
    }

    public void setRow_x(int row_x) {
        this.row_x = row_x;
    }
    public void setRow_y(int row_y) {
        this.row_y = row_y;
    }    
    public void setSMode(int sm) {
        this.sm = sm;
    }
  public void setUpRowY(int row_upy){
    this.row_upy = row_upy;
 }
  public void setUpRowX(int row_upx){
    this.row_upx = row_upx;
   }  
    public void setScript(String script) {
        this.script = script;
    }

    /**
     * Writes the same field as setIsStepChage.
     */
    public void setStepChage(int isStepChage) {
        this.isStepChage = isStepChage;
    }

    public void setStep_x(int step_x) {
        this.step_x = step_x;
    }

    public void setStep_y(int step_y) {
        this.step_y = step_y;
    }
    public void setVibrate(Vibrate vibrate) {
        this.vibrate = vibrate;
    }

    public void setVibrateEnable(boolean vibrateEnable) {
        this.vibrateEnable = vibrateEnable;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }


     public String getCode(){
          return code;
      }
      public String getAssociate(){
         return associate;
      }


     /**
      * Hashes only code, consistent with equals; a null code throws NullPointerException here.
      */
     @Override
     public int hashCode(){
        return code.hashCode();
     }    
    /**
     * Two instances are equal whenever their code strings match, whatever the other fields hold;
     * realEquals is the method that compares the full set of values.
     */
    @Override
    public boolean equals(Object object) { 
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        BtnParams btnParams = (BtnParams) object;
        return this.code.equals(btnParams.code);
  }
    /**
     * Lists every field, including sm and the vibrate block, which prints as null when it has not
     * been set.
     */
    @Override
    public String toString() {
        return "BtnParams{" +
                "code='" + code + '\'' +
                ", isMix=" + isMix +
                ", associate='" + associate + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", row_x=" + row_x +
                ", row_y=" + row_y +
                ", row_upx=" + row_upx +
                ", row_upy=" + row_upy +
                ", r=" + r +
                ", m=" + m +
                ", sm=" + sm +
                ", step_x=" + step_x +
                ", step_y=" + step_y +
                ", isStepChage=" + isStepChage +
                ", f=" + f +
                ", combospeed=" + combospeed +
                ", radiusratio=" + radiusratio +
                ", map_r=" + map_r +
                ", script='" + script + '\'' +
                ", mutiscript='" + mutiscript + '\'' +
                ", isReverse='" + isReverse + '\'' +
                ", fpointdelay=" + fpointdelay +
                ", overXdelay=" + overXdelay +
                ", overYdelay=" + overYdelay +
                ", maxstep_x=" + maxstep_x +
                ", maxstep_y=" + maxstep_y +
                ", vibrateEnable=" + vibrateEnable +
                ", vibrate=" + vibrate +
                '}';
    }
}
