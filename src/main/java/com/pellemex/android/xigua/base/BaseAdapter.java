/*
 * Backs a RecyclerView with one list of items. Every row is inflated from the single layout id
 * given to the constructor and wrapped in a BaseViewHolder. The subclass's bindData then receives
 * that holder with the row's item and position. setData replaces the whole list and redraws every
 * row, so there are no per-item change notices.
 */
package com.pellemex.android.xigua.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are inflated from one layout and bound by the subclass.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context context;
    private final int layoutId;
    /**
     * Starts empty, so the list shows no rows before setData. setData keeps the caller's list
     * object itself, not a copy.
     */
    private List<T> dataList = new ArrayList<>();

    public BaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setData(List<T> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent supply the layout params while
        // RecyclerView adds the row itself later.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindData(holder, dataList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected abstract void bindData(BaseViewHolder holder, T data, int position);
}
