/*
 * Shows a wrap-around carousel of drawable resources in three image views inflated from a layout:
 * the current image plus its neighbour on each side. A horizontal swipe, measured from touch-down
 * to touch-up, moves the shared index back or forward, and updateImages then refreshes all three
 * views from the list. setImageList must be given a non-empty list before any swipe, since the
 * step methods read the list size.
 */
package com.telvirex.app.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvirex.R;

import java.util.List;

public class ImageSliderView extends FrameLayout {

    private ImageView currentImageView;
    private ImageView prevImageView;
    private ImageView nextImageView;
    private List<Integer> imageList;
    /**
     * Position in imageList of the image in currentImageView; reset to 0 whenever a new list is
     * set.
     */
    private int currentImageIndex = 0;

    public ImageSliderView(Context context) {
        super(context);
        init();
    }

    public ImageSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_image_slider, this);

        currentImageView = findViewById(R.id.currentImageView);
        prevImageView = findViewById(R.id.prevImageView);
        nextImageView = findViewById(R.id.nextImageView);

        setOnTouchListener(new OnTouchListener() {
            // X position recorded on touch-down and held by the listener until the matching
            // touch-up.
            private float startX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        // Consuming the down event is what lets this view receive the later up
                        // event.
                        return true;
                    case MotionEvent.ACTION_UP:
                        float endX = event.getX();
                        // A positive delta (finger moved right) goes back and a negative one goes
                        // forward, so down at 300 and up at 120 gives -180 and shows the next
                        // image; a zero delta changes nothing.
                        float deltaX = endX - startX;
                        if (deltaX > 0) {
                            showPreviousImage();
                        } else if (deltaX < 0) {
                            showNextImage();
                        }
                        return true;
                }
                return false;
            }
        });
    }

    public void setImageList(List<Integer> imageList) {
        this.imageList = imageList;
        currentImageIndex = 0;
        if (imageList != null && !imageList.isEmpty()) {
            currentImageView.setImageResource(imageList.get(0));
            // Load the initial images for prevImageView and nextImageView
            prevImageView.setImageResource(imageList.get(imageList.size() - 1));
            // With one image all three views show it; with two, prev and next both show index 1.
            nextImageView.setImageResource(imageList.get(imageList.size() > 1 ? 1 : 0));
        }
    }

    private void showPreviousImage() {
        // Wraps from the first image to the last, so index 0 in a list of 4 becomes 3.
        int prevIndex = currentImageIndex > 0 ? currentImageIndex - 1 : imageList.size() - 1;
        currentImageIndex = prevIndex;
        updateImages();
    }

    private void showNextImage() {
        // Wraps from the last image back to the first, so index 3 in a list of 4 becomes 0.
        int nextIndex = currentImageIndex < imageList.size() - 1 ? currentImageIndex + 1 : 0;
        currentImageIndex = nextIndex;
        updateImages();
    }

    private void updateImages() {
        currentImageView.setImageResource(imageList.get(currentImageIndex));
        // Neighbours wrap the same way as the step methods, so each side view shows the image one
        // more swipe would bring in.
        int prevImageIndex = currentImageIndex == 0 ? imageList.size() - 1 : currentImageIndex - 1;
        int nextImageIndex = currentImageIndex == imageList.size() - 1 ? 0 : currentImageIndex + 1;
        prevImageView.setImageResource(imageList.get(prevImageIndex));
        nextImageView.setImageResource(imageList.get(nextImageIndex));
    }
}
