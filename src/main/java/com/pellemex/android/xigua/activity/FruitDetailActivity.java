/*
 * Shows one fruit passed in the launching intent: its name, its image and three text traits. The
 * bean arrives as a serializable extra under the same key the adapters use when they start this
 * screen.
 */
package com.pellemex.android.xigua.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.bean.FruitBean;

/**
 * 详情
 */
public class FruitDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_activity_fruit_detail);
        findViewById(R.id.imv_back).setOnClickListener(v -> finish());
        FruitBean bean = (FruitBean) getIntent().getSerializableExtra("fruit_detail");
        // Without the extra, the screen keeps its layout defaults and only the back button does
        // anything.
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(bean.getName());
            ImageView imageView = findViewById(R.id.imv_fruit);
            Glide.with(this).load(getImageID(bean.getImage())).into(imageView);
            ((TextView) findViewById(R.id.tv_detail1)).setText(bean.getTraitA());
            ((TextView) findViewById(R.id.tv_detail2)).setText(bean.getTraitB());
            ((TextView) findViewById(R.id.tv_detail3)).setText(bean.getTraitC());
        }
    }

    /**
     * Looks the image name up as a mipmap resource in this package. Android returns 0 when no such
     * resource exists.
     */
    private int getImageID(String imageName) {
        return getResources().getIdentifier(imageName, "mipmap", getPackageName());
    }
}
