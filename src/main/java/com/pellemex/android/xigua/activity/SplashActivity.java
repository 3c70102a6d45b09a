/*
 * Runs the launch screen. On first open it overlays an agreement prompt whose text links to the
 * user agreement and privacy policy pages. Accepting stores the flag and opens the main screen,
 * while quitting just closes. On later launches it waits one second and then opens the main
 * screen. The first-open flag stored through SpUtil decides which path runs.
 */
package com.pellemex.android.xigua.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pellemex.android.Constant;
import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.utlis.SpUtil;

/**
 * 开屏
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xg_activity_splash);

        if (SpUtil.getFirstOpen(this)) {
            addFirstView();
        } else {
            // Posting to the main looper keeps the switch on the UI thread. The splash finishes
            // after starting the main screen, so pressing back does not return to it.
            new Handler(getMainLooper()).postDelayed(() -> {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }, 1000);
        }
    }

    /**
     * 首次进入弹窗
     */
    private void addFirstView() {
        RelativeLayout mainLayout = findViewById(R.id.rl_main);
        LayoutInflater inflater = LayoutInflater.from(this);
        View firstLayout = inflater.inflate(R.layout.xg_dialog_agreement, null);
        RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Quitting leaves the first-open flag set, so the prompt appears again on the next launch.
        firstLayout.findViewById(R.id.tv_quit).setOnClickListener(v -> finish());
        firstLayout.findViewById(R.id.tv_consent).setOnClickListener(v -> {
            // The flag is cleared before leaving, so later launches take the delayed path.
            SpUtil.setFirstOpen(SplashActivity.this, false);
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        });
        TextView tvContent = firstLayout.findViewById(R.id.tv_content);
        tvContent.setText(getClickableSpan(getString(R.string.agreement)));
        // LinkMovementMethod is what lets taps reach the clickable spans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mainLayout.addView(firstLayout, lpParams);
    }

    /**
     * 协议文字设置点击
     *
     * @param showText 展示的字符串
     */
    private SpannableString getClickableSpan(String showText) {
        View.OnClickListener userAgreement = v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Constant.USER_AGREEMENT_URL));
            startActivity(intent);
        };
        View.OnClickListener userPolicy = v -> {
            //用户政策
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Constant.USER_POLICY_URL));
            startActivity(intent);
        };
        SpannableString style = new SpannableString(showText);
        String agreementText = "《用户协议》";
        String policyText = "《隐私政策》";
        // The agreement string must contain both bracketed titles. If either is missing, indexOf
        // gives -1, which is not a valid span start.
        int agreementStart = showText.indexOf(agreementText);
        int policyStart = showText.indexOf(policyText);
        // Each span covers exactly its title. For example, a title found at index 10 with six
        // characters spans 10 to 16, with the end excluded.
        style.setSpan(new Clickable(userAgreement), agreementStart, agreementStart + agreementText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(new Clickable(userPolicy), policyStart, policyStart + policyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }


    /**
     * Wraps a click listener as a span so that a piece of text acts like a link. It is drawn in a
     * fixed red with no underline.
     */
    static class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#EC1414"));
            ds.setUnderlineText(false);
        }
    }
}
