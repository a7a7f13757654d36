/*
 * Keeps the feedback screen's send control and remaining-character counter in step with the text
 * on every change.
 */
package com.ralsadex.media;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher
    implements TextWatcher
{

    FeedBackTextWatcher(FeedBackAct feedbackact)
    {
        act = feedbackact;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // The text is trimmed before it is measured, so input made only of spaces counts as empty
        // and disables sending. canSend, the text colour and setSendEnabled always change
        // together.
        if (act.contentEdit.getText().toString().trim().length() != 0)
        {
            act.canSend = true;
            act.sendView.setTextColor(Color.parseColor("#FFFFFFFF"));
            act.setSendEnabled(true);
        } else
        {
            act.canSend = false;
            act.sendView.setTextColor(Color.parseColor("#FFAAAAAA"));
            act.setSendEnabled(false);
        }
        
        // Remaining characters out of 300
        if (charsequence != null)
        {
            // Counts untrimmed characters. For example, 12 characters show (288), and more than
            // 300 would give a negative count.
            int l = 300 - charsequence.length();
            act.hintView.setText((new StringBuilder("(")).append(l).append(")").toString());
        }
    }

    final FeedBackAct act;
}
