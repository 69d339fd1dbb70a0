/*
 * Holds seven string values: the same four TOT_ names that LoginEntity and TodayCollectBean
 * declare, plus STOREIMG and the RSPCOD and RSPMSG pair. Each has only a plain getter and setter,
 * and none is derived from another.
 */
package com.evnerel.sj.entity;

public class StoreManagementDataEntity {

    private String TOT_ORIGINAL_AMT;
    private String TOT_CONAMT;
    private String TOT_EVAL_NUM;
    private String TOT_NUM;
    private String RSPMSG;
    /**
     * Among the beans in this package, STOREIMG is declared only here. Code that needs it must
     * read this type.
     */
    private String STOREIMG;
    private String RSPCOD;

    public String getTOT_ORIGINAL_AMT() {
        return TOT_ORIGINAL_AMT;
    }

    public String getTOT_CONAMT() {
        return TOT_CONAMT;
    }

    public String getTOT_EVAL_NUM() {
        return TOT_EVAL_NUM;
    }

    public String getTOT_NUM() {
        return TOT_NUM;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getSTOREIMG() {
        return STOREIMG;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setTOT_ORIGINAL_AMT(String TOT_ORIGINAL_AMT) {
        this.TOT_ORIGINAL_AMT = TOT_ORIGINAL_AMT;
    }

    public void setTOT_CONAMT(String TOT_CONAMT) {
        this.TOT_CONAMT = TOT_CONAMT;
    }

    public void setTOT_EVAL_NUM(String TOT_EVAL_NUM) {
        this.TOT_EVAL_NUM = TOT_EVAL_NUM;
    }

    public void setTOT_NUM(String TOT_NUM) {
        this.TOT_NUM = TOT_NUM;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setSTOREIMG(String STOREIMG) {
        this.STOREIMG = STOREIMG;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }
}
