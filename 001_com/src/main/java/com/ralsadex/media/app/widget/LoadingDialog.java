/*
 * Wraps a styled Dialog with a window animation, an optional progress indicator and a message
 * line, and keeps it open when the user touches outside. isShowing and dismiss check both a local
 * flag and the dialog's own state. DismissHandler closes the dialog on any message it receives.
 */
package com.ralsadex.media.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ralsadex.media.R;

public class LoadingDialog {
    Dialog dialog;
    private Context context;
    private View indicatorView;
    private TextView messageView;
    private boolean showing;
    private boolean showIndicator;
    private Handler dismissHandler = new DismissHandler(this);

    public LoadingDialog(Context context, boolean showIndicator) {
        this.context = context;
        this.showIndicator = showIndicator;
        init();
    }

    private void init() {
        dialog = new Dialog(context, R.style.dialog_blur);
        dialog.getWindow().getAttributes().windowAnimations = (R.style.progress_dialog_anim);
        View contentView = View.inflate(context, R.layout.activity_loading,
                null);
        indicatorView = contentView.findViewById(R.id.iv_progress);
        // Without the indicator only the message text is shown.
        if (!showIndicator) {
            indicatorView.setVisibility(View.GONE);
        }
        messageView = ((TextView) contentView.findViewById(R.id.tv_message));
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void setMessage(String text) {
        messageView.setText(text);
    }

    public void dismiss() {
        // This only acts while the dialog is showing.
        if (showing || dialog.isShowing()) {
            dialog.dismiss();
            showing = false;
        }
    }

    public boolean isShowing() {
        return showing || dialog.isShowing();
    }
}
