package com.lanlatro.epark.entity;

import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.google.a.a.a.a.a.a_2;

public class PloSearchInfo extends NearInfo{
    private String cardcount;

    public String getCardcount() {
        return cardcount;
    }

    /**
     * Null, blank or non-numeric counts fall back to 0 after the exception is passed to a_2.b, so
     * hasCard treats them as no cards.
     */
    public int getCardcountInt(){
        int i = 0;
        try {
            i = Integer.parseInt(getCardcount());
        } catch (Exception e) {
            a_2.b(e);
        }
        return i;
    }

    public boolean hasCard(){
        return getCardcountInt() > 0;
    }

    public void setCardcount(String cardcount) {
        this.cardcount = cardcount;
    }
}
