/*
 * For each load it reports, ListPresenter calls both onDataLoaded overloads in turn, first with
 * the whole answer, then with that page's items. Both do nothing unless overridden.
 */
package com.lanlatro.epark.publics.helper.listener;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.List;

/**
 * Told of each successful list load: the answer and the items of that page. With firstPageOnly,
 * only first-page loads (refreshes) are told, not the pages loaded after them.
 */
public class ListDataListener {
    private final boolean firstPageOnly;

    public ListDataListener(boolean firstPageOnly) {
        this.firstPageOnly = firstPageOnly;
    }

    public boolean isFirstPageOnly() {
        return firstPageOnly;
    }

    public void onDataLoaded(ResBaseList data) {
    }

    public void onDataLoaded(List data) {
    }
}
