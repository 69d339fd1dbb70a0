/*
 * Holds ten string values with plain getters and setters and null defaults. CUST_ID, USRDOOR_NAME,
 * LEGAN_NAME, USR_NAME, RSPCOD and RSPMSG share their names with fields of LoginEntity, but the
 * classes are not linked, so keeping them in step needs explicit copying.
 */
package com.evnerel.sj.entity;

public class UserInfoBean {

    private String CUST_ID;
    private String RSPCOD;
    private String RSPMSG;
    private String POSITION;
    /**
     * HENDIMG_URL is used as spelled. It differs from HEADIMGURL in OrderDetailsBean and
     * TodayIncomeEntity.GRPBean, so code moving values between these types must map the names by
     * hand.
     */
    private String HENDIMG_URL;
    /**
     * Kept as raw text; no time format is parsed or enforced, so any ordering or display
     * formatting is the caller's job.
     */
    private String LAST_LOGIN_TIME;
    private String USRDOOR_NAME;
    /**
     * Free text with no fixed set of values enforced; null is returned until it is set.
     */
    private String SEX;
    private String LEGAN_NAME;
    private String USR_NAME;

    public String getCUST_ID() {
        return CUST_ID;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getPOSITION() {
        return POSITION;
    }

    public String getHENDIMG_URL() {
        return HENDIMG_URL;
    }

    public String getLAST_LOGIN_TIME() {
        return LAST_LOGIN_TIME;
    }

    public String getUSRDOOR_NAME() {
        return USRDOOR_NAME;
    }

    public String getSEX() {
        return SEX;
    }

    public String getLEGAN_NAME() {
        return LEGAN_NAME;
    }

    public String getUSR_NAME() {
        return USR_NAME;
    }

    public void setCUST_ID(String CUST_ID) {
        this.CUST_ID = CUST_ID;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setPOSITION(String POSITION) {
        this.POSITION = POSITION;
    }

    public void setHENDIMG_URL(String HENDIMG_URL) {
        this.HENDIMG_URL = HENDIMG_URL;
    }

    public void setLAST_LOGIN_TIME(String LAST_LOGIN_TIME) {
        this.LAST_LOGIN_TIME = LAST_LOGIN_TIME;
    }

    public void setUSRDOOR_NAME(String USRDOOR_NAME) {
        this.USRDOOR_NAME = USRDOOR_NAME;
    }

    public void setSEX(String SEX) {
        this.SEX = SEX;
    }

    public void setLEGAN_NAME(String LEGAN_NAME) {
        this.LEGAN_NAME = LEGAN_NAME;
    }

    public void setUSR_NAME(String USR_NAME) {
        this.USR_NAME = USR_NAME;
    }
}
