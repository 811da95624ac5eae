/*
 * Cycles images on an ImageView through the main-thread handler, using either drawable resource
 * IDs set as the background or bitmaps looked up by URL key in the memory cache and set as the
 * image. Each constructor shows the first frame at once. start() posts one runnable that reposts
 * itself and advances a shared index every delayMillis. It keeps going until stop() clears
 * mShouldRun or the soft reference to the view is cleared, and then it notifies the stop listener.
 */
package com.bg.adsdk.common.hepler;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.bg.adsdk.common.standby.BGOnAnimationStateListener;
import com.bg.sdk.common.BGSession;
import com.bg.sdk.common.helper.BGImageLruCacheHelper;

import java.lang.ref.SoftReference;

public class BGFramesAnimationHelper {

    private int mFrames[]; // Animation Frames
    /**
     * Starts at -1 so the first advance yields index 0, which means the first tick shows again the
     * frame the constructor already set.
     */
    private int mIndex; // current frame
    private boolean mShouldRun; // true if the animation should continue running. Used to stop the animation
    private boolean mIsRunning; // true if the animation thread is running. Handler is not thread safe.
    private SoftReference<ImageView> mSoftReferenceImageView; // Used to prevent holding ImageView when it should be dead.
    private int mDelayMillis;
    private Bitmap mBitmap = null;
    private BitmapFactory.Options mBitmapOptions;

    private boolean isOnlineResource;
    private String[] imgUrls;
    private ImageView imageView;
    private BGOnAnimationStateListener mOnAnimationStoppedListener;
    public BGFramesAnimationHelper(ImageView imageView, int[] frames, int delayMillis) {
        this.mFrames = frames;
        mIndex = -1;
        mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
        mShouldRun = false;
        mIsRunning = false;
        mDelayMillis = delayMillis;
        this.imageView = imageView;
        // frames must hold at least one entry, because index 0 is read here.
        this.imageView.setBackgroundResource(mFrames[0]);
    }

    public BGFramesAnimationHelper(ImageView imageView, String[] imgUrls, int delayMillis){
        this.imgUrls = imgUrls;
        mIndex = -1;
        mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
        mShouldRun = false;
        mIsRunning = false;
        mDelayMillis = delayMillis;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        this.imageView = imageView;
        isOnlineResource = true;
        // Reads the in-memory cache by URL key, so imgUrls must hold at least one entry.
        Bitmap bitmap = BGImageLruCacheHelper.getInstance().getBitmapFromMemory(imgUrls[0]);
        this.imageView.setImageBitmap(bitmap);

    }


    /**
     * Gets the next frame of the animation
     *
     * @return ID of the drawable of the frame
     */
    private int getNext() {
        // Wraps around: with 3 frames the index runs 0, 1, 2, 0, and so on.
        mIndex++;
        if (mIndex >= mFrames.length) mIndex = 0;
        return mFrames[mIndex];
    }

    private String getNextKey(){
        mIndex++;
        if (mIndex >= imgUrls.length) mIndex = 0;
        return imgUrls[mIndex];
    }

    /**
     * Starts or resumes the animation
     */
    synchronized public void start() {
        mShouldRun = true;
        // If a loop has already marked itself running, only mShouldRun is set again and no second
        // runnable is posted.
        if (mIsRunning) return;

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                ImageView imageView = mSoftReferenceImageView.get();
                // The stop check runs at the top of each tick, so after stop() the current frame
                // stays and the loop ends on the next tick, at most mDelayMillis later.
                if (!mShouldRun || imageView == null) {
                    mIsRunning = false;
                    if(mOnAnimationStoppedListener!=null){
                        mOnAnimationStoppedListener.onAnimateState();
                    }
                    return;
                }
                mIsRunning = true;
                // The next tick is scheduled before drawing, so the timing holds while the view is
                // hidden. Hidden ticks neither draw nor advance the index.
                BGSession.getMainHandler().postDelayed(this, mDelayMillis);

                if (imageView.isShown()) {
                    if(isOnlineResource){
                        String key = getNextKey();
                        Bitmap bitmap = BGImageLruCacheHelper.getInstance().getBitmapFromMemory(key);
                        imageView.setImageBitmap(bitmap);
                    }else {
                        int imageRes = getNext();
                        imageView.setBackgroundResource(imageRes);
                    }
                }
            }
        };

        BGSession.getMainHandler().post(runnable);
    }

    /**
     * Stops the animation
     */
    synchronized public void stop() {
        // Only sets the flag: the posted runnable sees it on its next tick and then fires the stop
        // listener.
        mShouldRun = false;
    }

    public void onDestroy(){
        if(mBitmap!=null){
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void setOnAnimationStoppedListener(BGOnAnimationStateListener listener){
        this.mOnAnimationStoppedListener = listener;
    }

    public ImageView getView(){
        return this.imageView;
    }
}
