/*
 * Lets the user pick a road section: a canton list drives a paged section list, and tapping a
 * section returns it to the caller. initListener builds both presenters and then loads cantons.
 * The first non-empty canton load selects the first canton, which writes its id into the shared
 * sectionParams and loads that canton's sections. Tapping another canton marks it selected and
 * reloads sections the same way, and tapping a section sets RESULT_OK with the item under the
 * "data" extra and finishes.
 */
package com.lanlatro.epark.card.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.card.adapter.CantonAdapter;
import com.lanlatro.epark.card.adapter.SectionAdapter;
import com.lanlatro.epark.card.api.AreaSectionApi;
import com.lanlatro.epark.card.api.SectionListApi;
import com.lanlatro.epark.entity.CardSectionInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.bean.PtrParamInfo;
import com.lanlatro.epark.publics.contract.ActivityHost;
import com.lanlatro.epark.publics.helper.listener.ItemClickListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;
import com.lanlatro.epark.util.ActivityTitleHelper;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class SectionChooseActivity extends BasisActivity {

    @BindView(R.id.recycler_view_canton)
    PullToRefreshRecyclerView mPtrCanton;
    @BindView(R.id.recycler_view_section)
    PullToRefreshRecyclerView mPtrSection;
    @BindView(R.id.layout_no_data_canton)
    ListNoDataView mNvCantion;
    @BindView(R.id.layout_no_data_section)
    ListNoDataView mNvSection;

    private CantonAdapter cantonAdapter;
    private SectionAdapter sectionAdapter;
    /**
     * Created in setupSectionList and shared with sectionPresenter; afterwards only cantonid is
     * changed, by selectCanton.
     */
    private PtrParamInfo sectionParams;
    /**
     * Both stay null until their setup methods run, which is why onDestroy and the load helpers
     * check for null.
     */
    private ListPresenter<CardSectionInfo> cantonPresenter, sectionPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_section_choose;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        ActivityTitleHelper.initTitle("路段选择", this, null);
        // Both lists must be set up before loadCantons, because the canton first-load callback
        // calls selectCanton, which needs sectionParams and sectionPresenter.
        setupCantonList(this, mPtrCanton, mNvCantion);
        setupSectionList(this, mPtrSection, mNvSection);
        loadCantons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cantonPresenter != null) {
            cantonPresenter.destroy();
        }
        if (sectionPresenter != null) {
            sectionPresenter.destroy();
        }
    }

    private void loadCantons() {
        if (cantonPresenter != null) {
            // Sections are not requested here; they follow from the first-load callback once
            // cantons arrive.
            cantonPresenter.load(false);
        }
    }

    private void selectCanton(String cantonid) {
        // A null id, or a call before setupSectionList, is ignored. Otherwise the section list
        // reloads for the new canton using the same params object.
        if (cantonid != null && sectionParams != null && sectionPresenter != null) {
            sectionParams.cantonid = cantonid;
            sectionPresenter.load(sectionParams, false);
        }
    }

    private void setupCantonList(ActivityHost host, PullToRefreshRecyclerView recyclerView, ListNoDataView emptyView) {
        ListPresenter.ListBuilder builder = new ListPresenter.ListBuilder();
        // The canton list uses Mode.DISABLED, so it has no pull gestures, while the section list
        // uses Mode.BOTH.
        builder.setContext(host)
                .setActivity(this)
                .setRecyclerView(recyclerView)
                .setEmptyView(emptyView)
                .setAutoLoad(false)
                .setStartPage(1)
                .setMode(PullToRefreshBase.Mode.DISABLED);

        cantonPresenter = new ListPresenter<CardSectionInfo>(builder) {

            @Override
            public MvpModel createModel() {
                return new AreaSectionApi();
            }

            @Override
            public MultiItemTypeAdapter<CardSectionInfo> createAdapter(Activity context, List<CardSectionInfo> dataList) {
                cantonAdapter = new CantonAdapter(context, dataList);
                return cantonAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration createDecoration() {
                // Neither list gets an item decoration.
                return null;
            }
        };
        cantonPresenter.addFirstLoadCallback(new ListPresenter.FirstLoadCallback<CardSectionInfo>() {
            // This flag belongs to this one callback, so only the first non-empty result selects a
            // canton automatically. A null or empty result leaves it true, so a later non-empty
            // load still selects its first canton.
            private boolean first = true;

            @Override
            public void onFirstLoaded(List<CardSectionInfo> list) {
                if (first && list != null && !list.isEmpty()) {
                    first = false;
                    CardSectionInfo section = list.get(0);
                    // 根据第一个城区的ID查询路段
                    selectCanton(section.getCantonid());
                }
            }
        });
        cantonPresenter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                // Positions outside the adapter's current items are ignored. Unlike the first-load
                // path, this path also updates the adapter's selected index.
                if (cantonAdapter != null && cantonAdapter.getItemCount() > position) {
                    // 设置当前选中的城区
                    cantonAdapter.setSelectedIndex(position);
                    // 重新查询路段的数据
                    CardSectionInfo section = cantonAdapter.getListItem(position);
                    selectCanton(section.getCantonid());
                }
            }
        });
    }

    private void setupSectionList(ActivityHost host, PullToRefreshRecyclerView recyclerView, ListNoDataView emptyView) {
        ListPresenter.ListBuilder builder = new ListPresenter.ListBuilder();
        // Created before the presenter so that the same instance serves as the presenter's params
        // and as the object selectCanton edits.
        sectionParams = new PtrParamInfo();
        builder.setContext(host)
                .setActivity(this)
                .setRecyclerView(recyclerView)
                .setEmptyView(emptyView)
                .setAutoLoad(false)
                .setStartPage(1)
                .setMode(PullToRefreshBase.Mode.BOTH);

        sectionPresenter = new ListPresenter<CardSectionInfo>(builder, sectionParams) {

            @Override
            public MvpModel createModel() {
                return new SectionListApi();
            }

            @Override
            public MultiItemTypeAdapter<CardSectionInfo> createAdapter(Activity context, List<CardSectionInfo> dataList) {
                sectionAdapter = new SectionAdapter(context, dataList);
                return sectionAdapter;
            }

            @Override
            protected RecyclerView.ItemDecoration createDecoration() {
                return null;
            }
        };
        sectionPresenter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                super.onItemClick(view, holder, position);
                if (sectionAdapter != null && sectionAdapter.getItemCount() > position) {
                    CardSectionInfo section = sectionAdapter.getListItem(position);
                    // The caller receives the chosen CardSectionInfo under the "data" key together
                    // with RESULT_OK.
                    setResult(BasisActivity.RESULT_OK, new Intent().putExtra("data", section));
                    finish();
                }
            }
        });

    }
}
