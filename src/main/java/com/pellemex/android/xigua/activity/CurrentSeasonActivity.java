/*
 * Shows eight fruits picked at random from the bundled fruit data in a vertical list. The JSON
 * asset is parsed into fruit beans, distinct indices are drawn, and the chosen beans go to the
 * season adapter, whose rows open the detail screen.
 */
package com.pellemex.android.xigua.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.adapter.CurrentSeasonAdapter;
import com.pellemex.android.xigua.bean.FruitBean;
import com.pellemex.android.xigua.utlis.AssetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 应季水果
 */
public class CurrentSeasonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_activity_current_season);
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CurrentSeasonAdapter adapter = new CurrentSeasonAdapter(this, R.layout.xg_item_season);
        recyclerView.setAdapter(adapter);

        String assetsData = AssetUtil.getStringFromAsset(this, "fruit_data.json");
        Gson gson = new Gson();
        List<FruitBean> beanList = gson.fromJson(assetsData, new TypeToken<List<FruitBean>>() {
        }.getType());
        // At least nine entries are needed. With eight or fewer, or if parsing yields null, the
        // list stays empty.
        if (beanList == null || beanList.size() <= 8) return;
        List<Integer> list = new ArrayList<>();
        // Draws random indices and discards repeats until eight distinct ones are collected. For
        // example, with nine fruits only one index is ever left out.
        while (true) {
            int target = new Random().nextInt(beanList.size());
            if (list.contains(target)) continue;
            list.add(target);
            if (list.size() >= 8) break;
        }
        // Beans are added in draw order, so the shown order is random as well.
        List<FruitBean> resultBeanList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            resultBeanList.add(beanList.get(list.get(i)));
        }
        adapter.setData(resultBeanList);
    }
}
