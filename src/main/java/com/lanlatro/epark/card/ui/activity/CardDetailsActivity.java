/*
 * Shows a month card's stored details and drives the next step, in one of three modes passed
 * through start: plain details, confirming a new application before payment, or confirming a
 * renewal. The mode decides the title and the query in initView, the button label and whether the
 * amount and tips are shown in showCardInfo, and what follows the button's arrears check in
 * showArrears. Details mode leads to a renewal screen of this same activity, and the other two
 * modes hand the card to PaySubActivity.
 */
package com.lanlatro.epark.card.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanlatro.epark.card.api.ArrearsApi;
import com.lanlatro.epark.card.api.MonthCardApi;
import com.lanlatro.epark.card.view.ArrearsCallbacks.ArrearsResultCallback;
import com.lanlatro.epark.card.view.CardInfoCallbacks.CardInfoCallback;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.CardQueryPresenter;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.ActivityTitleHelper;
import com.lanlatro.epark.util.DateDeserializer;

/*月卡申请信息*/
public class CardDetailsActivity extends BasisActivity<CardQueryPresenter> implements ArrearsResultCallback, CardInfoCallback {

    /**
     * Values for mode; the switch statements treat any value other than MODE_PAY and MODE_RENEW as
     * details mode.
     */
    public static final int MODE_MONTH_CARD = 0;//月卡详情
    public static final int MODE_PAY = 1;//提交办理月卡
    public static final int MODE_RENEW = 2;//提交续费

    private ArrearsPresenter arrearsPresenter;

    @BindView(R.id.card_details_name)
    TextView txName;
    @BindView(R.id.card_details_plate)
    TextView txPlate;
    @BindView(R.id.card_details_phone)
    TextView txPhone;
    @BindView(R.id.card_details_idcard)
    TextView txIDCard;
    @BindView(R.id.card_details_section)
    TextView txSection;
    @BindView(R.id.card_details_type)
    TextView txType;
    @BindView(R.id.card_details_start_time)
    TextView txStartTime;
    @BindView(R.id.card_details_end_time)
    TextView txEndTime;
    @BindView(R.id.card_details_amount)
    TextView txAmount;
    @BindView(R.id.card_details_amount_layout)
    View layoutAmount;
    @BindView(R.id.card_details_tips)
    TextView txTips;
    @BindView(R.id.card_apply_ok)
    TextView txButton;

    /**
     * Set by showCardInfo and null until the query returns; onClick and showArrears read it.
     */
    private CardInfo cardInfo;
    private String cardId;
    private int mode;

    /*mode==1为提交办理月卡申请，mode==2为办理月卡续费，其余为月卡详情*/
    public static void start(Context context, int mode, String cardId) {
        Intent intent = new Intent(context, CardDetailsActivity.class);
        intent.putExtra("code", mode);
        intent.putExtra("id", cardId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_card_details;
    }

    @Override
    public void initPresenters() {
        mPresenter = new CardQueryPresenter(this, this, new MonthCardApi());
        arrearsPresenter = new ArrearsPresenter(mActivity, this, new ArrearsApi());
        addPresenter(arrearsPresenter);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing mode extra falls back to details mode.
        mode = intent.getIntExtra("code", MODE_MONTH_CARD);
        cardId = intent.getStringExtra("id");
    }

    @Override
    public void initView() {
        // The button, tips and amount stay hidden until showCardInfo has data to decide them.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);
        // default is written first, but Java still sends MODE_PAY and MODE_RENEW to their own
        // cases; only other values reach default.
        switch (mode) {
            default:
                ActivityTitleHelper.initTitle("月卡详情", this, null);
                mPresenter.queryCard(cardId);
                break;
            case MODE_PAY:
                ActivityTitleHelper.initTitle("确认信息", this, null);
                mPresenter.queryCard(cardId);
                break;
            case MODE_RENEW:
                ActivityTitleHelper.initTitle("续费详情", this, null);
                // Renewal loads through queryCardById, while the other modes use queryCard with
                // the same id.
                mPresenter.queryCardById(cardId);
                break;
        }
    }

    @Override
    public void showCardInfo(CardInfo info) {
        cardInfo = info;
        txName.setText(info.getRealname());
        txPlate.setText(info.getCarnumber());
        txPhone.setText(info.getMebtel());
        txIDCard.setText(info.getIdentitynum());
        txSection.setText(info.getSectionString());
        txType.setText(info.getTypename());
        txStartTime.setText(DateDeserializer.formatDate(info.getBegintime()));
        txEndTime.setText(DateDeserializer.formatDate(info.getFinaltime()));
        // The price is formatted through the rmb_zh string resource.
        txAmount.setText(getResources().getString(R.string.rmb_zh,info.getTotalprice()));

        switch (mode) {
            default:
                txButton.setText("续费");
                layoutAmount.setVisibility(View.GONE);
                txTips.setVisibility(View.VISIBLE);
                break;
            case MODE_PAY:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case MODE_RENEW:
                txButton.setText("提交");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
        }

        // Runs after the mode switch, so an empty expiry message hides the tips even in details
        // mode, where the switch had made them visible.
        String tips = info.getExpireinfo();
        if (tips != null && !tips.isEmpty()) {
            txTips.setText(tips);
        } else {
            txTips.setVisibility(View.GONE);
        }

        // Button visibility depends on isActionable alone, overriding the GONE set in initView.
        txButton.setVisibility(info.isActionable() ? View.VISIBLE : View.GONE);

    }

    @OnClick(R.id.card_apply_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.card_apply_ok:
                // Rechecks isActionable before querying arrears for the card's plate; the answer
                // arrives in showArrears.
                if (arrearsPresenter != null && cardInfo.isActionable())
                    arrearsPresenter.loadArrears(cardInfo.getCarnumber());
                break;
        }
    }

    @Override
    public void showArrears(ArrearsResultInfo info, String carNum) {
        boolean isArrear = info.isArrear();
        if (!isArrear) {
            // From details mode, the same card opens again in renewal mode. Pay and renew modes
            // start payment with the card's total price and the CardInfo in a bundle under "data",
            // differing only in the title text.
            switch (mode) {
                default:
                    start(this, MODE_RENEW, cardId);
                    break;
                case MODE_PAY:
                    if (cardInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", cardInfo);
                        PaySubActivity.start(this,134,cardInfo.getTotalprice(),"月卡办理",false,bundle);
                    }
                    break;
                case MODE_RENEW:
                    if (cardInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", cardInfo);
                        PaySubActivity.start(this,134,cardInfo.getTotalprice(),"月卡续费",false,bundle);
                    }
                    break;
            }

        } else {
            // When arrears exist, only the presenter's tip is shown and no screen opens.
            if (arrearsPresenter != null) arrearsPresenter.showArrearsTip(info);
        }
    }
}
