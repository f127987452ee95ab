/*
 * Runs the road-side month card APIs against the BackendTest server as its signed-in member,
 * blocking on each call. It covers listing and looking up cards and adding a card from a bound
 * plate, a section and a card type. It also covers cantons with their sections, arrears by plate,
 * and that the server checks request signatures.
 */
package com.lanlatro.epark.card.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanlatro.epark.api.ApiService;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.common.ServerConfig;
import com.lanlatro.epark.publics.common.params.ParamsHelper;
import com.lanlatro.epark.testing.BackendTest;
import com.synedex.ecarnetwork.bean.ResBase;
import com.synedex.ecarnetwork.http.api.ApiFactory;

import org.junit.Test;

import java.util.List;
import java.util.TreeMap;

public class RoadApiTest extends BackendTest {

    @Test
    public void listsAndLooksUpTheMembersCards() {
        List<CardInfo> cards = new MonthCardListApi().getList(new PtrParamInfo(), "1", "10").toBlocking().single().data;
        assertEquals(1, cards.size());
        assertEquals("皖M12345", cards.get(0).getCarnumber());
        // Page "2" is empty, so the member has exactly one card and paging ends after page 1.
        assertTrue(new MonthCardListApi().getList(new PtrParamInfo(), "2", "10").toBlocking().single().data.isEmpty());

        assertEquals("琅琊路", new MonthCardApi().getMonthCardInfo("5001").toBlocking().single().getSectionname());
        // Pay info is looked up by the order id, not the card id, and resolves to the same card.
        assertEquals("5001", new MonthCardApi().getMonthCardPayInfo("MO5001").toBlocking().single().getId());
    }

    @Test
    public void addedCardIsUnpaidAndPricedByItsType() {
        BindCarApi api = new BindCarApi();
        List<BindCarInfo> plates = api.getBindedCarnums().toBlocking().single().getData();
        // The second bound plate is used so the added card can be told apart from the existing
        // card on the first plate.
        assertEquals("皖M67890", plates.get(1).getPickerViewText());
        List<CardTypeInfo> types = api.getMonthCardTypes().toBlocking().single().data;
        CardTypeInfo quarter = types.get(1);
        assertEquals("季卡", quarter.getPickerViewText());

        ResBaseList<CardSectionInfo> sections = new SectionListApi().getList(new PtrParamInfo(), "1", "10").toBlocking().single();
        // The first two arguments are left null. The new card is unpaid and priced "280" by the
        // quarter type.
        CardInfo added = api.addMonthCard(null, null, "张三", "13800000000", "340000199001011234",
                plates.get(1), sections.data.get(0), quarter).toBlocking().single();
        assertTrue(added.needPayment());
        assertEquals("280", added.getTotalprice());

        // The card is read back through its order id; the plate and name sent to addMonthCard must
        // appear there.
        CardInfo read = new MonthCardApi().getMonthCardPayInfo(added.getMonthcardorderid()).toBlocking().single();
        assertEquals(added.getId(), read.getId());
        assertEquals("皖M67890", read.getCarnumber());
        assertEquals("张三", read.getRealname());
    }

    @Test
    public void cantonsSectionsAndArrears() {
        List<CardSectionInfo> cantons = new AreaSectionApi().getList(new PtrParamInfo(), "1", "10").toBlocking().single().data;
        assertEquals(2, cantons.size());
        PtrParamInfo params = new PtrParamInfo();
        // Sections are filtered by the second canton's id, which leaves exactly one section.
        params.cantonid = cantons.get(1).getCantonid();
        List<CardSectionInfo> sections = new SectionListApi().getList(params, "1", "10").toBlocking().single().data;
        assertEquals(1, sections.size());
        assertEquals("南谯北路", sections.get(0).getSectionString());

        // Arrears are reported for one plate but not for the plate of the member's own card.
        assertTrue(new ArrearsApi().queryArrears("皖M99999").toBlocking().single().isArrear());
        assertFalse(new ArrearsApi().queryArrears("皖M12345").toBlocking().single().isArrear());
    }

    @Test
    public void requestsWhoseSignNoLongerMatchesAreRefused() {
        // The raw service is used instead of an API class so the parameters can be changed after
        // signing.
        ApiService api = ApiFactory.getInstance().createService(ApiService.class, ServerConfig.BASE_URL);
        TreeMap<String, String> map = ParamsHelper.getBaseParams();
        map.put("method", "getBindedCarnumList");
        // signParams works on the sorted TreeMap of base parameters plus the method; the signed
        // request is accepted with state 1.
        TreeMap<String, String> signed = ParamsHelper.signParams(map);
        assertEquals(1, api.getResBase(signed).toBlocking().single().state);

        // Changing mebid after signing leaves the old signature in place, so the server answers
        // with state 0 and its signature error message.
        signed.put("mebid", "1003");
        ResBase refused = api.getResBase(signed).toBlocking().single();
        assertEquals(0, refused.state);
        assertEquals("签名错误", refused.msg);
    }
}
