/*
 * Lists fruit categories. Each row holds a title and a nested three-column grid of the fruits in
 * that category. On each bind the bundled JSON asset is parsed again and filtered by the row's
 * category string, and the result feeds a fruit adapter.
 */
package com.pellemex.android.xigua.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.base.BaseAdapter;
import com.pellemex.android.xigua.base.BaseViewHolder;
import com.pellemex.android.xigua.bean.FruitBean;
import com.pellemex.android.xigua.utlis.AssetUtil;

import java.util.ArrayList;
import java.util.List;

public class SecondAdapter extends BaseAdapter<String> {
    private final Context context;

    public SecondAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder holder, String type, int position) {
        TextView tvType = holder.getTextView(R.id.tv_type);
        tvType.setText(type);
        RecyclerView fruitRecyclerView = (RecyclerView) holder.getView(R.id.rv_fruit_list);
        // Vertical scrolling is turned off in the inner grid so the outer list handles the scroll.
        // For example, seven fruits fill rows of three, three and one.
        fruitRecyclerView.setLayoutManager(new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A new fruit adapter is built on every bind, replacing whatever a recycled row held.
        FruitAdapter adapter = new FruitAdapter(context, R.layout.xg_item_first_fruit);
        fruitRecyclerView.setAdapter(adapter);
        adapter.setData(getFruitBeanList(context, type));
    }

    /**
     * 获取数据
     */
    private List<FruitBean> getFruitBeanList(Context context, String type) {
        String assetsData = AssetUtil.getStringFromAsset(context, "fruit_data.json");
        Gson gson = new Gson();
        List<FruitBean> beanList = gson.fromJson(assetsData, new TypeToken<List<FruitBean>>() {
        }.getType());
        List<FruitBean> resultBeanList = new ArrayList<>();
        if (beanList != null && beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {//筛选分类
                // Matching uses exact string equality, so a category that differs in case or
                // spacing gets an empty grid.
                if (beanList.get(i).getType().equals(type)) {
                    resultBeanList.add(beanList.get(i));
                }
            }
        }
        return resultBeanList;
    }
}
