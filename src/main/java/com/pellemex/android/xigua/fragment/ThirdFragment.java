/*
 * Shows a fruit of the day. One fruit is picked at random from the hosting MainActivity's list,
 * saved as JSON through SpUtil, and reused until the next midnight in UTC+8, whose timestamp is
 * saved alongside it. Each time the view is created, initData compares the current time with that
 * timestamp to decide between reloading the saved fruit and drawing a new one. setView then loads
 * the image by resource name and fills the three trait texts.
 */
package com.pellemex.android.xigua.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.activity.MainActivity;
import com.pellemex.android.xigua.bean.FruitBean;
import com.pellemex.android.xigua.utlis.SpUtil;

import java.util.List;
import java.util.Random;

public class ThirdFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xg_fragment_third, container, false);
        initData(view);
        return view;
    }

    private void initData(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Before the saved deadline the stored fruit is reused, so the pick stays the same for the
        // rest of the day.
        if (currentTimeMillis < SpUtil.getTomorrowTime(getActivity())) {
            String everyDayData = SpUtil.getEveryDayData(getActivity());
            FruitBean fruitBean = new Gson().fromJson(everyDayData, FruitBean.class);
            setView(fruitBean, view);
        } else {
            // next midnight in UTC+8
            long sinceMidnight = (currentTimeMillis + 8 * 60 * 60 * 1000) % (24 * 3600 * 1000);
            currentTimeMillis = currentTimeMillis - sinceMidnight + 24 * 3600 * 1000;

            // The deadline is saved here, so every later creation that day takes the reuse branch.
            SpUtil.setTomorrowTime(getActivity(), currentTimeMillis);

            List<FruitBean> fruitBeanList = ((MainActivity) getActivity()).getFruitBeanList();
            Random random = new Random();
            // nextInt needs a positive bound, so the list must be non-empty at this point.
            int index = random.nextInt(fruitBeanList.size());
            FruitBean fruitBean = fruitBeanList.get(index);
            setView(fruitBean, view);
            // Saving the chosen bean as JSON lets the reuse branch restore the same fruit with
            // Gson.
            SpUtil.setEveryDayData(getActivity(), new Gson().toJson(fruitBean));
        }
    }

    private void setView(FruitBean fruitBean, View view) {
        ImageView imvFruit = view.findViewById(R.id.imv_fruit);
        // The image field holds a mipmap resource name, which is turned into a resource ID before
        // Glide loads it.
        Glide.with(this).load(getImageID(fruitBean.getImage())).into(imvFruit);

        TextView tvTraitA = view.findViewById(R.id.tv_detail1);
        TextView tvTraitB = view.findViewById(R.id.tv_detail2);
        TextView tvTraitC = view.findViewById(R.id.tv_detail3);
        tvTraitA.setText(fruitBean.getTraitA());
        tvTraitB.setText(fruitBean.getTraitB());
        tvTraitC.setText(fruitBean.getTraitC());
    }

    private int getImageID(String imageName) {
        if (getActivity() == null) return 0;
        // getIdentifier returns 0 when no mipmap has that name. The method also returns 0 when the
        // fragment is detached.
        return getResources().getIdentifier(imageName, "mipmap", getActivity().getPackageName());
    }
}
