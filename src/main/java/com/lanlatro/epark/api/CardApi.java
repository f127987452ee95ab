/*
 * Declares Retrofit calls for card, arrears, card type, section, search and month-card invoice
 * data. Every method sends a GET to the same relative path "data" and differs only in how the
 * response body is typed. Which record comes back is decided by the query parameters the caller
 * puts in the map. Results are RxJava Observables, and the request runs when one is subscribed.
 */
package com.lanlatro.epark.api;

import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.entity.MonthCardInvoiceList;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.TreeMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CardApi {

    /**
     * With encoded = true, keys and values go out as given without more URL encoding, so callers
     * must encode them; the TreeMap orders parameters by key, fixing the query order.
     */
    @GET("data")
    Observable<CardInfo> getCardInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<CardInfo>> getCardInfoList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ArrearsResultInfo> getArrearsResult(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<CardSectionInfo>> getCardSectionList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<CardTypeInfo>> getCardTypeList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<PloCardInfo> getPloCardInfo(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<PloCardInfo>> getPloCardInfoList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<PloCardTypeInfo>> getPloCardTypeList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<ResBaseList<PloSearchInfo>> getPloSearchList(@QueryMap(encoded = true) TreeMap<String, String> maps);

    @GET("data")
    Observable<MonthCardInvoiceList> getMonthCardInvoices(@QueryMap(encoded = true) TreeMap<String, String> maps);

}
