/*
 * Binds each CardInfo to a card-list row: road name, plate, expiry date, a period and price line,
 * an optional tip, an action button and a coloured status text. Each button carries its CardInfo
 * as a view tag and uses this adapter as its click handler, so onClick reads the tag back and
 * hands the card to the listener given at construction.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.entity.CardInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 月卡列表
 */
public class CardAdapter extends CommonAdapter<CardInfo> implements View.OnClickListener {

    /**
     * May be null, in which case button clicks do nothing.
     */
    private CardClickListener listener;

    public CardAdapter(Context context, List<CardInfo> datas, CardClickListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_card_list;
    }

    @Override
    protected void convert(ViewHolder holder, CardInfo card, int position) {
        bindCard(holder, card, position);
    }

    /**
     * 绑定月卡
     */
    protected void bindCard(ViewHolder holder, CardInfo card, int position) {
        holder.setText(R.id.item_month_card_road_name, card.getSectionname());        // 道路名称
        holder.setText(R.id.item_month_card_plate, card.getCarnumber());              // 车牌
        holder.setText(R.id.item_month_card_deadline, "\u6709\u6548\u671f\u81f3" + DateDeserializer.formatDate(card.getFinaltime()));// 有效期
        String price = card.getUnitprice();                                        // 金额
        String tollType = card.getTypename();                                      // 缴费周期
        // Period and price are joined into one line: period "A" with price "30" gives "A / " plus
        // the rmb_zh string filled with 30; with no price only the period shows, and with neither
        // the line is empty.
        if (tollType == null) {
            tollType = "";
        }
        if (price != null && !price.isEmpty()) {
            tollType += " / " + holder.itemView.getResources().getString(R.string.rmb_zh, price);
        }
        holder.setText(R.id.item_month_card_price, tollType);                      // 金额缴费类型
        String tips = card.getExpireinfo();                                        // 提醒语
        if (tips != null && !tips.isEmpty()) {
            holder.setText(R.id.item_month_card_tips, tips);                       // 提示
            holder.setVisible(R.id.item_month_card_tips, View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space the tip takes, so rows keep the same
            // layout with or without a tip.
            holder.setVisible(R.id.item_month_card_tips, View.INVISIBLE);
        }
        TextView tvButton = (TextView) holder.getView(R.id.item_month_card_button);
        // The tag is reset on every bind so a recycled button reports the card now shown in its
        // row.
        tvButton.setTag(card);
        tvButton.setOnClickListener(this);
        String button = card.getCardStatusButton();
        // The button shows only when the card is actionable and has button text.
        if (card.isActionable() && !TextUtils.isEmpty(button)) {
            tvButton.setText(button);
            tvButton.setVisibility(View.VISIBLE);
        } else {
            tvButton.setVisibility(View.INVISIBLE);
        }

        TextView tvStatus = (TextView) holder.getView(R.id.item_month_card_status);
        tvStatus.setText(card.getCardStatusDes());
        // Both branches set a colour, text_02 for normal cards and text_04 otherwise, so recycled
        // rows never keep a previous colour.
        if (card.isNormalStatus()) { // 正常状态
            int color = tvStatus.getResources().getColor(R.color.text_02);
            tvStatus.setTextColor(color);
        } else {
            int color = tvStatus.getResources().getColor(R.color.text_04);
            tvStatus.setTextColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            CardInfo card = (CardInfo) v.getTag();
            // Only a tagged card with a non-empty id is passed on.
            if (card != null && !TextUtils.isEmpty(card.getId())) {
                listener.onCardClick(card);
            }
        }
    }

    public interface CardClickListener {
        void onCardClick(CardInfo card);
    }
}
