/*
 * Holds a paged result as plain strings: a top-level RSPCOD, RSPMSG and ALLPAGENUM, plus a GRP
 * list of GRPBean rows that each carry TOT_CONAMT, TOT_NUM and TRADE_DATE. Nothing is parsed or
 * checked, and every field stays null until its setter runs.
 */
package com.evnerel.sj.entity;

import java.util.List;

public class HistoryIncomeEntity {

    private String RSPMSG;
    private String ALLPAGENUM;
    private String RSPCOD;
    /**
     * Null until setGRP is called. The setter keeps the caller's list itself, so later changes to
     * that list show through getGRP.
     */
    private List<GRPBean> GRP;

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getALLPAGENUM() {
        return ALLPAGENUM;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public List<GRPBean> getGRP() {
        return GRP;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setALLPAGENUM(String ALLPAGENUM) {
        this.ALLPAGENUM = ALLPAGENUM;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setGRP(List<GRPBean> GRP) {
        this.GRP = GRP;
    }

    /**
     * Static nested, so rows can be created without an outer instance. It shares its simple name
     * with TodayIncomeEntity.GRPBean, so code using both must qualify each one.
     */
    public static class GRPBean {

        private String TOT_CONAMT;
        private String TOT_NUM;
        private String TRADE_DATE;

        public String getTOT_CONAMT() {
            return TOT_CONAMT;
        }

        public String getTOT_NUM() {
            return TOT_NUM;
        }

        public String getTRADE_DATE() {
            return TRADE_DATE;
        }

        public void setTOT_CONAMT(String TOT_CONAMT) {
            this.TOT_CONAMT = TOT_CONAMT;
        }

        public void setTOT_NUM(String TOT_NUM) {
            this.TOT_NUM = TOT_NUM;
        }

        public void setTRADE_DATE(String TRADE_DATE) {
            this.TRADE_DATE = TRADE_DATE;
        }
    }
}
