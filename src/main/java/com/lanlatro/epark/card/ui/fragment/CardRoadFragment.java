/*
 * Shows a paged list of CardInfo cards and sends taps to the card detail screens. setupList builds
 * a ListPresenter backed by MonthCardListApi, with a CardAdapter that reports per-card button
 * clicks back to this fragment; onResume refreshes it. A card button click stores the card and
 * asks ArrearsPresenter about its car number, and showArrears then opens the pay or renew mode
 * using that stored card. The bottom button and the empty-state button both open the apply screen.
 */
package com.lanlatro.epark.card.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.card.adapter.CardAdapter;
import com.lanlatro.epark.card.api.ArrearsApi;
import com.lanlatro.epark.card.api.MonthCardListApi;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.ui.activity.CardApplyActivity;
import com.lanlatro.epark.card.ui.activity.CardDetailsActivity;
import com.lanlatro.epark.card.view.ArrearsCallbacks;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.listener.ItemClickListener;
import com.lanlatro.epark.publics.helper.listener.ListDataListener;
import com.lanlatro.epark.publics.helper.mvp.list.ListPresenter;
import com.lanlatro.epark.publics.helper.mvp.model.MvpModel;
import com.lanlatro.epark.publics.helper.mvp.presenter.MvpPresenter;
import com.lanlatro.epark.trinity.decoration.ListItemDecoration;
import com.lanlatro.epark.view.ListNoDataView;
import com.szchmtech.erefreshlib.library.PullToRefreshBase;
import com.szchmtech.erefreshlib.library.PullToRefreshRecyclerView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class CardRoadFragment extends BasisFragment<MvpPresenter> implements CardAdapter.CardClickListener, ArrearsCallbacks.ArrearsResultCallback {
    @BindView(R.id.card_recycler_view)
    PullToRefreshRecyclerView mPtrRecyclerView;
    @BindView(R.id.card_no_data)
    ListNoDataView mNoDataView;
    @BindView(R.id.card_ok)
    View mBtn;

    /**
     * Created in initPresenter and also passed to the base class; onCardClick and showArrears
     * null-check it.
     */
    private ArrearsPresenter presenter;
    /**
     * Set only inside createAdapter, so it is null until the list presenter builds its adapter;
     * the item click handler dereferences it.
     */
    private CardAdapter adapter;
    private ListPresenter<CardInfo> listPresenter;
    /**
     * Card whose action waits on the arrears result. It is set before loadArrears runs, because
     * showArrears reads it when the result comes back.
     */
    private CardInfo selectedCard;

    @Override
    public int getLayoutId() {
        return R.layout.cz_fragment_card_road;
    }

    @Override
    public void initPresenter() {
        // The fragment passes itself as the callback that receives showArrears.
        presenter = new ArrearsPresenter(mActivity, this, new ArrearsApi());
        setPresenter(presenter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView(View view) {
        // Stays hidden until a load returns at least one card, at which point onDataLoaded shows
        // it.
        mBtn.setVisibility(View.GONE);
        // Restyles the empty view's button with wrap-content width and height and padding from
        // dimension resources.
        Button btn = mNoDataView.getBtnEmpty();
        ViewGroup.LayoutParams params = btn.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = getResources().getDimensionPixelSize(R.dimen.layout_32);
        btn.setLayoutParams(params);
        btn.setPadding(getResources().getDimensionPixelSize(R.dimen.layout_32),
                getResources().getDimensionPixelSize(R.dimen.layout_6), getResources()
                        .getDimensionPixelSize(R.dimen.layout_32), getResources()
                        .getDimensionPixelSize(R.dimen.layout_6));
        // getDimension already yields pixels, so PX keeps the text size from being scaled twice.
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimension(R.dimen.text_13));
        mNoDataView.setEmptyButton("去办理", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openApply();
            }
        });

        setupList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, including after coming back from a screen this
        // fragment opened; auto load is off below, so this is the call here that starts loading.
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // listPresenter is assigned only in setupList, so it may still be null.
        if (listPresenter != null) {
            listPresenter.destroy();
        }
    }

    private void refreshData() {
        if (listPresenter != null) {
            listPresenter.refresh();
        }
    }

    private void setupList() {
        // Mode.BOTH enables pull-down refresh and pull-up paging, with pages counted from 1.
        ListPresenter.ListBuilder builder =
                new ListPresenter.ListBuilder()
                        .setContext(this)
                        .setActivity(mActivity)
                        .setRecyclerView(mPtrRecyclerView)
                        .setEmptyView(mNoDataView)
                        .setAutoLoad(false)
                        .setStartPage(1)
                        .setMode(PullToRefreshBase.Mode.BOTH);
        listPresenter = new ListPresenter<CardInfo>(builder) {

            @Override
            public MvpModel createModel() {
                return new MonthCardListApi();
            }

            @Override
            public MultiItemTypeAdapter<CardInfo> createAdapter(Activity context,
                                                                List<CardInfo> list) {
                // Storing the adapter in the field as well lets the click handlers read items from
                // the adapter the list actually shows.
                return adapter = new CardAdapter(context, list,
                        CardRoadFragment.this);
            }

            @Override
            protected RecyclerView.ItemDecoration createDecoration() {
                return new ListItemDecoration(9, 2);
            }

        };
        listPresenter.setItemClickListener(new ItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder,
                                    int position) {

                super.onItemClick(view, viewHolder, position);

                // Ignores a stale position; e.g. with 2 items and position 3 the check fails and
                // nothing opens.
                if (adapter.getItemCount() > position) {
                    CardInfo item = adapter.getListItem(position);
                    if (item != null) {
                        // Row taps skip the arrears check done in onCardClick: payment-pending
                        // cards open in MODE_PAY, all others in MODE_MONTH_CARD.
                        if (item.needPayment()) {
                            CardDetailsActivity.start(getContext(), CardDetailsActivity.MODE_PAY, item.getId());
                        } else {
                            CardDetailsActivity.start(getContext(), CardDetailsActivity.MODE_MONTH_CARD, item.getId());
                        }
                    }
                }
            }
        });
        listPresenter.addDataListener(new ListDataListener(true) {
            @Override
            public void onDataLoaded(List data) {
                super.onDataLoaded(data);
                // E.g. 3 loaded cards show the button; a null or empty result hides it.
                mBtn.setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onDataLoaded(ResBaseList data) {
                super.onDataLoaded(data);

            }

        });
    }

    private void openApply() {
        Intent intent = new Intent(getContext(), CardApplyActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.card_ok})
    public void onViewClick(View v) {
        // card_ok is the only id bound to this handler, so the default branch never acts.
        switch (v.getId()) {
            case R.id.card_ok:
                openApply();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCardClick(CardInfo item) {
        if (presenter != null) {
            selectedCard = item;
            // Check the car for arrears before acting on the card
            if (item.isActionable()) {
                // showArrears receives the answer and chooses the mode from selectedCard.
                presenter.loadArrears(selectedCard.getCarnumber());
            }
        }
    }

    @Override
    public void showArrears(ArrearsResultInfo result, String carNo) {
        // Only open the card details when the car has no arrears
        if (!result.isArrear()) {
            // With no arrears, a card that neither needs payment nor can be renewed opens nothing.
            if (selectedCard.needPayment()) {
                CardDetailsActivity.start(getContext(), CardDetailsActivity.MODE_PAY, selectedCard.getId());
            } else if (selectedCard.canRenew()) {
                CardDetailsActivity.start(getContext(), CardDetailsActivity.MODE_RENEW, selectedCard.getId());
            }
        } else if (presenter != null) {
            // With arrears, only the presenter's tip is shown.
            presenter.showArrearsTip(result);
        }
    }
}
