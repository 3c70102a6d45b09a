/*
 * Builds the category tab: a vertical list of the five category labels, plus a search box. The
 * search filters the hosting MainActivity's fruit list by name and opens SearchResultActivity with
 * the matches, the same way the home tab does.
 */
package com.pellemex.android.xigua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.activity.MainActivity;
import com.pellemex.android.xigua.activity.SearchResultActivity;
import com.pellemex.android.xigua.adapter.SecondAdapter;
import com.pellemex.android.xigua.bean.FruitBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SecondFragment extends Fragment {

    private String[] typeName = new String[]{"果仁类", "核果类", "坚果类", "浆果类", "柑橘类"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xg_fragment_second, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        //搜索
        EditText etSearch = view.findViewById(R.id.et_search);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(v -> search(etSearch));

        //列表
        RecyclerView rvList = view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        SecondAdapter adapter = new SecondAdapter(getActivity(), R.layout.xg_item_second_list);
        rvList.setAdapter(adapter);
        // Arrays.asList gives a fixed-size list backed by typeName, so the adapter receives the
        // labels in array order.
        adapter.setData(Arrays.asList(typeName));
    }

    //查询
    private void search(EditText etSearch) {
        if (getActivity() == null) return;
        // Input that is only whitespace counts as empty and shows the prompt toast.
        String s = etSearch.getText().toString().trim();
        if (s.length() > 0) {
            // The cast requires the hosting activity to be a MainActivity.
            List<FruitBean> fruitBeanList = ((MainActivity) getActivity()).getFruitBeanList();
            List<FruitBean> resultList = new ArrayList<>();
            for (int i = 0; i < fruitBeanList.size(); i++) {
                // The match is a case-sensitive substring test. Every fruit whose name contains
                // the text is collected, in list order.
                if (fruitBeanList.get(i).getName().contains(s)) {
                    resultList.add(fruitBeanList.get(i));
                }
            }

            Intent intent = new Intent(getContext(), SearchResultActivity.class);
            Bundle bundle = new Bundle();
            // The cast succeeds because ArrayList is Serializable. The results go under the key
            // resultList even when nothing matched.
            bundle.putSerializable("resultList", (Serializable) resultList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(getContext(), "请输入要查询的水果", Toast.LENGTH_LONG).show();
        }
    }
}
