/*
 * A monthly-card type parsed from a server answer, with its id and unit price kept as strings. In
 * a picker it shows its type name, or 未知 when the name is missing.
 */
package com.lanlatro.epark.entity;

import com.contrarywind.interfaces.IPickerViewData;
import com.synedex.ecarnetwork.bean.ResBase;

/**
 * 路边月卡类型，在选择器中列出
 */
public class CardTypeInfo extends ResBase implements IPickerViewData {
    private String cardtypeid;
    private String typename;
    private String unitprice;

    @Override
    public String getPickerViewText() {
        return typename != null ? typename : "未知";
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public String getUnitprice() {
        return unitprice;
    }
}
