/*
 * Builds a title-less dialog that shows a message. The builder's setters only record the message
 * and two cancel flags. create inflates the layout, writes the message and applies both flags to a
 * new dialog. The constructor is private, so create is the only way to get one, and the dialog it
 * returns is not yet shown.
 */
package com.pellemex.android.xigua.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pellemex.android.xigua.R;

/**
 * 加载框: a spinning progress bar beside a message.
 */
public class LoadingDialog extends Dialog {

    private LoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both flags default to true, so a dialog built without the setters can be dismissed with
         * back or with a tap outside it.
         */
        private boolean cancelable = true;
        private boolean cancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public LoadingDialog create() {
            View view = LayoutInflater.from(context).inflate(R.layout.xg_dialog_loading, null);
            ((TextView) view.findViewById(R.id.tv_message)).setText(message);
            LoadingDialog loadingDialog = new LoadingDialog(context);
            // A window feature must be requested before setContentView, or the platform throws.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(view);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelOutside);
            return loadingDialog;
        }
    }
}
