/*
 * Models a monthly card record parsed from JSON, adding card, holder and vehicle fields to the
 * section fields it inherits from CardSectionInfo. The cardstatus code drives every derived
 * member: getCardStatusDes and getCardStatusButton map it to display text, and needPayment,
 * canRenew and isActionable map it to allowed actions, with canRenew also reading ishandle. The
 * getters for holder, phone, price, type, plate and status name turn null into an empty string,
 * while the other getters return the stored value, null included.
 */
package com.lanlatro.epark.entity;

import com.google.gson.annotations.SerializedName;

public class CardInfo extends CardSectionInfo {

    private String monthcardorderid;
    private String begintime;
    private String cardstatus;
    private String ishandle;
    private String cardtypeid;
    private String expireinfo;
    private String finaltime;
    /**
     * Gson fills id from either the "id" or the "monthcardid" JSON key, and writes it back as "id"
     * when serializing.
     */
    @SerializedName( value = "id", alternate = {"monthcardid"})
    private String id;
    private String identitynum;
    private String mebtel;
    private String realname;
    private String totalprice;
    private String typename;
    private String unitname;
    private String unitprice;
    private String carnumber;
    private String cardstatusname;

    public String getMonthcardorderid() {
        return monthcardorderid;
    }

    public void setMonthcardorderid(String monthcardorderid) {
        this.monthcardorderid = monthcardorderid;
    }

    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getIshandle() {
        return ishandle;
    }

    public void setIshandle(String ishandle) {
        this.ishandle = ishandle;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getExpireinfo() {
        return expireinfo;
    }

    public void setExpireinfo(String expireinfo) {
        this.expireinfo = expireinfo;
    }

    public String getFinaltime() {
        return finaltime;
    }

    public void setFinaltime(String finaltime) {
        this.finaltime = finaltime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentitynum() {
        return identitynum != null ? identitynum : "";
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getMebtel() {
        return mebtel != null ? mebtel : "";
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getRealname() {
        return realname != null ? realname : "";
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTotalprice() {
        return totalprice != null ? totalprice : "";
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTypename() {
        return typename != null ? typename : "";
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getCarnumber() {
        return carnumber != null ? carnumber : "";
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCardstatusname() {
        return cardstatusname != null ? cardstatusname : "";
    }

    public void setCardstatusname(String cardstatusname) {
        this.cardstatusname = cardstatusname;
    }

    /**
     * Status "1" (unpaid) gives the pay label and "2" gives the renew label; every other code,
     * null included, gives an empty string. ishandle is not consulted, so status "2" with ishandle
     * "0" still returns the renew label even though canRenew is false.
     */
    public String getCardStatusButton(){
        if("1".equals(cardstatus)) {
            return "去支付";
        }else if("2".equals(cardstatus)){
            return "续费";
        }else if("3".equals(cardstatus)) {
            return "";
        }else if("4".equals(cardstatus)){
            return "";
        }else{
            return "";
        }
    }

    /**
     * Codes here are "1" unpaid, "2" in use, "3" expired, "4" cancelled and "11" invalid. Any
     * other value, null included, gives an empty string, because calling equals on the literal
     * returns false for null.
     */
    public String getCardStatusDes(){
        if("1".equals(cardstatus)) {
            return "未支付";
        }else if("2".equals(cardstatus)){
            return "使用中";
        }else if("3".equals(cardstatus)) {
            return "已过期";
        }else if("4".equals(cardstatus)){
            return "已注销";
        }else if("11".equals(cardstatus)){
            return "已失效";
        }else{
            return "";
        }
    }

    /**
     * Only unpaid ("1") and in-use ("2") cards count as normal; "11" has a description but is not
     * normal.
     */
    public boolean isNormalStatus(){
        return "1".equals(cardstatus) || "2".equals(cardstatus);
    }

    public boolean needPayment(){
        return "1".equals(cardstatus);
    }

    /**
     * Renewal needs status "2" and ishandle exactly "1". For example, status "2" with ishandle
     * null gives false.
     */
    public boolean canRenew(){
        return "2".equals(cardstatus) && "1".equals(ishandle);
    }

    /**
     * True for status "1", or for status "2" with ishandle "1"; every other combination gives
     * false.
     */
    public boolean isActionable() {
        return needPayment() || canRenew();
    }
}
