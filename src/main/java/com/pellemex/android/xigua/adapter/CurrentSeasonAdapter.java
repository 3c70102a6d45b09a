/*
 * Binds fruit beans to rows that show only the name. Tapping a row opens the detail screen with
 * that bean. The season list and the search result list both use it.
 */
package com.pellemex.android.xigua.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.activity.FruitDetailActivity;
import com.pellemex.android.xigua.base.BaseAdapter;
import com.pellemex.android.xigua.base.BaseViewHolder;
import com.pellemex.android.xigua.bean.FruitBean;

public class CurrentSeasonAdapter extends BaseAdapter<FruitBean> {

    private final Context context;

    public CurrentSeasonAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, FruitBean data, int position) {
        holder.setText(R.id.tv_name, data.getName());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, FruitDetailActivity.class);
            Bundle bundle = new Bundle();
            // This key must match the one the detail screen reads, or that screen finds no bean.
            bundle.putSerializable("fruit_detail", data);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }
}
