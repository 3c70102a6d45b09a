/*
 * Builds the home tab: a tappable entry that opens the current-season screen, a search box, and a
 * three-column grid of fruits filtered by one of five categories chosen with radio buttons. The
 * grid and the search both read the fruit list owned by the hosting MainActivity, so the fragment
 * must be attached to that activity. Filtering builds a new list and hands it to the adapter.
 * Searching collects fruits whose names match and sends them to SearchResultActivity in a Bundle.
 */
package com.pellemex.android.xigua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.activity.CurrentSeasonActivity;
import com.pellemex.android.xigua.activity.MainActivity;
import com.pellemex.android.xigua.activity.SearchResultActivity;
import com.pellemex.android.xigua.adapter.FruitAdapter;
import com.pellemex.android.xigua.bean.FruitBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FirstFragment extends Fragment {

    /**
     * These labels are compared exactly against FruitBean.getType. Index i belongs to radio button
     * rb_(i+1).
     */
    private String[] typeName = new String[]{"果仁类", "核果类", "坚果类", "浆果类", "柑橘类"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xg_fragment_first, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        //当季水果点击
        LinearLayout linearLayout = view.findViewById(R.id.ll_current_season);
        linearLayout.setOnClickListener(v -> startActivity(new Intent(getActivity(), CurrentSeasonActivity.class)));

        //搜索
        EditText etSearch = view.findViewById(R.id.et_search);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> search(etSearch));

        //列表
        RecyclerView rvDetail = view.findViewById(R.id.rv_detail);
        rvDetail.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        FruitAdapter adapter = new FruitAdapter(getActivity(), R.layout.xg_item_first_fruit);
        rvDetail.setAdapter(adapter);
        // Shows the first category before any radio button is checked, so the grid is filled as
        // soon as it opens.
        setData(adapter, typeName[0]);

        RadioGroup rbType = view.findViewById(R.id.rb_type);
        // A checked ID outside rb_1 to rb_5 leaves the grid unchanged.
        rbType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_1) {
                setData(adapter, typeName[0]);
            } else if (checkedId == R.id.rb_2) {
                setData(adapter, typeName[1]);
            } else if (checkedId == R.id.rb_3) {
                setData(adapter, typeName[2]);
            } else if (checkedId == R.id.rb_4) {
                setData(adapter, typeName[3]);
            } else if (checkedId == R.id.rb_5) {
                setData(adapter, typeName[4]);
            }
        });
    }

    /**
     * Returns without touching the adapter when the fragment is detached, or when the activity's
     * list is null or empty. In those cases the grid keeps its previous contents.
     */
    private void setData(FruitAdapter adapter, String type) {
        if (getActivity() == null) return;
        List<FruitBean> fruitBeanList = ((MainActivity) getActivity()).getFruitBeanList();
        if (fruitBeanList == null || fruitBeanList.size() <= 0) return;
        List<FruitBean> fruitBeans = new ArrayList<>();
        for (int i = 0; i < fruitBeanList.size(); i++) {
            // The match is exact and case-sensitive. A bean with no type reads as an empty string,
            // which never equals a label.
            if (fruitBeanList.get(i).getType().equals(type)) {
                fruitBeans.add(fruitBeanList.get(i));
            }
        }
        adapter.setData(fruitBeans);
    }

    //查询
    private void search(EditText etSearch) {
        if (getActivity() == null) return;
        // The text is trimmed, so input of only spaces counts as empty and shows the prompt toast
        // instead of searching.
        String s = etSearch.getText().toString().trim();
        if (s.length() > 0) {
            List<FruitBean> fruitBeanList = ((MainActivity) getActivity()).getFruitBeanList();
            List<FruitBean> resultList = new ArrayList<>();
            for (int i = 0; i < fruitBeanList.size(); i++) {
                // The match is a substring test on the name, so the text "an" matches both
                // "banana" and "mango". An empty result list is still sent to the result screen.
                if (fruitBeanList.get(i).getName().contains(s)) {
                    resultList.add(fruitBeanList.get(i));
                }
            }

            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            Bundle bundle = new Bundle();
            // The cast holds because resultList is an ArrayList, which implements Serializable.
            // The list is stored under the key resultList.
            bundle.putSerializable("resultList", (Serializable) resultList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "请输入要查询的水果", Toast.LENGTH_LONG).show();
        }
    }
}
