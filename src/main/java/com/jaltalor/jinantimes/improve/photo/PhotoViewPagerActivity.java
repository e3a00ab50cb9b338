/*
 * Shows several images in a swipeable pager that wraps around, with a row of dots marking the
 * current image, and lets each page save its image to the gallery. show() picks the screen: two or
 * more URLs open this pager at the given index, exactly one opens PhotoActivity, and null or empty
 * opens nothing. The adapter reports a huge page count and maps each page position to an image by
 * position modulo the list size. Load and save state sits in three maps keyed by URL and shared by
 * all pages, using the same pending-save scheme as PhotoActivity plus a per-page loaded flag.
 */
package com.jaltalor.jinantimes.improve.photo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;
import com.jaltalor.jinantimes.R;
import com.jaltalor.jinantimes.utils.ImageUrls;
import com.jaltalor.jinantimes.utils.SimplexToast;
import com.jaltalor.jinantimes.utils.glide.GlideApp;
import com.github.chrisbanes.photoview.OnViewTapListener;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoViewPagerActivity extends AppCompatActivity {
    List<String> imgUrl;
    /**
     * Keyed by image URL, so every page position that wraps to the same URL shares one load and
     * save state; a missing key counts as false.
     */
    Map<String, Boolean> imgLoadType, imgDownloadComplete, imgDownloadType;
    int index;
    TextView textView;

    public static void show(Context context, List<String> imgUrl, int index) {
        if (imgUrl != null && imgUrl.size() > 1) {
            Intent intent = new Intent(context, PhotoViewPagerActivity.class);
            // The list is cast to ArrayList because it travels as a string array list extra.
            intent.putStringArrayListExtra("list", (ArrayList<String>) imgUrl);
            intent.putExtra("index", index);
            context.startActivity(intent);
        } else if (imgUrl != null && !imgUrl.isEmpty()) {
            Intent intent = new Intent(context, PhotoActivity.class);
            intent.putExtra("imgUrl", imgUrl.get(0));
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        imgUrl = getIntent().getStringArrayListExtra("list");
        index = getIntent().getIntExtra("index", 0);
        if (imgUrl == null)
            imgUrl = new ArrayList<>();
        imgLoadType = new HashMap<>();
        imgDownloadType = new HashMap<>();
        imgDownloadComplete = new HashMap<>();
        textView = (TextView) findViewById(R.id.tv_num);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        SamplePagerAdapter adapter = new SamplePagerAdapter(imgUrl, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Adapter positions run far past the list, so the modulo turns them back into an
                // image index for the dots.
                setText(position % imgUrl.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Start in the middle of the "infinite" pager, aligned to the requested image
        int temp = Integer.MAX_VALUE / 2;
        // Starting near Integer.MAX_VALUE / 2 leaves room to swipe both ways, and subtracting temp
        // % size gives a multiple of size so the page lands on image index. With 4 images and
        // index 2, temp is 1073741823 and temp % 4 is 3, so the item is 1073741820 + 2 =
        // 1073741822, and 1073741822 % 4 = 2.
        viewPager.setCurrentItem(temp - temp % imgUrl.size() + index);
        // index is already a list index here, so it draws the starting dots without the modulo.
        setText(index);
    }

    /**
     * Builds one HTML dot per image, white at position and dark grey elsewhere, each padded with
     * two non-breaking spaces on both sides. For 3 images and position 1 the row reads dark,
     * white, dark; a position outside 0 to size-1 leaves every dot dark.
     */
    public void setText(int position) {
        String str = "";
        for (int i = 0; i < imgUrl.size(); i++) {
            if (i == position) {
                str += "&#160;&#160;<font color='#ffffff'><small>●</small></font>&#160;&#160;";
            } else {
                str += "&#160;&#160;<font color='#343434'><small>●</small></font>&#160;&#160;";
            }
        }
        textView.setText(Html.fromHtml(str));
    }

    class SamplePagerAdapter extends PagerAdapter {
        List<String> imgUrls;
        Context mContext;

        public SamplePagerAdapter(List<String> imgUrl, Context mContext) {
            imgUrls = imgUrl;
            this.mContext = mContext;
        }

        @Override
        public int getCount() {
            // Reported as Integer.MAX_VALUE so swiping never reaches an end, while instantiateItem
            // wraps each position with the modulo.
            return Integer.MAX_VALUE;
        }

        /**
         * One listener is shared by every page, so a tap on any image closes the activity.
         */
        private OnViewTapListener exit = new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        };

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(PhotoViewPagerActivity.this).inflate(R.layout.item_photo, null);
            final PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
            ImageView iv_download = (ImageView) view.findViewById(R.id.iv_load);
            final ProgressBar pb_progress = (ProgressBar) view.findViewById(R.id.pb_progress);
            pb_progress.setVisibility(View.VISIBLE);
            // Set once this page's own load has finished.
            final boolean[] pageLoaded = new boolean[1];
            iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Missing map entries count as false, which is why each get is null-checked
                    // before its Boolean is unboxed.
                    boolean isLoad = false;
                    if (imgLoadType.get(imgUrls.get(position % imgUrls.size())) != null)
                        isLoad = imgLoadType.get(imgUrls.get(position % imgUrls.size())) && pageLoaded[0];
                    boolean isComplete = false;
                    if (imgDownloadComplete.get(imgUrls.get(position % imgUrls.size())) != null)
                        isComplete = imgDownloadComplete.get(imgUrls.get(position % imgUrls.size()));
                    if (!isComplete) {
                        if (isLoad) {
                            Bitmap bm = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
                            ImageUrls.saveImageToGallery(PhotoViewPagerActivity.this, bm);
                            SimplexToast.showShort(PhotoViewPagerActivity.this, R.string.saved_to_the_system_album);
                            imgDownloadComplete.put(imgUrls.get(position % imgUrls.size()), true);
                        } else {
                            // Image not loaded yet: save it once loading finishes
                            imgDownloadType.put(imgUrls.get(position % imgUrls.size()), true);
                        }
                    } else {
                        SimplexToast.showShort(PhotoViewPagerActivity.this, R.string.saved_to_the_system_album);
                    }
                }
            });
            photoView.setOnViewTapListener(exit);
            if (Util.isOnMainThread()) {
                try {
                    GlideApp.with(mContext)
                            .asBitmap()
                            .load(imgUrls.get(position % imgUrls.size()))
                            .centerInside()
                            .placeholder(R.mipmap.image_default)
                            .error(R.mipmap.image_default)
                            .listener(new RequestListener<Bitmap>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                    pb_progress.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                    pb_progress.setVisibility(View.GONE);
                                    // Marks the URL as loaded for all pages, but only this page as
                                    // ready to save straight from its view.
                                    imgLoadType.put(imgUrls.get(position % imgUrls.size()), true);
                                    pageLoaded[0] = true;
                                    boolean isDown = false;
                                    if (imgDownloadType.get(imgUrls.get(position % imgUrls.size())) != null)
                                        isDown = imgDownloadType.get(imgUrls.get(position % imgUrls.size()));
                                    boolean isComplete = false;
                                    if (imgDownloadComplete.get(imgUrls.get(position % imgUrls.size())) != null)
                                        isComplete = imgDownloadComplete.get(imgUrls.get(position % imgUrls.size()));
                                    // Finishes a save that was requested on any page showing this
                                    // URL before a bitmap was ready; the complete flag keeps other
                                    // pages of the same URL from saving it again.
                                    if (isDown && !isComplete) {
                                        ImageUrls.saveImageToGallery(PhotoViewPagerActivity.this, resource);
                                        SimplexToast.showShort(PhotoViewPagerActivity.this, R.string.saved_to_the_system_album);
                                        imgDownloadComplete.put(imgUrls.get(position % imgUrls.size()), true);
                                    }
                                    return false;
                                }
                            })
                            .into(photoView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The inflated view itself serves as the page key, which is why isViewFromObject
            // compares by identity and destroyItem removes the object as a View.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
