/*
 * Plain data holder for a firmware version response. It carries a numeric status and a list of
 * DataBean entries. Each entry describes one package with its version, path, md5 file, upgrade
 * message and time, two integer decode fields, and a manifest of FirmwareDataBean parts.
 * LocalFirmwarePackageData reuses FirmwareDataBean. Every field goes through a getter and a setter
 * named after the snake_case field, with no checks, so unset fields stay null or zero.
 */
package com.zenverex.gtouch.sdk.ota.entity;

import java.util.List;

public class GameSirersionsState {

    private int status;
    /**
     * Null until setData is called, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * One firmware package entry. Its accessors store and return values exactly as given.
     */
    public static class DataBean {

        private int l_decode;
        private int r_decode;
        private String ver;
        private String path;
        private String md5file;
        private String upgrade_msg;
        private String upgrade_time;
        /**
         * List of firmware parts in this package; it stays null if never set.
         */
        private List<FirmwareDataBean> manifest;

        public int getL_decode() {
            return l_decode;
        }

        public void setL_decode(int l_decode) {
            this.l_decode = l_decode;
        }

        public int getR_decode() {
            return r_decode;
        }

        public void setR_decode(int r_decode) {
            this.r_decode = r_decode;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getMd5file() {
            return md5file;
        }

        public void setMd5file(String md5file) {
            this.md5file = md5file;
        }

        public String getUpgrade_msg() {
            return upgrade_msg;
        }

        public void setUpgrade_msg(String upgrade_msg) {
            this.upgrade_msg = upgrade_msg;
        }

        public String getUpgrade_time() {
            return upgrade_time;
        }

        public void setUpgrade_time(String upgrade_time) {
            this.upgrade_time = upgrade_time;
        }

        public List<FirmwareDataBean> getManifest() {
            return manifest;
        }

        public void setManifest(List<FirmwareDataBean> manifest) {
            this.manifest = manifest;
        }


    }

    /**
     * One firmware part, given by its type, version and bin file name. The no-arg constructor
     * leaves all three fields null until the setters run.
     */
    public static class FirmwareDataBean {

        private String type;
        private String ver;
        private String bin_file;

        public FirmwareDataBean(String type, String ver, String bin_file) {
            this.type = type;
            this.ver = ver;
            this.bin_file = bin_file;
        }

        public FirmwareDataBean() {
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getBin_file() {
            return bin_file;
        }

        public void setBin_file(String bin_file) {
            this.bin_file = bin_file;
        }
    }
}
