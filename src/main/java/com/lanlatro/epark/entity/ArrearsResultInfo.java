/*
 * Response holding an isarrear flag string, which isArrear turns into a boolean.
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ArrearsResultInfo extends ResBase {

    private String isarrear;

    public String getIsarrear() {
        return isarrear;
    }

    public void setIsarrear(String isarrear) {
        this.isarrear = isarrear;
    }

    /**
     * Only "2" counts as in arrears; null or any other value gives false.
     */
    public boolean isArrear(){
        return "2".equals(isarrear);
    }
}
