/*
 * Models a card record from JSON with CardInfo's card, holder and vehicle fields plus card code,
 * update time, ploid and ploname, but it stands alone rather than sharing a base with CardInfo.
 * Its status codes differ from CardInfo's: here "0" is unpaid, "1" in use, "2" sealed and "9"
 * expired, so status logic from one class cannot be carried to the other without remapping. The
 * description, button, normal, delete, payment and renew checks all read cardstatus, and canRenew
 * also reads ishandle. The getters for holder, phone, price, type, plate and status name replace
 * null with an empty string.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class PloCardInfo extends ResBase {
    /**
     * Gson accepts either "cid" or "comid" for this field.
     */
    @SerializedName(value = "cid", alternate = "comid")
    private String cid;
    private String begintime;
    private String cardstatus;
    private String ishandle;
    private String cardtypeid;
    private String expireinfo;
    private String finaltime;
    private String cardcode;
    /**
     * Gson fills id from "id", "monthcardid" or "cardid", whichever the response carries; if
     * several are present, the last one read wins.
     */
    @SerializedName( value = "id", alternate = {"monthcardid", "cardid"})
    private String id;
    private String identitynum;
    /**
     * Accepts either "mebtel" or "tel" for the phone number.
     */
    @SerializedName(value = "mebtel", alternate = "tel")
    private String mebtel;
    private String realname;
    private String totalprice;
    private String typename;
    private String unitname;
    private String unitprice;
    private String carnumber;
    private String cardstatusname;
    private String updatetime;
    private String ploid;
    private String ploname;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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

    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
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

    /**
     * Status "0" gives the pay label and "1" gives the renew label. Sealed, expired, unknown or
     * null status gives an empty string, and ishandle is not consulted.
     */
    public String getCardStatusButton(){
        if("0".equals(cardstatus)) {
            return "去支付";
        }else if("1".equals(cardstatus)){
            return "续费";
        }else if("2".equals(cardstatus)) {
            return "";
        }else if("9".equals(cardstatus)){
            return "";
        }else{
            return "";
        }
    }

    /**
     * Descriptions are "0" unpaid, "1" in use, "2" sealed and "9" expired; any other code, null
     * included, gives an empty string.
     */
    public String getCardStatusDes(){
        if("0".equals(cardstatus)) {
            return "未支付";
        }else if("1".equals(cardstatus)){
            return "使用中";
        }else if("2".equals(cardstatus)) {
            return "已封存";
        }else if("9".equals(cardstatus)){
            return "已过期";
        }else{
            return "";
        }
    }

    public boolean isNormalStatus(){
        return "0".equals(cardstatus) || "1".equals(cardstatus);
    }

    /**
     * Only sealed ("2") and expired ("9") cards may be deleted; unpaid, in-use and unknown
     * statuses return false.
     */
    public boolean canDeleted() {
        return "2".equals(cardstatus) || "9".equals(cardstatus);
    }

    public boolean needPayment(){
        return "0".equals(cardstatus);
    }

    /**
     * Unlike CardInfo, any ishandle other than "2" allows renewal of an in-use card, so status "1"
     * with a null ishandle gives true.
     */
    public boolean canRenew(){
        return "1".equals(cardstatus) && !"2".equals(ishandle);
    }

    /**
     * True for status "0", or for status "1" with an ishandle other than "2".
     */
    public boolean isActionable() {
        return needPayment() || canRenew();
    }

    public void setCardstatusname(String cardstatusname) {
        this.cardstatusname = cardstatusname;
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public void setPloname(String ploname) {
        this.ploname = ploname;
    }
}
