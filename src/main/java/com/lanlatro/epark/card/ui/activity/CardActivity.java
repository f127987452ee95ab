/*
 * Shows the user's month cards as tabs in a ViewPager, one tab each for road cards and parking-lot
 * cards. AppConfig decides which tabs exist. start puts a flag string into the Intent, and
 * initView reads it back to choose the first tab. initData must create the fragment list before
 * initView fills it. When one tab or none is built, the tab strip is hidden.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lanlatro.epark.card.ui.fragment.CardParkLotFragment;
import com.lanlatro.epark.card.ui.fragment.CardRoadFragment;
import com.lanlatro.epark.configure.AppConfig;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.base.BasisFragment;
import com.lanlatro.epark.publics.view.adapter.TabLayoutPagerAdapter;
import com.lanlatro.epark.util.ActivityNavigator;
import com.lanlatro.epark.util.ActivityTitleHelper;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的月卡页，按配置显示路边月卡与停车场月卡
 */

public class CardActivity extends BasisActivity implements OnTabSelectListener {
    @BindView(R.id.tablayout_card)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager_card)
    ViewPager viewPager;

    private TabLayoutPagerAdapter pagerAdapter;

    /**
     * Kept in the same order as tabTitles, so tab index i shows fragment i.
     */
    private ArrayList<BasisFragment> fragments;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * These are the two values start may pass. Any other flag, or none, opens on the first tab.
     */
    public static final String FLAG_ROAD = "flag_road";
    public static final String FLAG_PARK_LOT = "flag_park_lot";

    /**
     * The "flag" extra written here is the key initView reads back.
     */
    public static void start(Context context, String flag) {
        ActivityNavigator.prepareOpen(context);
        Intent intent = new Intent(context, CardActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initData() {
        // initView adds fragments to this list, so it must exist before initView runs.
        fragments = new ArrayList<>();
    }

    @Override
    public void initView() {
        ActivityTitleHelper.initTitle("我的月卡", this, true, null);
        String flag = getIntent().getStringExtra("flag");
        // Stays 0 unless the flag matches a tab that was built.
        int position = 0;
        tabTitles.clear();
        if (AppConfig.getConfig().isSupportRoadParking()) {
            tabTitles.add("路边月卡");
            CardRoadFragment cardRoadFragment = new CardRoadFragment();
            fragments.add(cardRoadFragment);
            if (FLAG_ROAD.equals(flag)) {
                // This points to the tab just added. For example, when only parking lots are
                // supported, FLAG_PARK_LOT gives 0, and when both are supported it gives 1.
                position = fragments.size() - 1;
            }
        }
        if (AppConfig.getConfig().isSupportParkingLot()) {
            tabTitles.add("停车场月卡");
            CardParkLotFragment cardParkLotFragment = new CardParkLotFragment();
            fragments.add(cardParkLotFragment);
            if (FLAG_PARK_LOT.equals(flag)) {
                position = fragments.size() - 1;
            }
        }
        pagerAdapter = new TabLayoutPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // Keeps one neighbouring page alive on each side of the current one.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        // With a single tab, or none, a tab strip adds nothing, so it is hidden.
        if (fragments.size() <= 1) {
            tabLayout.setVisibility(View.GONE);
        }
        // Any position at or past the page count falls back to 0. With no pages, the count is 0
        // and item 0 is requested.
        viewPager.setCurrentItem(pagerAdapter.getCount() <= position ? 0 : position);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

}
