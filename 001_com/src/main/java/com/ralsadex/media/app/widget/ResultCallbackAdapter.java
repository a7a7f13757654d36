package com.ralsadex.media.app.widget;

import com.ralsadex.media.app.net.RequestListener;

/**
 * onFailure passes only its second argument to the owner as the failure text. onSuccess ignores
 * both arguments.
 */
class ResultCallbackAdapter implements RequestListener {
    final AuthorHeaderView owner;

    ResultCallbackAdapter(AuthorHeaderView tempheaderview) {
        this.owner = tempheaderview;
    }

    @Override
    public void onFailure(String str, String str2) {
        this.owner.onFollowFailed(str2);
    }

    @Override
    public void onSuccess(String str, String str2) {
        this.owner.onFollowSuccess();
    }
}
