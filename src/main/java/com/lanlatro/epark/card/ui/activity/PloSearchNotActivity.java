/*
 * Plain screen opened for a search result without a card: it inflates its layout and sets the
 * title bar text, with no data loading or other listeners.
 */
package com.lanlatro.epark.card.ui.activity;

import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.ActivityTitleHelper;

/**
 * 月卡办理-未办理
 */
public class PloSearchNotActivity extends BasisActivity {

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_search_not;
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        ActivityTitleHelper.initTitle("月卡办理", this, null);
    }
}
