/*
 * Describes a card type returned by the server and supplies its name as the text a picker view
 * shows for each option. Gson maps both cardtypeid and cid from either of two JSON keys.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class PloCardTypeInfo extends ResBase implements IPickerViewData {

    /**
     * Filled from "id" or "cardtypeid"; serialization writes it as "id".
     */
    @SerializedName(value = "id", alternate = {"cardtypeid"})
    private String cardtypeid;

    @SerializedName(value = "cid", alternate = {"comid"})
    private String cid;

    private String number;
    private String typename;
    private String unitprice;

    /**
     * A null typename shows as 未知 (unknown) instead of null in the picker.
     */
    @Override
    public String getPickerViewText() {
        return typename != null ? typename : "未知";
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }
}
