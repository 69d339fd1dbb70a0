/*
 * Holds nine string values for one record. It overlaps by name with TodayIncomeEntity.GRPBean
 * (NICKNAME, TRADE_TIME, HEADIMGURL) and with other beans here (TOT_CONAMT, RSPCOD, RSPMSG), but
 * no conversion or sharing happens between them. Each field has only a plain getter and setter.
 */
package com.evnerel.sj.entity;

public class OrderDetailsBean {

    /**
     * ORIGINAL_AMT and TOT_CONAMT are separate text fields. Setting one never updates the other,
     * and any difference between them must be computed by the caller after parsing both.
     */
    private String ORIGINAL_AMT;
    private String RSPMSG;
    private String RSPCOD;
    private String NICKNAME;
    private String TRADE_TIME;
    private String TOT_CONAMT;
    private String TRADE_TYPE;
    /**
     * Stored exactly as given; nothing here checks its format.
     */
    private String HEADIMGURL;
    /**
     * ORD_STATUS is free text with no fixed set of values enforced here, so unknown values pass
     * through unchanged and null is returned until it is set.
     */
    private String ORD_STATUS;

    public String getORIGINAL_AMT() {
        return ORIGINAL_AMT;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getNICKNAME() {
        return NICKNAME;
    }

    public String getTRADE_TIME() {
        return TRADE_TIME;
    }

    public String getTOT_CONAMT() {
        return TOT_CONAMT;
    }

    public String getTRADE_TYPE() {
        return TRADE_TYPE;
    }

    public String getHEADIMGURL() {
        return HEADIMGURL;
    }

    public String getORD_STATUS() {
        return ORD_STATUS;
    }

    public void setORIGINAL_AMT(String ORIGINAL_AMT) {
        this.ORIGINAL_AMT = ORIGINAL_AMT;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setNICKNAME(String NICKNAME) {
        this.NICKNAME = NICKNAME;
    }

    public void setTRADE_TIME(String TRADE_TIME) {
        this.TRADE_TIME = TRADE_TIME;
    }

    public void setTOT_CONAMT(String TOT_CONAMT) {
        this.TOT_CONAMT = TOT_CONAMT;
    }

    public void setTRADE_TYPE(String TRADE_TYPE) {
        this.TRADE_TYPE = TRADE_TYPE;
    }

    public void setHEADIMGURL(String HEADIMGURL) {
        this.HEADIMGURL = HEADIMGURL;
    }

    public void setORD_STATUS(String ORD_STATUS) {
        this.ORD_STATUS = ORD_STATUS;
    }
}
