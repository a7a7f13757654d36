/*
 * A SpannableString with chainable helpers that color or resize a range given as start and length,
 * doing nothing when the range runs past the end of the text.
 */
package com.ralsadex.media.app.widget;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class StyledText extends SpannableString {
    
    public StyledText(CharSequence charsequence) {
        super(charsequence);
    }
    
    public StyledText setColor(int i, int j, int color, String s) {
        // The span covers [i, i + j). On "Hello", (2, 3) styles "llo", while (3, 3) needs 6
        // characters and is skipped; a non-empty hex string wins over the int color.
        if (this.length() >= i+j) {
            if (!TextUtils.isEmpty(s)) {
            this.setSpan(new ForegroundColorSpan(Color.parseColor(s)), i, i+j, 		Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
            this.setSpan(new ForegroundColorSpan(color), i, i+j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }
    
    public StyledText setSize(int i, int j, float f, int k, boolean b) {
        if (this.length() >= i+j) {
            // A positive relative factor wins. Otherwise a positive k sets an absolute size, in dp
            // when b is true and in pixels when it is false.
            if (f > 0.0f) {
            this.setSpan(new RelativeSizeSpan((float) f), i, i+j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (k > 0) {
            this.setSpan(new AbsoluteSizeSpan(k, b), i, i+j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

}
