/*
 * Binds fruit beans to grid cells that show a name and an image. Tapping a cell opens the detail
 * screen with that bean. The image is found by turning the bean's image name into a mipmap
 * resource id.
 */
package com.pellemex.android.xigua.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.activity.FruitDetailActivity;
import com.pellemex.android.xigua.base.BaseAdapter;
import com.pellemex.android.xigua.base.BaseViewHolder;
import com.pellemex.android.xigua.bean.FruitBean;

public class FruitAdapter extends BaseAdapter<FruitBean> {
    private final Context context;

    public FruitAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, FruitBean bean, int position) {
        TextView tvName = holder.getTextView(R.id.tv_name);
        tvName.setText(bean.getName());
        // Glide loads the resource id asynchronously into the cell's image view, so binding does
        // not wait for the image.
        Glide.with(context).load(getImageID(bean.getImage())).into(holder.getImageView(R.id.imv_icon));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, FruitDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("fruit_detail", bean);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

    private int getImageID(String imageName) {
        // This is the same lookup the detail screen uses, so both screens show the same picture
        // for a bean.
        return context.getResources().getIdentifier(imageName, "mipmap", context.getPackageName());
    }
}
