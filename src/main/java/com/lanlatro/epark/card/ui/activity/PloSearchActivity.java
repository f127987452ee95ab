/*
 * Shows a searchable, pull-to-refresh list of PloSearchInfo results and sends a tapped result to
 * one of two screens depending on hasCard(). initData starts the coarse-location permission flow
 * through PloSearchPermissions, whose outcomes call back into the annotated methods near the end.
 * A granted permission requests a location, and the Helper_REQ_LOC bus event then reruns the
 * search. initListener wires the list presenter before the input handlers. Every load in this
 * class goes through search(), which writes the keyword into the shared searchParams object the
 * presenter was built with and then refreshes it.
 */
package com.lanlatro.epark.card.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.lanlatro.epark.card.adapter.PloSearchAdapter;
import com.lanlatro.epark.card.api.PloSearchApi;
import com.lanlatro.epark.entity.PloSearchInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.LocationHelper;
import com.lanlatro.epark.publics.helper.listener.ItemClickListener;
import com.lanlatro.epark.publics.helper.listener.ListDataListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.util.AppUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBusReact;

/**
 *          搜索页面
 */
@RuntimePermissions
public class PloSearchActivity extends BasisActivity<MvpPresenter> {

    /**
     * The five view fields are filled by PloSearchActivity_ViewBinding and stay null before
     * binding and after unbind.
     */
    @BindView(R.id.park_search_list)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.park_search_none_data)
    ListNoDataView mNoneData;
    @BindView(R.id.park_search_et)
    EditText mSearchEt;
    @BindView(R.id.park_search_loading)
    ProgressBar mSearchPb;
    @BindView(R.id.park_search_close)
    View mSearchClose;

    /**
     * Assigned inside createAdapter, so it is null until the presenter builds its adapter; the
     * item click handler reads results through it.
     */
    private PloSearchAdapter searchAdapter;
    /**
     * This is the same instance given to the presenter, so changing keyword here changes the next
     * request without rebuilding the presenter.
     */
    private PtrParamInfo searchParams;
    /**
     * Stays null until setupSearchList runs; search() skips any work while it is null.
     */
    private ListPresenter<PloSearchInfo> listPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_search;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
        // On an already granted permission, onLocationGranted runs right away from here; otherwise
        // the answer arrives later through onRequestPermissionsResult.
        PloSearchPermissions.checkLocationPermission(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回键
                finish();
            }
        });
        // setupSearchList must run first because it creates searchParams and listPresenter, which
        // the input handlers' calls to search() depend on.
        setupSearchList();
        setupSearchInput();
    }

    private void setupSearchList() {
        ListPresenter.ListBuilder builder = new ListPresenter.ListBuilder();
        searchParams = new PtrParamInfo();
        // Starts as empty rather than null, so emptying the field before any search fails the
        // reload check in afterTextChanged and triggers no load.
        searchParams.keyword = "";
        // Auto-load is off and the start page is 1, so loads in this class begin only through
        // search(); pull gestures are enabled at both ends.
        builder.setContext(this)
                .setActivity(mActivity)
                .setRecyclerView(mPullToRefreshRecyclerView)
                .setEmptyView(mNoneData)
                .setAutoLoad(false)
                .setStartPage(1)
                .setMode(PullToRefreshBase.Mode.BOTH);

        listPresenter = new ListPresenter<PloSearchInfo>(builder, searchParams) {

            @Override
            public MvpModel createModel() {
                return new PloSearchApi();
            }

            @Override
            public MultiItemTypeAdapter<PloSearchInfo> createAdapter(Activity context, List<PloSearchInfo> dataList) {
                searchAdapter = new PloSearchAdapter(PloSearchActivity.this, dataList);
                return searchAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration createDecoration() {
                DividerItemDecoration decoration = new DividerItemDecoration(
                        PloSearchActivity.this, DividerItemDecoration.VERTICAL);
                decoration.setDrawable(getResources().getDrawable(R.drawable.divider_vertical_01));
                return decoration;
            }
        };
        listPresenter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Depends on searchAdapter already having been created by createAdapter, which
                // must happen before any row exists to be clicked.
                PloSearchInfo info = searchAdapter.getList().get(position);
                if (info.hasCard()) {
                    // 跳转月卡-办理页面
                    PloCardApplyActivity.start(PloSearchActivity.this, info);
                } else {
                    // 跳转月卡-未办理页面
                    startActivity(new Intent(PloSearchActivity.this, PloSearchNotActivity.class));
                }
            }
        });
        listPresenter.addDataListener(new ListDataListener(true) {
            @Override
            public void onDataLoaded(List data) {
                super.onDataLoaded(data);
                // Hides the spinner that the keyboard search action shows. It also runs after
                // loads started by clearing the field or by the location event.
                mSearchPb.setVisibility(View.GONE);
            }

            @Override
            public void onDataLoaded(ResBaseList data) {
                super.onDataLoaded(data);
            }
        });
    }

    private void setupSearchInput() {
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Controls the clear button: it is visible while there is text, and INVISIBLE
                // (keeping its layout space) when the field is empty.
                if (mSearchEt.getText().length() > 0) {
                    mSearchClose.setVisibility(View.VISIBLE);
                } else {
                    mSearchClose.setVisibility(View.INVISIBLE);
                    // 清空输入后重新加载全部数据
                    if (searchParams != null && (searchParams.keyword == null || !searchParams.keyword.isEmpty())) {
                        search(null);
                    }
                }
            }
        });
        mSearchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers afterTextChanged, which hides this button and may
                // reload the full list.
                mSearchEt.setText("");
            }
        });
        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action runs a search, but every action is consumed because
                // true is always returned.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = mSearchEt.getText().toString().trim();
                    // Whitespace-only input trims to empty and is refused with a toast. An
                    // empty-keyword load therefore happens only by clearing the field or through
                    // the location event.
                    if (TextUtils.isEmpty(key)) {
                        AppUtil.showToast(PloSearchActivity.this, "请输入关键词");
                    } else {
                        mSearchPb.setVisibility(View.VISIBLE);
                        search(key);
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if setupSearchList never ran.
        if (listPresenter != null) {
            listPresenter.destroy();
        }
    }

    /**
     * Maps null to "" so keyword is never null after a search, then asks the presenter to refresh
     * with the updated params.
     */
    private void search(String key) {
        if (listPresenter != null) {
            searchParams.keyword = key == null ? "" : key;
            listPresenter.refresh();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is passed on, and the helper ignores request codes other than its own.
        PloSearchPermissions.handleLocationPermissionResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationGranted() {
        AppUtil.log("citysgetPermission");
        // The location result is not read here; onHelperRequest reacts to the Helper_REQ_LOC
        // event.
        LocationHelper.getInstance().requestLocation();
    }

    @OnShowRationale({Manifest.permission.ACCESS_COARSE_LOCATION})
    void showLocationRationale(PermissionRequest request) {
        // Proceeds without showing any explanation, so the rationale step just sends the system
        // request again through PloSearchPermissionRequest.proceed().
        request.proceed();  //重新请求
        AppUtil.log("citysshowRationaleForCallPhone");
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationDenied() {
        AppUtil.log("citysshowDeniedForCallPhone");
        showMessage("您已拒绝定位权限");
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_COARSE_LOCATION})
    void onLocationNeverAskAgain() {
        mPermissionHelper.showDeniedTip(this);
        AppUtil.log("citysshowNeverAskForPhoneCall");
    }

    // 定位完成后按当前关键字重新搜索
    @RxBusReact(clazz = String.class, tag = "Helper_REQ_LOC")
    public void onHelperRequest(String message) {
        // searchParams is null until setupSearchList has run. Otherwise the stored keyword is
        // reused, so an empty keyword reloads the whole list.
        if (searchParams != null) {
            search(searchParams.keyword);
        }
    }
}
