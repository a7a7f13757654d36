/*
 * Dialog for editing a nickname: a field prefilled with the starting nickname, a clear button, and
 * cancel and confirm buttons. Confirm runs the caller's listener before dismissing, so the
 * listener can read getNickname, isNicknameChanged or getNicknameLength while the field still
 * holds the entry. A focus listener and a text watcher keep the clear button's visibility and the
 * stored length current, reaching the package-level fields nicknameLength and clearButton. Views
 * exist only after onCreate, so setNickname and the getters need the dialog created first.
 */
package com.ralsadex.media.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ralsadex.media.R;
import com.ralsadex.media.app.util.KeyboardUtil;
import com.ralsadex.media.app.util.LogUtil;

public class NicknameDialog extends Dialog implements View.OnClickListener {
    private ImageButton cancelButton;
    private ImageButton confirmButton;
    private EditText nicknameEdit;
    private String originalNickname;
    private View.OnClickListener confirmListener;
    /**
     * Length of the field's text: trimmed when first filled in init, untrimmed after every edit
     * through the text watcher.
     */
    int nicknameLength;
    ImageView clearButton;

    public NicknameDialog(Context context, String originalNickname,
            View.OnClickListener listener) {
        super(context);
        this.originalNickname = originalNickname;
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_nickname);
        getWindow().setBackgroundDrawableResource(R.drawable.transparent);
        init();
    }

    /**
     * Places the cursor after the last character, so typing appends.
     */
    public void setNickname(String nickname) {
        nicknameEdit.setText(nickname);
        nicknameEdit.setSelection(nicknameEdit.length());
    }

    private void init() {
        nicknameEdit = (EditText) findViewById(R.id.et_nickname);
        clearButton = (ImageView) findViewById(R.id.clear_text_button);
        cancelButton = (ImageButton) findViewById(R.id.cancel);
        confirmButton = (ImageButton) findViewById(R.id.confirm);
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Fills the field before the focus listener and text watcher are attached, so its length
        // is measured here.
        nicknameEdit.setText(originalNickname);
        try {
            nicknameLength = nicknameEdit.getText().toString().trim().length();
        } catch (Exception e) {
        }
        nicknameEdit.setFocusable(true);
        nicknameEdit.requestFocus();
        nicknameEdit.setOnFocusChangeListener(new NicknameFocusListener(this));
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher(this));
        nicknameEdit.setSelection(nicknameEdit.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.cancel:
            this.dismiss();
            KeyboardUtil.hideKeyboard(getContext(), nicknameEdit);
            break;
        case R.id.confirm:
            // Called before dismiss so the listener reads the field while the dialog is still
            // open.
            confirmListener.onClick(v);
            this.dismiss();
            KeyboardUtil.hideKeyboard(getContext(), nicknameEdit);
            break;
        case R.id.clear_text_button:
            // Clearing fires the text watcher, which sets the length to 0 and hides the clear
            // button.
            nicknameEdit.setText("");
            break;
        }
    }

    public String getNickname() {
        return nicknameEdit.getText().toString().trim();
    }

    /**
     * Makes the current trimmed text the new baseline, so isNicknameChanged is false until the
     * next edit.
     */
    public void saveOriginalNickname() {
        originalNickname = nicknameEdit.getText().toString().trim();
    }

    public int getNicknameLength() {
        return nicknameLength;
    }

    /**
     * Compares trimmed text, so surrounding spaces don't count as a change, e.g. baseline "Ann"
     * and field " Ann " give false.
     */
    public boolean isNicknameChanged() {
        LogUtil.log(
                "TAG",
                "mPreNickName:" + originalNickname + "======"
                        + nicknameEdit.getText().toString().trim());
        boolean changed = !originalNickname.equals(nicknameEdit.getText()
                .toString().trim());
        return changed;
    }
}
