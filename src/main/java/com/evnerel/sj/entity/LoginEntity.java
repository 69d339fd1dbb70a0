/*
 * Stores a flat record of forty-seven string values, each reached through one getter and one
 * setter that neither copy nor check what they pass. No field depends on another, so setters may
 * run in any order and a partly filled instance is still valid to the class. Every value is kept
 * as text, so any arithmetic, date handling or ordering must parse it first and cope with null or
 * malformed strings.
 */
package com.evnerel.sj.entity;

/**
 * No constructor is declared, so only the implicit public no-argument one exists. The class also
 * keeps the default equals, hashCode and toString, so two instances holding identical values are
 * not equal and print only as an identity hash. Field names keep their exact spellings, such as
 * LAST_ERROT_DT, LEGAN_NAME and RESTIONVALUE. Any code that fills or reads fields by name through
 * reflection depends on these spellings, and renaming one changes which key maps to it.
 */
public class LoginEntity {
    /**
     * All fields default to null, and nothing in the class assigns an initial value. TOT_NUM,
     * TOT_EVAL_NUM, TOT_ORIGINAL_AMT and TOT_CONAMT share their names with fields of
     * StoreManagementDataEntity and TodayCollectBean, but the classes are not linked, so values
     * must be copied across explicitly.
     */
    private String TOT_NUM;
    private String CHANNELTYPE;
    private String LAST_ERROT_DT;
    private String RCS_PRD_NO;
    /**
     * RSPMSG, and RSPCOD further down, form the same pair that every response bean in this package
     * declares. TempBean carries only this pair.
     */
    private String RSPMSG;
    private String SLOCKMIN;
    private String ACTDAT;
    private String USRPWD;
    private String TERMCODE;
    private String CODEURL;
    /**
     * USRDOOR_NAME, LEGAN_NAME, USR_NAME and CUST_ID also appear in UserInfoBean under the same
     * names. Updating one instance never updates the other.
     */
    private String USRDOOR_NAME;
    private String RCS_TCODE;
    private String SYSCOD;
    private String CONFIGNAME;
    private String RCS_PAY_TYPE;
    /**
     * Kept as a String rather than a boolean, so any test must compare text, and getSUCCESS
     * returns null until setSUCCESS runs.
     */
    private String SUCCESS;
    private String LAST_DATE;
    private String NOWTIME;
    private String MER_NUM;
    private String RCS_USER_CODE;
    private String TELLERID;
    /**
     * TYPE is a free-form string with no enumeration behind it in this class, so any value,
     * including an empty string, is stored and returned unchanged.
     */
    private String TYPE;
    private String STEXT;
    private String TXN_ORG_NO;
    private String TXNDAT;
    private String RCS_STATUS;
    private String USRMP;
    /**
     * RESTIONVALUE is used as spelled, and its getter and setter follow that spelling.
     */
    private String RESTIONVALUE;
    private String TOT_EVAL_NUM;
    private String IP;
    private String LOGFLAG;
    private String TRANDESC;
    private String SPWDS;
    private String TXNTIM;
    private String TOT_ORIGINAL_AMT;
    private String TRANCODE;
    private String RETURNRESULT_INFO;
    private String PAYAMTFLAG;
    private String USR_NAME;
    private String CUST_ID;
    private String RSPCOD;
    private String LEGAN_NAME;
    private String RETURNRESULT;
    private String SERVICECODE;
    private String RETURNNAMES;
    private String SIGNDATA;
    /**
     * TOT_CONAMT is independent of TOT_ORIGINAL_AMT. Setting one never changes the other, and any
     * relation between them is left to callers.
     */
    private String TOT_CONAMT;

    /**
     * Each getter returns exactly the reference last stored, with no trimming, defaulting or
     * copying.
     */
    public String getTOT_NUM() {
        return TOT_NUM;
    }

    public String getCHANNELTYPE() {
        return CHANNELTYPE;
    }

    public String getLAST_ERROT_DT() {
        return LAST_ERROT_DT;
    }

    public String getRCS_PRD_NO() {
        return RCS_PRD_NO;
    }

    public String getRSPMSG() {
        return RSPMSG;
    }

    public String getSLOCKMIN() {
        return SLOCKMIN;
    }

    public String getACTDAT() {
        return ACTDAT;
    }

    public String getUSRPWD() {
        return USRPWD;
    }

    public String getTERMCODE() {
        return TERMCODE;
    }

    public String getCODEURL() {
        return CODEURL;
    }

    public String getUSRDOOR_NAME() {
        return USRDOOR_NAME;
    }

    public String getRCS_TCODE() {
        return RCS_TCODE;
    }

    public String getSYSCOD() {
        return SYSCOD;
    }

    public String getCONFIGNAME() {
        return CONFIGNAME;
    }

    public String getRCS_PAY_TYPE() {
        return RCS_PAY_TYPE;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public String getLAST_DATE() {
        return LAST_DATE;
    }

    public String getNOWTIME() {
        return NOWTIME;
    }

    public String getMER_NUM() {
        return MER_NUM;
    }

    public String getRCS_USER_CODE() {
        return RCS_USER_CODE;
    }

    public String getTELLERID() {
        return TELLERID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getSTEXT() {
        return STEXT;
    }

    public String getTXN_ORG_NO() {
        return TXN_ORG_NO;
    }

    public String getTXNDAT() {
        return TXNDAT;
    }

    public String getRCS_STATUS() {
        return RCS_STATUS;
    }

    public String getUSRMP() {
        return USRMP;
    }

    public String getRESTIONVALUE() {
        return RESTIONVALUE;
    }

    public String getTOT_EVAL_NUM() {
        return TOT_EVAL_NUM;
    }

    public String getIP() {
        return IP;
    }

    public String getLOGFLAG() {
        return LOGFLAG;
    }

    public String getTRANDESC() {
        return TRANDESC;
    }

    public String getSPWDS() {
        return SPWDS;
    }

    public String getTXNTIM() {
        return TXNTIM;
    }

    public String getTOT_ORIGINAL_AMT() {
        return TOT_ORIGINAL_AMT;
    }

    public String getTRANCODE() {
        return TRANCODE;
    }

    public String getRETURNRESULT_INFO() {
        return RETURNRESULT_INFO;
    }

    public String getPAYAMTFLAG() {
        return PAYAMTFLAG;
    }

    public String getUSR_NAME() {
        return USR_NAME;
    }

    public String getCUST_ID() {
        return CUST_ID;
    }

    public String getRSPCOD() {
        return RSPCOD;
    }

    public String getLEGAN_NAME() {
        return LEGAN_NAME;
    }

    public String getRETURNRESULT() {
        return RETURNRESULT;
    }

    public String getSERVICECODE() {
        return SERVICECODE;
    }

    public String getRETURNNAMES() {
        return RETURNNAMES;
    }

    public String getSIGNDATA() {
        return SIGNDATA;
    }

    public String getTOT_CONAMT() {
        return TOT_CONAMT;
    }

    /**
     * Setters take lower-case parameter names but store into the upper-case fields. They accept
     * null or empty text and overwrite any earlier value, so calling one twice keeps only the
     * second value.
     */
    public void setTOT_NUM(String tot_num) {
        this.TOT_NUM = tot_num;
    }

    public void setCHANNELTYPE(String channeltype) {
        this.CHANNELTYPE = channeltype;
    }

    public void setLAST_ERROT_DT(String last_errot_dt) {
        this.LAST_ERROT_DT = last_errot_dt;
    }

    public void setRCS_PRD_NO(String rcs_prd_no) {
        this.RCS_PRD_NO = rcs_prd_no;
    }

    public void setRSPMSG(String rspmsg) {
        this.RSPMSG = rspmsg;
    }

    public void setSLOCKMIN(String slockmin) {
        this.SLOCKMIN = slockmin;
    }

    public void setACTDAT(String actdat) {
        this.ACTDAT = actdat;
    }

    public void setUSRPWD(String usrpwd) {
        this.USRPWD = usrpwd;
    }

    public void setTERMCODE(String termcode) {
        this.TERMCODE = termcode;
    }

    public void setCODEURL(String codeurl) {
        this.CODEURL = codeurl;
    }

    public void setUSRDOOR_NAME(String usrdoor_name) {
        this.USRDOOR_NAME = usrdoor_name;
    }

    public void setRCS_TCODE(String rcs_tcode) {
        this.RCS_TCODE = rcs_tcode;
    }

    public void setSYSCOD(String syscod) {
        this.SYSCOD = syscod;
    }

    public void setCONFIGNAME(String configname) {
        this.CONFIGNAME = configname;
    }

    public void setRCS_PAY_TYPE(String rcs_pay_type) {
        this.RCS_PAY_TYPE = rcs_pay_type;
    }

    public void setSUCCESS(String success) {
        this.SUCCESS = success;
    }

    public void setLAST_DATE(String last_date) {
        this.LAST_DATE = last_date;
    }

    public void setNOWTIME(String nowtime) {
        this.NOWTIME = nowtime;
    }

    public void setMER_NUM(String mer_num) {
        this.MER_NUM = mer_num;
    }

    public void setRCS_USER_CODE(String rcs_user_code) {
        this.RCS_USER_CODE = rcs_user_code;
    }

    public void setTELLERID(String tellerid) {
        this.TELLERID = tellerid;
    }

    public void setTYPE(String type) {
        this.TYPE = type;
    }

    public void setSTEXT(String stext) {
        this.STEXT = stext;
    }

    public void setTXN_ORG_NO(String txn_org_no) {
        this.TXN_ORG_NO = txn_org_no;
    }

    public void setTXNDAT(String txndat) {
        this.TXNDAT = txndat;
    }

    public void setRCS_STATUS(String rcs_status) {
        this.RCS_STATUS = rcs_status;
    }

    public void setUSRMP(String usrmp) {
        this.USRMP = usrmp;
    }

    public void setRESTIONVALUE(String restionvalue) {
        this.RESTIONVALUE = restionvalue;
    }

    public void setTOT_EVAL_NUM(String tot_eval_num) {
        this.TOT_EVAL_NUM = tot_eval_num;
    }

    public void setIP(String ip) {
        this.IP = ip;
    }

    public void setLOGFLAG(String logflag) {
        this.LOGFLAG = logflag;
    }

    public void setTRANDESC(String trandesc) {
        this.TRANDESC = trandesc;
    }

    public void setSPWDS(String spwds) {
        this.SPWDS = spwds;
    }

    public void setTXNTIM(String txntim) {
        this.TXNTIM = txntim;
    }

    public void setTOT_ORIGINAL_AMT(String tot_original_amt) {
        this.TOT_ORIGINAL_AMT = tot_original_amt;
    }

    public void setTRANCODE(String trancode) {
        this.TRANCODE = trancode;
    }

    public void setRETURNRESULT_INFO(String returnresult_info) {
        this.RETURNRESULT_INFO = returnresult_info;
    }

    public void setPAYAMTFLAG(String payamtflag) {
        this.PAYAMTFLAG = payamtflag;
    }

    public void setUSR_NAME(String usr_name) {
        this.USR_NAME = usr_name;
    }

    public void setCUST_ID(String cust_id) {
        this.CUST_ID = cust_id;
    }

    public void setRSPCOD(String rspcod) {
        this.RSPCOD = rspcod;
    }

    public void setLEGAN_NAME(String legan_name) {
        this.LEGAN_NAME = legan_name;
    }

    public void setRETURNRESULT(String returnresult) {
        this.RETURNRESULT = returnresult;
    }

    public void setSERVICECODE(String servicecode) {
        this.SERVICECODE = servicecode;
    }

    public void setRETURNNAMES(String returnnames) {
        this.RETURNNAMES = returnnames;
    }

    public void setSIGNDATA(String signdata) {
        this.SIGNDATA = signdata;
    }

    public void setTOT_CONAMT(String tot_conamt) {
        this.TOT_CONAMT = tot_conamt;
    }
}
