/*
 * Shows one image full screen in portrait, taking its URL from the "imgUrl" intent extra, and lets
 * the user save it to the gallery. The download button's click handler and the Glide listener
 * share three flags. The listener marks the bitmap as loaded. A click either saves the shown
 * bitmap at once or, if loading is still running, records a pending request. The listener carries
 * out that pending request when the bitmap arrives, and after one save further clicks only repeat
 * the toast.
 */
package com.jaltalor.jinantimes.improve.photo;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.utils.ImageUrls;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.glide.GlideApp;
import com.github.chrisbanes.photoview.PhotoView;

public class PhotoActivity extends AppCompatActivity {
    String imgUrl;
    /**
     * imgLoadType turns true once Glide delivers the bitmap, imgDownloadType records a save asked
     * for before that, and imgDownloadComplete stops the same image from being saved a second
     * time.
     */
    boolean imgLoadType, imgDownloadType, imgDownloadComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_photo);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        imgUrl = getIntent().getStringExtra("imgUrl");
        // A missing extra becomes the empty string so the load below always receives a non-null
        // model.
        if (imgUrl == null)
            imgUrl = "";
        final PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        ImageView iv_download = (ImageView) findViewById(R.id.iv_load);
        final ProgressBar pb_progress = (ProgressBar) findViewById(R.id.pb_progress);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once the image has been saved, a click only repeats the toast instead of writing
                // another copy.
                if (!imgDownloadComplete) {
                    if (imgLoadType) {
                        // This branch is only reached after onResourceReady has run, so the
                        // drawable read here is the loaded bitmap and not the placeholder.
                        Bitmap bm = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                        ImageUrls.saveImageToGallery(PhotoActivity.this, bm);
                        SimplexToast.showShort(PhotoActivity.this, R.string.saved_to_the_system_album);
                        imgDownloadComplete = true;
                    } else {
                        // Image not loaded yet: save it once loading finishes
                        imgDownloadType = true;
                    }
                } else {
                    SimplexToast.showShort(PhotoActivity.this, R.string.saved_to_the_system_album);
                }
            }
        });
        // The request is only started on the main thread, and any exception thrown while building
        // it is printed instead of ending the activity.
        if (Util.isOnMainThread()) {
            try {
                GlideApp.with(this)
                        .asBitmap()
                        .load(imgUrl)
                        .centerInside()
                        .placeholder(R.mipmap.image_default)
                        .error(R.mipmap.image_default)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                pb_progress.setVisibility(View.GONE);
                                // Returning false lets Glide go on to show the error drawable in
                                // the PhotoView.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                pb_progress.setVisibility(View.GONE);
                                imgLoadType = true;
                                // Completes a save the user asked for while the image was still
                                // loading; the complete flag keeps a later click from saving it
                                // again.
                                if (imgDownloadType && !imgDownloadComplete) {
                                    ImageUrls.saveImageToGallery(PhotoActivity.this, resource);
                                    SimplexToast.showShort(PhotoActivity.this, R.string.saved_to_the_system_album);
                                    imgDownloadComplete = true;
                                }
                                // Returning false leaves Glide to put the bitmap into photoView as
                                // usual.
                                return false;
                            }
                        })
                        .into(photoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
