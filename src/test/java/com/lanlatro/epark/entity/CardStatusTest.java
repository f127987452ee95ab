/*
 * Checks how CardInfo (road) and PloCardInfo (lot) turn their string status and ishandle fields
 * into the button text, description and permission answers the card lists use. The same status
 * string can mean different things in the two classes, so each has its own cases, and
 * PloSearchInfo's card count is checked for null and unparseable text.
 */
package com.lanlatro.epark.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CardStatusTest {

    /**
     * Builds a road card with only the two fields the status rules read.
     */
    private static CardInfo road(String status, String ishandle) {
        CardInfo card = new CardInfo();
        card.setCardstatus(status);
        card.setIshandle(ishandle);
        return card;
    }

    private static PloCardInfo lot(String status, String ishandle) {
        PloCardInfo card = new PloCardInfo();
        card.setCardstatus(status);
        card.setIshandle(ishandle);
        return card;
    }

    @Test
    public void roadCardRules() {
        assertEquals("去支付", road("1", null).getCardStatusButton());
        assertTrue(road("1", null).isActionable());
        assertEquals("续费", road("2", null).getCardStatusButton());
        // Status "2" shows the renew button, but renewal is allowed only when ishandle is "1".
        assertFalse(road("2", null).canRenew());
        assertFalse(road("2", null).isActionable());
        assertTrue(road("2", "1").canRenew());
        assertEquals("已失效", road("11", "1").getCardStatusDes());
        // Status "11" has a description yet an empty button text.
        assertEquals("", road("11", "1").getCardStatusButton());
        assertFalse(road("3", "1").isNormalStatus());
        assertFalse(road("3", "1").isActionable());
    }

    @Test
    public void lotCardRules() {
        assertTrue(lot("0", null).needPayment());
        assertTrue(lot("1", null).canRenew());
        // For a lot card, ishandle "2" blocks renewal and every other action even where the status
        // alone would allow renewal.
        assertFalse(lot("1", "2").canRenew());
        assertFalse(lot("1", "2").isActionable());
        assertEquals("已封存", lot("2", null).getCardStatusDes());
        assertTrue(lot("2", null).canDeleted());
        assertTrue(lot("9", null).canDeleted());
        assertFalse(lot("9", null).isNormalStatus());
        // A null status is not deletable, and the check does not throw.
        assertFalse(lot(null, null).canDeleted());
    }

    @Test
    public void searchedLotCountsItsCardTypes() {
        PloSearchInfo info = new PloSearchInfo();
        // The count is kept as a string and parsed when asked.
        info.setCardcount("2");
        assertTrue(info.hasCard());
        info.setCardcount("0");
        assertFalse(info.hasCard());
        info.setCardcount(null);
        // A null count reads as 0.
        assertEquals(0, info.getCardcountInt());
        info.setCardcount(" x");
        // Unparseable text reads as no card rather than throwing.
        assertFalse(info.hasCard());
    }
}
