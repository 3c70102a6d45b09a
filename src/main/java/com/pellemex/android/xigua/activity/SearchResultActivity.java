package com.pellemex.android.xigua.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.adapter.CurrentSeasonAdapter;
import com.pellemex.android.xigua.bean.FruitBean;

import java.util.List;

/**
 * Shows a list of fruits handed over in the intent, or a no-data panel when there are none. Rows
 * use the season adapter, so tapping one opens the detail screen.
 */
public class SearchResultActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_activity_search_result);
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        setView();
    }

    private void setView() {
        LinearLayout layoutNoData = findViewById(R.id.ll_nodata);
        RecyclerView rvResult = findViewById(R.id.rv_result);
        // The list arrives as a serializable extra under the key resultList. The cast is
        // unchecked, so the sender must put a serializable list of fruit beans.
        List<FruitBean> resultList = (List<FruitBean>) getIntent().getSerializableExtra("resultList");
        if (resultList == null || resultList.size() <= 0) {
            // With nothing to show, the recycler view gets no adapter and only the no-data panel
            // appears.
            layoutNoData.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.GONE);
            rvResult.setLayoutManager(new LinearLayoutManager(this));
            CurrentSeasonAdapter adapter = new CurrentSeasonAdapter(this, R.layout.xg_item_season);
            rvResult.setAdapter(adapter);
            adapter.setData(resultList);
        }
    }
}
