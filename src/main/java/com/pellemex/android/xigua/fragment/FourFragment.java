/*
 * Builds the settings tab. Three text views open web pages in a browser through ACTION_VIEW
 * intents. Two buttons simulate logging out and deleting the account by showing a non-cancellable
 * loading dialog that closes itself after 1.5 seconds with a confirmation toast. The handler and
 * runnable fields link showLoading to onDestroyView, which cancels the pending callback when the
 * view goes away.
 */
package com.pellemex.android.xigua.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.pellemex.android.xigua.R;
import com.pellemex.android.xigua.widget.LoadingDialog;

public class FourFragment extends Fragment {

    /**
     * Both fields are reassigned on every showLoading call, so they refer only to the callback of
     * the most recent dialog.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.xg_fragment_four, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        View tvPrivacyPolicy = view.findViewById(R.id.tv_privacy_policy);
        tvPrivacyPolicy.setOnClickListener(v -> {
            Uri uri = Uri.parse("http://cdn.fruit-guide.example/website/privacy.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        View tvUserAgreement = view.findViewById(R.id.tv_user_agreement);
        tvUserAgreement.setOnClickListener(v -> {
            Uri uri = Uri.parse("http://cdn.fruit-guide.example/website/service.html");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        View tvHelp = view.findViewById(R.id.tv_help);
        tvHelp.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://support.qq.com/products/YOUR_PRODUCT_ID");
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });

        Button btExitLogin = view.findViewById(R.id.bt_exit_login);
        btExitLogin.setOnClickListener(v -> showLoading("退出登录"));
        Button btCancellation = view.findViewById(R.id.bt_cancellation);
        btCancellation.setOnClickListener(v -> showLoading("注销用户"));

    }

    private void showLoading(String s) {
        // The action text is embedded in both the progress message and the completion toast, so
        // the same string has to read well in both places.
        final LoadingDialog progressDialog = new LoadingDialog.Builder(getActivity())
                .setMessage("正在" + s + "...")
                .setCancelable(false)
                .setCancelOutside(false)
                .create();
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        handler = new Handler(Looper.getMainLooper());
        runnable = () -> {
            // If the dialog is no longer on screen when the delay ends, nothing is shown.
            if (progressDialog.isShowing()) {
                Toast.makeText(getActivity(), "已" + s, Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        };
        // The callback is posted to the main looper because it touches the dialog and shows a
        // toast, which both need the UI thread. The 1500 ms delay is the simulated working time.
        handler.postDelayed(runnable, 1500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Removing the pending callback stops it from dismissing a dialog or showing a toast
            // after the view is destroyed. Only the runnable from the latest call is removed.
            handler.removeCallbacks(runnable);
        }
    }
}
