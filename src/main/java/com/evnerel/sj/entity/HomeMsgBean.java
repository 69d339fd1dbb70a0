/*
 * Carries five string values for one message record, each with a plain getter and setter and no
 * validation, conversion or default other than null.
 */
package com.evnerel.sj.entity;

/**
 * 首页消息Bean
 * RSPMSG 消息名称
 * PUSHTIME 消息时间
 * RSPCOD 应答码
 * PUSHCONTENT 应答内容
 * ORDERID 订单号
 */
public class HomeMsgBean {
    /**
     * All five fields start as null, so a getter called before its setter returns null. ORDERID is
     * spelled without the underscore used by ORDER_ID in TodayIncomeEntity.GRPBean, so code
     * copying between the two must map the names by hand.
     */
    private String RSPMSG;
    private String PUSHTIME;
    private String RSPCOD;
    private String PUSHCONTENT;
    private String ORDERID;

    public String getORDERID() {
        return ORDERID;
    }

    public String getPUSHCONTENT() {
        return PUSHCONTENT;
    }

    public String getPUSHTIME() {
        return PUSHTIME;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public void setORDERID(String ORDERID) {
        this.ORDERID = ORDERID;
    }

    public void setPUSHCONTENT(String PUSHCONTENT) {
        this.PUSHCONTENT = PUSHCONTENT;
    }

    public void setPUSHTIME(String PUSHTIME) {
        this.PUSHTIME = PUSHTIME;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }
}
