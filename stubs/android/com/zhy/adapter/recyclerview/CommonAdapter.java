// Stand-in for the RecyclerView adapter library (com.zhy baseAdapter): one row layout for every item.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, List<T> datas) {
        super(context, datas);
    }

    /**
     * Supplies the row layout, whereas the library's CommonAdapter takes the layout id as a
     * constructor argument.
     */
    protected abstract int getItemViewLayoutId();

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(mContext).inflate(getItemViewLayoutId(), parent, false);
    }

    @Override
    protected void bindItem(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }
}
