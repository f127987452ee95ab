/*
 * Shows one parking-lot month card, loaded by id, in one of three modes taken from the intent:
 * plain details, confirm after applying, or renew. The mode sets the title, whether loadPloCard
 * gets true, the button text and whether the amount or expiry tips are shown. The button runs an
 * arrears check on the card's plate. With no arrears, the confirm and renew modes open the payment
 * screen with the card, and the detail mode opens this screen again in renew mode.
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
import com.lanlatro.epark.card.api.PloCardInfoApi;
import com.lanlatro.epark.card.presenter.ArrearsPresenter;
import com.lanlatro.epark.card.presenter.PloCardDetailPresenter;
import com.lanlatro.epark.card.view.ArrearsCallbacks;
import com.lanlatro.epark.card.view.PloCardCallbacks;
import com.lanlatro.epark.entity.ArrearsResultInfo;
import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.parking.ui.activity.PaySubActivity;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.ActivityTitleHelper;
import com.lanlatro.epark.util.DateDeserializer;

public class PloCardDetailsActivity extends BasisActivity<PloCardDetailPresenter> implements ArrearsCallbacks.ArrearsResultCallback, PloCardCallbacks.PloCardCallback {

    /**
     * Mode codes passed through the "code" extra; a missing extra or any other value is handled as
     * CODE_CARD_DETAIL.
     */
    public static final int CODE_CARD_DETAIL = 0;
    public static final int CODE_CONFIRM_INFO = 1;
    public static final int CODE_RENEW = 2;

    @BindView(R.id.plo_card_park_name)
    TextView txParkName;
    @BindView(R.id.plo_card_details_name)
    TextView txName;
    @BindView(R.id.plo_card_details_plate)
    TextView txPlate;
    @BindView(R.id.plo_card_details_phone)
    TextView txPhone;
    @BindView(R.id.plo_card_details_idcard)
    TextView txIDCard;
    @BindView(R.id.plo_card_details_type)
    TextView txType;
    @BindView(R.id.plo_card_details_start_time)
    TextView txStartTime;
    @BindView(R.id.plo_card_details_end_time)
    TextView txEndTime;
    @BindView(R.id.plo_card_details_amount)
    TextView txAmount;
    @BindView(R.id.plo_card_details_amount_layout)
    View layoutAmount;
    @BindView(R.id.plo_card_details_tips)
    TextView txTips;
    @BindView(R.id.plo_card_ok)
    TextView txButton;


    private ArrearsPresenter arrearsPresenter;
    private String cardId;
    /**
     * Set by showCard; the button handler and the payment step read the plate and price from it.
     */
    private PloCardInfo cardInfo;
    private int mode;

    public static void start(Context context, int mode, String id) {
        Intent it = new Intent(context, PloCardDetailsActivity.class);
        it.putExtra("code", mode);
        it.putExtra("id", id);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cz_activity_plo_card_details;
    }

    @Override
    public void initPresenters() {
        mPresenter = new PloCardDetailPresenter(this, this, new PloCardInfoApi());
        // The arrears presenter is built with mActivity and registered, while the main presenter
        // is built with this.
        arrearsPresenter = new ArrearsPresenter(mActivity, this, new ArrearsApi());
        addPresenter(arrearsPresenter);
    }

    @Override
    protected void readIntentData() {
        mode = getIntent().getIntExtra("code", CODE_CARD_DETAIL);
        cardId = getIntent().getStringExtra("id");
    }

    @Override
    public void initView() {
        // Button, tips and amount start hidden and are shown only once showCard has the card's
        // data.
        txButton.setVisibility(View.GONE);
        txTips.setVisibility(View.GONE);
        layoutAmount.setVisibility(View.GONE);
        switch (mode) {
            case CODE_CONFIRM_INFO:
                ActivityTitleHelper.initTitle("确认信息", this, null);
                mPresenter.loadPloCard(cardId, false);
                break;
            case CODE_RENEW:
                ActivityTitleHelper.initTitle("续费详情", this, null);
                // Only renew mode passes true to loadPloCard; the confirm and detail modes pass
                // false.
                mPresenter.loadPloCard(cardId, true);
                break;
            default:
                ActivityTitleHelper.initTitle("月卡详情", this, null);
                mPresenter.loadPloCard(cardId, false);
                break;
        }
    }

    @Override
    public void showCard(PloCardInfo info) {
        cardInfo = info;
        txParkName.setText(info.getPloname());
        txName.setText(info.getRealname());
        txPlate.setText(info.getCarnumber());
        txPhone.setText(info.getMebtel());
        txIDCard.setText(info.getIdentitynum());
        txType.setText(info.getTypename());
        txStartTime.setText(DateDeserializer.formatDate(info.getBegintime()));
        txEndTime.setText(DateDeserializer.formatDate(info.getFinaltime()));

        // The total price is formatted through the rmb_zh string resource.
        txAmount.setText(getResources().getString(R.string.rmb_zh, info.getTotalprice()));

        switch (mode) {
            case CODE_CONFIRM_INFO:
                txButton.setText("去支付");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            case CODE_RENEW:
                txButton.setText("提交");
                layoutAmount.setVisibility(View.VISIBLE);
                txTips.setVisibility(View.GONE);
                break;
            default:
                txButton.setText("续费");
                layoutAmount.setVisibility(View.GONE);
                txTips.setVisibility(View.VISIBLE);
                break;
        }
        // Tips appear only in detail mode and only when the expiry text is non-empty; in the other
        // modes the text is set but stays hidden.
        String tips = info.getExpireinfo();
        if (tips != null && !tips.isEmpty()) txTips.setText(tips);
        else txTips.setVisibility(View.GONE);

        // The card's actionable flag decides whether the action button is shown, whatever the
        // mode.
        txButton.setVisibility(info.isActionable() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.plo_card_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plo_card_ok:
                // The arrears check runs only for an actionable card, matching the button's
                // visibility rule.
                if (arrearsPresenter != null && cardInfo.isActionable())
                    arrearsPresenter.loadArrears(cardInfo.getCarnumber());
                break;
        }
    }

    @Override
    public void showArrears(ArrearsResultInfo info, String plate) {
        if (!info.isArrear()) {
            switch (mode) {
                case CODE_CONFIRM_INFO:
                    if (cardInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", cardInfo);
                        // The card goes to the payment screen in a bundle under "data", with its
                        // total price and a fixed title.
                        PaySubActivity.start(this, 135, cardInfo.getTotalprice(), "月卡办理", false, bundle);
                    }
                    break;

                case CODE_RENEW:
                    if (cardInfo != null) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", cardInfo);
                        PaySubActivity.start(this, 135, cardInfo.getTotalprice(), "月卡续费", false, bundle);
                    }
                    break;
                default:
                    // Detail mode opens a new instance of this screen in renew mode for the same
                    // card id; this screen stays in the back stack.
                    start(PloCardDetailsActivity.this, CODE_RENEW, cardId);
                    break;
            }
        } else if (arrearsPresenter != null) arrearsPresenter.showArrearsTip(info);
    }
}
