/*
 * Binds PloCardInfo entries to the same row layout as the card list, filling name, plate, expiry
 * date, a period and price line, an optional tip, an action button and a coloured status text.
 * Clicks follow one path: each button stores its PloCardInfo as a tag, this adapter is the click
 * handler, and onClick forwards the card to the PloCardClickListener given at construction. Both
 * the listener and a non-empty card id must be present for a click to reach it.
 */
package com.lanlatro.epark.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.entity.PloCardInfo;
import com.lanlatro.epark.pub.chuzhou.R;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 月卡列表
 */
public class PloCardAdapter extends CommonAdapter<PloCardInfo> implements View.OnClickListener {

    /**
     * May be null, in which case button clicks are ignored.
     */
    private PloCardClickListener listener;

    public PloCardAdapter(Context context, List<PloCardInfo> data, PloCardClickListener listener) {
        super(context, data);
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.cz_item_card_list;
    }

    @Override
    protected void convert(ViewHolder holder, PloCardInfo ploCard, int position) {
        bindPloCard(holder, ploCard, position);
    }

    /**
     * 绑定月卡
     */
    protected void bindPloCard(ViewHolder holder, PloCardInfo ploCard, int position) {
        holder.setText(R.id.item_month_card_road_name, ploCard.getPloname());        // 名称
        holder.setText(R.id.item_month_card_plate, ploCard.getCarnumber());                         // 车牌
        // The expiry line is a fixed prefix followed by the date that DateDeserializer.formatDate
        // returns.
        holder.setText(R.id.item_month_card_deadline, "\u6709\u6548\u671f\u81f3" + DateDeserializer.formatDate(ploCard.getFinaltime()));                  // 有效期
        String price = ploCard.getUnitprice();                                    // 金额
        String tollType = ploCard.getTypename();                                  // 缴费周期
        // A null period becomes empty so the price can be appended: period "A" with price "30"
        // gives "A / " plus the rmb_zh string with 30, and with no price only "A" is shown.
        if (tollType == null) {
            tollType = "";
        }
        if (price != null && !price.isEmpty()) {
            tollType += " / " + holder.itemView.getResources().getString(R.string.rmb_zh, price);
        }
        holder.setText(R.id.item_month_card_price, tollType);                     // 金额缴费类型
        String tips = ploCard.getExpireinfo();                                    // 提醒语
        if (tips != null && !tips.isEmpty()) {
            holder.setText(R.id.item_month_card_tips, tips);                      // 提示
            holder.setVisible(R.id.item_month_card_tips, View.VISIBLE);
        } else {
            // INVISIBLE keeps the tip's space, so the row layout does not shift between items with
            // and without a tip.
            holder.setVisible(R.id.item_month_card_tips, View.INVISIBLE);
        }
        TextView btnStatus = (TextView) holder.getView(R.id.item_month_card_button);
        TextView tvStatus = (TextView) holder.getView(R.id.item_month_card_status);
        // Button and status updates run only when the button view is found in the row.
        if (btnStatus != null) {
            // Resetting the tag on each bind makes a recycled button report the entry now shown,
            // not an earlier one.
            btnStatus.setTag(ploCard);
            btnStatus.setOnClickListener(this);
            String button = ploCard.getCardStatusButton();
            // The button is shown only for an actionable entry with non-empty button text.
            if (ploCard.isActionable() && !TextUtils.isEmpty(button)) {
                btnStatus.setText(button);
                btnStatus.setVisibility(View.VISIBLE);
            } else {
                btnStatus.setVisibility(View.INVISIBLE);
            }

            tvStatus.setText(ploCard.getCardStatusDes());
            // Both branches set a colour, text_02 for normal status and text_04 otherwise, so
            // recycled rows do not keep a stale colour.
            if (ploCard.isNormalStatus()) { // 正常状态
                int color = tvStatus.getResources().getColor(R.color.text_02);
                tvStatus.setTextColor(color);
            } else {
                int color = tvStatus.getResources().getColor(R.color.text_04);
                tvStatus.setTextColor(color);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            PloCardInfo card = (PloCardInfo) v.getTag();
            // Entries with a missing or empty id are not passed to the listener.
            if (card != null && !TextUtils.isEmpty(card.getId())) {
                listener.onCardClick(card);
            }
        }
    }

    public interface PloCardClickListener {
        void onCardClick(PloCardInfo card);
    }
}
