/*
 * Hosts the four main tabs. A non-swiping view pager holds four fragments, and a radio group
 * switches between them. The order of the fragment list fixes each tab's page index, so the radio
 * ids map to positions zero to three. It also exposes the fruit list parsed from the bundled JSON
 * asset.
 */
package com.pellemex.android.xigua.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.base.BaseFragmentPagerAdapter;
import com.pellemex.android.xigua.bean.FruitBean;
import com.pellemex.android.xigua.fragment.FirstFragment;
import com.pellemex.android.xigua.fragment.FourFragment;
import com.pellemex.android.xigua.fragment.SecondFragment;
import com.pellemex.android.xigua.fragment.ThirdFragment;
import com.pellemex.android.xigua.utlis.AssetUtil;
import com.pellemex.android.xigua.widget.NoSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_activity_main);
        initView();
    }

    private void initView() {
        NoSlidingViewPager viewPager = findViewById(R.id.viewPager);
        // The page order here must match the radio mapping below. Reordering one without the other
        // shows the wrong tab.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new FirstFragment());
        fragmentList.add(new SecondFragment());
        fragmentList.add(new ThirdFragment());
        fragmentList.add(new FourFragment());
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));

        RadioGroup tabGroup = findViewById(R.id.rg_tab);
        // Ids other than the four tab buttons leave the current page unchanged.
        tabGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                // Passing false jumps straight to the page without a scroll animation.
                viewPager.setCurrentItem(0, false);
            } else if (checkedId == R.id.rb_2) {
                viewPager.setCurrentItem(1, false);
            } else if (checkedId == R.id.rb_3) {
                viewPager.setCurrentItem(2, false);
            } else if (checkedId == R.id.rb_4) {
                viewPager.setCurrentItem(3, false);
            }
        });
    }

    /**
     * 水果列表
     */
    public List<FruitBean> getFruitBeanList() {
        // Reads and parses the asset anew on every call, so each caller gets its own separate
        // list.
        String assetsData = AssetUtil.getStringFromAsset(this, "fruit_data.json");
        Gson gson = new Gson();
        return gson.fromJson(assetsData, new TypeToken<List<FruitBean>>() {
        }.getType());
    }
}
