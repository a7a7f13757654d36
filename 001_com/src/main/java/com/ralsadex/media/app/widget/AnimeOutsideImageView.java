/*
 * An ImageView that starts an exit animation as soon as it is built, through any of its three
 * constructors. The context is stored before playOutAnimation runs, because that method loads the
 * animation resource through it.
 */
package com.ralsadex.media.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralsadex.media.R;

public class AnimeOutsideImageView extends ImageView {

    private Context context;

    public AnimeOutsideImageView(Context context) {
        super(context);
        this.context = context;
        playOutAnimation();
    }

    public AnimeOutsideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        playOutAnimation();
    }

    public AnimeOutsideImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        playOutAnimation();
    }

    private void playOutAnimation() {
        // Each instance loads its own Animation object; startAnimation begins it right away, even
        // before the view is laid out.
        Animation anime = AnimationUtils.loadAnimation(context, R.drawable.anime_p2lv_footer3);
        this.startAnimation(anime);

    }

}
