package com.lanlatro.epark.entity;

import com.lanlatro.epark.http.mode.trinity.NearInfo;

public class PloSearchInfo extends NearInfo{
    private String cardcount;

    public String getCardcount() {
        return cardcount;
    }

    /**
     * Null, blank or non-numeric counts fall back to 0 after the stack trace is printed, so
     * hasCard treats them as no cards.
     */
    public int getCardcountInt(){
        int count = 0;
        try {
            count = Integer.parseInt(getCardcount());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public boolean hasCard(){
        return getCardcountInt() > 0;
    }

    public void setCardcount(String cardcount) {
        this.cardcount = cardcount;
    }
}
