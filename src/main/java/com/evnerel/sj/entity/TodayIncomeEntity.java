/*
 * Holds a paged list result: RSPCOD, RSPMSG, ALLPAGENUM, the summary values TOT_CONAMT and
 * TOT_NUM, and a GRP list of GRPBean rows. Each row carries ORDER_ID, CON_AMT, TRADE_TIME,
 * NICKNAME and HEADIMGURL. The summary values are kept exactly as set and are never computed from
 * the rows, so TOT_NUM need not match the size of GRP.
 */
package com.evnerel.sj.entity;

import java.util.List;

public class TodayIncomeEntity {

    private String ALLPAGENUM;
    private String RSPCOD;
    private String RSPMSG;
    private String TOT_CONAMT;
    private String TOT_NUM;
    /**
     * Null until setGRP runs. The setter keeps the caller's list rather than a copy, so later
     * changes to that list are visible here. Code that iterates must tell null apart from an empty
     * list.
     */
    private List<GRPBean> GRP;

    public String getALLPAGENUM() {
        return ALLPAGENUM;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getTOT_CONAMT() {
        return TOT_CONAMT;
    }

    public String getTOT_NUM() {
        return TOT_NUM;
    }

    public List<GRPBean> getGRP() {
        return GRP;
    }

    public void setALLPAGENUM(String ALLPAGENUM) {
        this.ALLPAGENUM = ALLPAGENUM;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setTOT_CONAMT(String TOT_CONAMT) {
        this.TOT_CONAMT = TOT_CONAMT;
    }

    public void setTOT_NUM(String TOT_NUM) {
        this.TOT_NUM = TOT_NUM;
    }

    public void setGRP(List<GRPBean> GRP) {
        this.GRP = GRP;
    }

    /**
     * Static nested and separate from HistoryIncomeEntity.GRPBean despite the same simple name, so
     * an import or reference must name the outer class to pick the right one.
     */
    public static class GRPBean {

        /**
         * Each row's values are independent of the outer class's totals. CON_AMT values are not
         * summed into TOT_CONAMT anywhere in this class.
         */
        private String ORDER_ID;
        private String CON_AMT;
        private String TRADE_TIME;
        private String NICKNAME;
        private String HEADIMGURL;

        public String getORDER_ID() {
            return ORDER_ID;
        }

        public String getCON_AMT() {
            return CON_AMT;
        }

        public String getTRADE_TIME() {
            return TRADE_TIME;
        }

        public String getNICKNAME() {
            return NICKNAME;
        }

        public String getHEADIMGURL() {
            return HEADIMGURL;
        }

        public void setORDER_ID(String ORDER_ID) {
            this.ORDER_ID = ORDER_ID;
        }

        public void setCON_AMT(String CON_AMT) {
            this.CON_AMT = CON_AMT;
        }

        public void setTRADE_TIME(String TRADE_TIME) {
            this.TRADE_TIME = TRADE_TIME;
        }

        public void setNICKNAME(String NICKNAME) {
            this.NICKNAME = NICKNAME;
        }

        public void setHEADIMGURL(String HEADIMGURL) {
            this.HEADIMGURL = HEADIMGURL;
        }
    }
}
