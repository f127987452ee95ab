/*
 * Runs the parking-lot card APIs against the BackendTest server, blocking on each Observable with
 * toBlocking().single(). It covers searching lots around a set position and by keyword, and adding
 * a card to a lot using its card types and a bound plate. It also covers disabling a card.
 * Expected counts, prices and distances come from the server's fixtures, read relative to the
 * position 32.30, 118.31.
 */
package com.lanlatro.epark.card.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.mapapi.model.LatLng;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.testing.BackendTest;

import org.junit.Test;

import java.util.List;

public class PloApiTest extends BackendTest {

    /**
     * Only the keyword is set; "1" asks for the first page, as the page-"2" call in RoadApiTest
     * shows an empty second page.
     */
    private static List<PloSearchInfo> search(String keyword) {
        PtrParamInfo params = new PtrParamInfo();
        params.keyword = keyword;
        return new PloSearchApi().getList(params, "1", "10").toBlocking().single().data;
    }

    @Test
    public void lotsAroundThePositionNearestFirst() {
        // NearInfo is static and is the point distances are measured from, so each test sets it
        // before searching.
        NearInfo.setLocationData(new LatLng(32.30, 118.31));
        // An empty keyword lists every lot near the position, nearest first; the two distances
        // show both formats, metres ("636m") and kilometres with one decimal ("4.2km").
        List<PloSearchInfo> lots = search("");
        assertEquals(2, lots.size());
        assertEquals("市政府停车场", lots.get(0).getName());
        assertEquals("636m", lots.get(0).getDistanceString());
        assertEquals("4.2km", lots.get(1).getDistanceString());
        assertTrue(lots.get(0).hasCard());

        List<PloSearchInfo> found = search("琅琊山");
        assertEquals(1, found.size());
        // The keyword match is a lot with a card count of 0, in contrast to the first lot, which
        // has cards.
        assertEquals(0, found.get(0).getCardcountInt());
    }

    @Test
    public void addedLotCardIsUnpaidAndPricedByItsType() {
        NearInfo.setLocationData(new LatLng(32.30, 118.31));
        PloSearchInfo lot = search("市政府").get(0);
        PloCardApi api = new PloCardApi();
        List<PloCardTypeInfo> types = api.getCardTypes(lot.getComid()).toBlocking().single().data;
        assertEquals(2, types.size());
        // The card is added to the found lot with the member's first bound plate and the second
        // card type; the price "420" comes from that type.
        PloCardInfo added = api.addCard(null, "李四", "13900000000", "340000199001011234", lot,
                api.getBindedCarnums().toBlocking().single().getData().get(0), types.get(1)).toBlocking().single();
        assertTrue(added.needPayment());
        assertEquals("420", added.getTotalprice());
        // Reading the card back by the returned id yields the same card, so the add is persisted
        // on the server.
        assertEquals(added.getId(), new PloCardInfoApi().getCardInfo(added.getId(), false).toBlocking().single().getId());
    }

    @Test
    public void disabledCardIsSealed() {
        List<PloCardInfo> cards = new PloCardListApi().getList(new PtrParamInfo(), "1", "10").toBlocking().single().data;
        PloCardInfo card = cards.get(0);
        assertTrue(card.canRenew());

        PloCardInfoApi api = new PloCardInfoApi();
        // A state of 1 means the disable succeeded; the card is then re-read with the flag set to
        // true to see its new status.
        assertEquals(1, api.disableCard(card).toBlocking().single().state);
        PloCardInfo sealed = api.getCardInfo(card.getId(), true).toBlocking().single();
        assertEquals("已封存", sealed.getCardStatusDes());
        // Once sealed, the card shows the sealed status text and may be deleted.
        assertTrue(sealed.canDeleted());
    }
}
