/*
 * Holds nine string values with plain accessors. Fields such as VERCODE and FORCED_UPDATE stay
 * text, so any comparison or decision built on them needs parsing by the caller first.
 */
package com.evnerel.sj.entity;

public class VersionMsgBean {

    private String RSPMSG;
    private String APKNAME;
    private String APKURL;
    private String APPID;
    private String RSPCOD;
    /**
     * Kept as a String, so comparing it as text orders "10" before "9". A numeric comparison needs
     * parsing first, for example with Integer.parseInt, and that throws on null or non-numeric
     * text.
     */
    private String VERCODE;
    /**
     * Text rather than a boolean, so any decision must compare its string value, and
     * getFORCED_UPDATE returns null until it is set.
     */
    private String FORCED_UPDATE;
    private String APPEXPLAIN;
    private String APPNAME;

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getAPKNAME() {
        return APKNAME;
    }

    public String getAPKURL() {
        return APKURL;
    }

    public String getAPPID() {
        return APPID;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getVERCODE() {
        return VERCODE;
    }

    public String getFORCED_UPDATE() {
        return FORCED_UPDATE;
    }

    public String getAPPEXPLAIN() {
        return APPEXPLAIN;
    }

    public String getAPPNAME() {
        return APPNAME;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setAPKNAME(String APKNAME) {
        this.APKNAME = APKNAME;
    }

    public void setAPKURL(String APKURL) {
        this.APKURL = APKURL;
    }

    public void setAPPID(String APPID) {
        this.APPID = APPID;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setVERCODE(String VERCODE) {
        this.VERCODE = VERCODE;
    }

    public void setFORCED_UPDATE(String FORCED_UPDATE) {
        this.FORCED_UPDATE = FORCED_UPDATE;
    }

    public void setAPPEXPLAIN(String APPEXPLAIN) {
        this.APPEXPLAIN = APPEXPLAIN;
    }

    public void setAPPNAME(String APPNAME) {
        this.APPNAME = APPNAME;
    }
}
