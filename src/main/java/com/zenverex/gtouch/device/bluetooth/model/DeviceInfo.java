/*
 * Holds the attributes of one input device as parsed values, with -1 numbers and the string null
 * marking fields never set. Most members are plain accessors. setHandlers also derives EventId
 * from the handler names, and getDescriptor builds a vendor and product key from the two ids.
 */
package com.zenverex.gtouch.device.bluetooth.model;

import java.util.Arrays;

/**
 * 设备类
 */
public class DeviceInfo {

    /**
     * Unset ints stay -1, and unset strings hold the text null rather than a null reference. The
     * three arrays Handlers, KEY and ABS do start as null references.
     */
    private int Bus = -1;
    private int Vendor = -1;

    private int Product = -1;
    private int Version = -1;

    private String Name = "null";
    private String Phys = "null";

    private String DeviceType = "unknown";

    private int DeviceId = -1;

    private String Uniq = "null";

    private String[] Handlers;
    private int EventId = -1;

    private int PROP = -1;
    private String EV = "null";
    private String[] KEY;
    private int REL = -1;
    private String[] ABS = null;
    private int MSC = -1;
    private int LED = -1;

    private boolean ishcidev = false;

    /**
     * Defaults to 1, not -1 like the other ints.
     */
    private int Num = 1;

    public DeviceInfo() {
        super();
    }

    public String[] getABS() {
        return ABS;
    }

    public int getBus() {
        return Bus;
    }

    public String getDescriptor() {
        // Hex without zero padding: Vendor 0x1a and Product 0x200 give Vendor_1a_Product_200, and
        // an unset -1 id prints as ffffffff.
        String des = "Vendor_"+Integer.toHexString(Vendor).toLowerCase()+"_"+"Product_"+Integer.toHexString(Product).toLowerCase();
        return des;
    }

    public int getDeviceId() {
        return DeviceId;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getEV() {
        return EV;
    }

    public int getEventId() {
        return EventId;
    }

    /**
     * Returns the stored array itself, so the caller's changes show up here too.
     */
    public String[] getHandlers() {
        return Handlers;
    }

    public String[] getKEY() {
        return KEY;
    }

    public int getLED() {
        return LED;
    }

    public int getMSC() {
        return MSC;
    }

    public String getName() {
        return Name;
    }

    public int getNum() {
        return Num;
    }

    public int getPROP() {
        return PROP;
    }

    public String getPhys() {
        return Phys;
    }

    public int getProduct() {
        return Product;
    }

    public int getREL() {
        return REL;
    }

    public String getUniq() {
        return Uniq;
    }

    public int getVendor() {
        return Vendor;
    }

    public int getVersion() {
        return Version;
    }

    public boolean getishcidev() {
        return ishcidev;
    }

    public void setABS(String[] aBS) {
        ABS = aBS;
    }

    public void setBus(int bus) {
        Bus = bus;
    }

    public void setDeviceId(int deviceId) {
        DeviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setEV(String eV) {
        EV = eV;
    }

    public void setEventId(String[] handlers) {
        // Every handler containing event is parsed from its sixth character on, and the last match
        // wins: [kbd, event12] gives 12. A matching token that is not event followed by digits
        // throws NumberFormatException, a null array throws NullPointerException, and no match
        // leaves EventId unchanged.
        for(String s : handlers){
            if(s.indexOf("event") != -1){
                EventId = Integer.valueOf(s.substring(5));
            }
        }
    }

    public void setHandlers(String[] handlers) {
        Handlers = handlers;

        // The array is stored before EventId is derived, so if parsing throws, the new handlers
        // are already kept.
        setEventId(handlers);
    }

    public void setKEY(String[] kEY) {
        KEY = kEY;
    }

    public void setLED(int lED) {
        LED = lED;
    }

    public void setMSC(int mSC) {
        MSC = mSC;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public void setNum(int num) {
        Num = num;
    }

    public void setPROP(int pROP) {
        PROP = pROP;
    }

    public void setPhys(String phys) {
        Phys = phys;
    }

    public void setProduct(int product) {
        Product = product;
    }

    public void setREL(int rEL) {
        REL = rEL;
    }

    public void setUniq(String uniq) {
        Uniq = uniq;
    }

    public void setVendor(int vendor) {
        Vendor = vendor;
    }

    public void setVersion(int version) {
        Version = version;
    }

    public void setishcidev(boolean is) {
        this.ishcidev = is;
    }

    @Override
    public String toString() {
        // Arrays.toString prints a null array as null, so unset Handlers, KEY or ABS still render.
        return "DeviceInfo [Bus=" + Bus + ", Vendor=" + Vendor + ", Product=" + Product + ", Version=" + Version
                + ", Name=" + Name + ", Phys=" + Phys + ", DeviceType=" + DeviceType + ", DeviceId=" + DeviceId
                + ", Uniq=" + Uniq + ", Handlers=" + Arrays.toString(Handlers) + ", EventId=" + EventId + ", PROP="
                + PROP + ", EV=" + EV + ", KEY=" + Arrays.toString(KEY) + ", REL=" + REL + ", ABS="
                + Arrays.toString(ABS) + ", MSC=" + MSC + ", LED=" + LED+ ", ishcidev=" + ishcidev+ ", Num=" + Num  + "]";
    }
}
