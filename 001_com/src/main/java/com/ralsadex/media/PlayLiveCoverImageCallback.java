/*
 * Image-load callback that, on success, decodes the file at the path given to its constructor
 * rather than the path passed to onImageLoaded. It sets the result as the anchor avatar. Failures
 * are ignored.
 */
package com.ralsadex.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralsadex.media.app.callback.ImageLoadCallback;

class PlayLiveCoverImageCallback implements ImageLoadCallback {


    final PlayLiveActivity activity;
    private final String imagePath;

    PlayLiveCoverImageCallback(PlayLiveActivity activityRef, String path) {
        activity = activityRef;
        imagePath = path;
    }

    @Override
    public void onImageLoaded(String url, String path) {
        // decodeFile returns null for an unreadable file, and setImageBitmap(null) then clears the
        // avatar.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        activity.anchorAvatar.setImageBitmap(bitmap);
    }

    @Override
    public void onImageFailed(String url, String path) {

    }
}
