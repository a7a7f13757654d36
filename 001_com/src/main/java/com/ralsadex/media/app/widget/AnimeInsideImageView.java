/*
 * An ImageView that starts an entrance animation as soon as it is built, whichever of the three
 * constructors inflation or code uses. Each constructor stores the context first, because
 * playInAnimation loads the animation through it.
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralsadex.media.R;

public class AnimeInsideImageView extends ImageView {

    private Context context;

    public AnimeInsideImageView(Context context) {
        super(context);
        this.context = context;
        playInAnimation();
    }

    public AnimeInsideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        playInAnimation();
    }

    public AnimeInsideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        playInAnimation();
    }

    private void playInAnimation() {
        // loadAnimation creates a new Animation object for each instance, so several of these
        // views never share one animation's timing.
        Animation anime = AnimationUtils.loadAnimation(context, R.drawable.anime_p2lv_footer);
        this.startAnimation(anime);
    }
}
