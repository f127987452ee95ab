/*
 * Declares the paged-list model: a subclass turns paging parameters and string page values into an
 * Observable of a ResBaseList page.
 */
package com.lanlatro.epark.publics.helper.mvp.model;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

import rx.Observable;

/**
 * 分页列表的模型：ListPresenter 以页码和每页条数调用 getList
 */
public abstract class MvpModel {

    public abstract Observable<? extends ResBaseList> getList(PtrParamInfo ptrParam, String pageIndex, String pageSize);
}
