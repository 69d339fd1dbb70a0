/*
 * Carries only the RSPCOD and RSPMSG pair that every other response bean here also declares, with
 * plain accessors and null defaults.
 */
package com.evnerel.sj.entity;

public class TempBean {

    private String RSPMSG;
    private String RSPCOD;

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public void setRSPMSG(String RSPMSG) {
        this.RSPMSG = RSPMSG;
    }

    public void setRSPCOD(String RSPCOD) {
        this.RSPCOD = RSPCOD;
    }
}
