/*
 * Connects a pull-to-refresh RecyclerView to a model. The constructor wires the layout manager,
 * decoration, adapter and refresh gestures, and may start the first load. Pulling down reloads
 * from builder.startPage; pulling up asks for the page after the last one loaded. Each answer
 * updates the dataList shared with the adapter, ends the pull animation, toggles the empty view
 * and notifies listeners. Requests live in rxManager, so destroy drops them.
 */
package com.lanlatro.epark.publics.helper.mvp.list;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.contract.ActivityHost;
import com.lanlatro.epark.publics.helper.listener.ItemClickListener;
import com.lanlatro.epark.publics.helper.listener.ListDataListener;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.view.ListNoDataView;
import com.synedex.ecarnetwork.http.exception.CommonException;
import com.synedex.ecarnetwork.subscriber.BaseSubscriber;
import com.synedex.ecarnetwork.util.rx.RxUtils;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * A paged list over MvpModel.getList: a first-page load replaces the items, a later page appends
 * them. The empty view shows while the list holds nothing.
 */
public abstract class ListPresenter<T> extends MvpPresenter {
    private static final int PAGE_SIZE = 10;

    private final ListBuilder builder;
    private PtrParamInfo params;
    private final List<T> dataList = new ArrayList<>();
    private final MultiItemTypeAdapter<T> adapter;
    private final List<ListDataListener> dataListeners = new ArrayList<>();
    private final List<FirstLoadCallback<T>> firstLoadCallbacks = new ArrayList<>();
    /**
     * Number of the last page loaded successfully. It starts at 0 and changes only in onSuccess,
     * so a failed load-more can be retried for the same page.
     */
    private int page;

    public interface FirstLoadCallback<T> {
        void onFirstLoaded(List<T> list);
    }

    public ListPresenter(ListBuilder builder) {
        this(builder, new PtrParamInfo());
    }

    public ListPresenter(ListBuilder builder, PtrParamInfo params) {
        // The builder's activity is used if given, otherwise the host's. The host becomes the
        // view, and model is filled just below.
        super(builder.activity != null ? builder.activity : builder.host.getActivity(), builder.host, null);
        this.builder = builder;
        this.params = params;
        // createModel, createDecoration and createAdapter all run from this constructor, before
        // subclass field initializers. They must not depend on subclass fields.
        model = createModel();
        RecyclerView recyclerView = builder.recyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.ItemDecoration decoration = createDecoration();
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
        // The adapter gets dataList itself, so the load callbacks change what it shows by editing
        // that list and calling notifyDataSetChanged.
        adapter = createAdapter(activity, dataList);
        recyclerView.setAdapter(adapter);
        builder.recyclerView.setMode(builder.mode);
        builder.recyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                load(true);
            }
        });
        // With autoLoad, the default, the first page is requested at once with the constructor's
        // params.
        if (builder.autoLoad) {
            load(false);
        }
    }

    public abstract MvpModel createModel();

    public abstract MultiItemTypeAdapter<T> createAdapter(Activity context, List<T> list);

    protected abstract RecyclerView.ItemDecoration createDecoration();

    public void setItemClickListener(ItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public void addDataListener(ListDataListener listener) {
        dataListeners.add(listener);
    }

    public void addFirstLoadCallback(FirstLoadCallback<T> callback) {
        firstLoadCallbacks.add(callback);
    }

    public void refresh() {
        load(false);
    }

    public void load(boolean isLoadMore) {
        load(params, isLoadMore);
    }

    /**
     * Only the newest load is kept: starting one drops the answer of any load still running.
     */
    @SuppressWarnings("unchecked")
    public void load(PtrParamInfo params, final boolean isLoadMore) {
        this.params = params;
        // Example: with startPage 1 and pages 1 and 2 loaded, page is 2, so load-more asks for 3
        // and a refresh asks for 1.
        final int target = isLoadMore ? page + 1 : builder.startPage;
        // Clearing unsubscribes every request in rxManager, including any a subclass added.
        rxManager.clear();
        // The cast is unchecked: items in the answer are taken to be T, and a mismatch only shows
        // up where an item is used.
        Observable<ResBaseList<T>> request = (Observable<ResBaseList<T>>) (Observable<?>)
                model.getList(params, String.valueOf(target), String.valueOf(PAGE_SIZE));
        rxManager.add(request
                .compose(RxUtils.<ResBaseList<T>>applySchedulers(false, view))
                .subscribe(new BaseSubscriber<ResBaseList<T>>(activity, view) {
                    @Override
                    protected void onSuccess(ResBaseList<T> result) {
                        // A null data list counts as an empty page, so the empty view can still
                        // appear.
                        List<T> items = result.data != null ? result.data : Collections.<T>emptyList();
                        page = target;
                        if (!isLoadMore) {
                            dataList.clear();
                        }
                        dataList.addAll(items);
                        adapter.notifyDataSetChanged();
                        finishLoad();
                        for (ListDataListener listener : dataListeners) {
                            if (!isLoadMore || !listener.isFirstPageOnly()) {
                                listener.onDataLoaded(result);
                                listener.onDataLoaded(items);
                            }
                        }
                        // First-load callbacks run on every refresh, not just the very first load,
                        // and receive only that page's items.
                        if (!isLoadMore) {
                            for (FirstLoadCallback<T> callback : firstLoadCallbacks) {
                                callback.onFirstLoaded(items);
                            }
                        }
                    }

                    @Override
                    protected void onFailure(CommonException e) {
                        super.onFailure(e);
                        // The list and page number stay as they were; finishLoad still stops the
                        // animation and updates the empty view.
                        finishLoad();
                    }
                }));
    }

    private void finishLoad() {
        builder.recyclerView.onRefreshComplete();
        if (builder.emptyView != null) {
            // The empty view is optional. It shows only when no item is held, for example after a
            // refresh with no items, but not after an empty load-more on a filled list.
            builder.emptyView.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fluent options for the constructor. recyclerView is required. The defaults are autoLoad
     * true, startPage 1, mode BOTH and no empty view.
     */
    public static class ListBuilder {
        private ActivityHost host;
        private Activity activity;
        private PullToRefreshRecyclerView recyclerView;
        private ListNoDataView emptyView;
        private boolean autoLoad = true;
        private int startPage = 1;
        private PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;

        public ListBuilder setContext(ActivityHost host) {
            this.host = host;
            return this;
        }

        public ListBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public ListBuilder setRecyclerView(PullToRefreshRecyclerView recyclerView) {
            this.recyclerView = recyclerView;
            return this;
        }

        public ListBuilder setEmptyView(ListNoDataView emptyView) {
            this.emptyView = emptyView;
            return this;
        }

        public ListBuilder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        /**
         * The page number a refresh asks for; load-more counts on from it.
         */
        public ListBuilder setStartPage(int startPage) {
            this.startPage = startPage;
            return this;
        }

        public ListBuilder setMode(PullToRefreshBase.Mode mode) {
            this.mode = mode;
            return this;
        }
    }
}
