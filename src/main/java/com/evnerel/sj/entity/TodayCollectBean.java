/*
 * Holds eight string values: the RSPCOD and RSPMSG pair, TOT_ORIGINAL_AMT, TOT_CONAMT, TOT_NUM and
 * three further TOT_ amount fields. None is computed from another. In particular, TOT_CONAMT is
 * not derived from TOT_POSAMT, TOT_WXAMT and TOT_ZFBAMT: whatever text is set is what its getter
 * returns.
 */
package com.evnerel.sj.entity;

public class TodayCollectBean {

    private String RSPMSG;
    private String TOT_ORIGINAL_AMT;
    private String TOT_CONAMT;
    private String TOT_NUM;
    private String RSPCOD;
    /**
     * The three fields starting here are set independently. A caller that sums them must parse
     * each one and handle null first. For values "1", null and "2", Double.parseDouble throws on
     * the null unless it is checked beforehand.
     */
    private String TOT_POSAMT;
    private String TOT_WXAMT;
    private String TOT_ZFBAMT;

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getTOT_ORIGINAL_AMT() {
        return TOT_ORIGINAL_AMT;
    }

    public String getTOT_CONAMT() {
        return TOT_CONAMT;
    }

    public String getTOT_NUM() {
        return TOT_NUM;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getTOT_POSAMT() {
        return TOT_POSAMT;
    }

    public String getTOT_WXAMT() {
        return TOT_WXAMT;
    }

    public String getTOT_ZFBAMT() {
        return TOT_ZFBAMT;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setTOT_ORIGINAL_AMT(String TOT_ORIGINAL_AMT) {
        this.TOT_ORIGINAL_AMT = TOT_ORIGINAL_AMT;
    }

    public void setTOT_CONAMT(String TOT_CONAMT) {
        this.TOT_CONAMT = TOT_CONAMT;
    }

    public void setTOT_NUM(String TOT_NUM) {
        this.TOT_NUM = TOT_NUM;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }

    public void setTOT_POSAMT(String TOT_POSAMT) {
        this.TOT_POSAMT = TOT_POSAMT;
    }

    public void setTOT_WXAMT(String TOT_WXAMT) {
        this.TOT_WXAMT = TOT_WXAMT;
    }

    public void setTOT_ZFBAMT(String TOT_ZFBAMT) {
        this.TOT_ZFBAMT = TOT_ZFBAMT;
    }
}
