/*
 * Adds an indeterminate progress bar, hidden at first, to the activity's content frame, centred
 * above the other views. After that, show() and hide() only change its visibility, so one instance
 * serves any number of show and hide calls.
 */
package com.peldeDor.others;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * An indeterminate progress bar centred over the activity's content, hidden until show().
 */
public class ProgressBarHandler {
    private final ProgressBar mProgressBar;

    public ProgressBarHandler(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        mProgressBar = new ProgressBar(activity);
        mProgressBar.setIndeterminate(true);
        mProgressBar.setVisibility(View.GONE);
        // Added last, so it draws over the views already in the frame, and the layout params
        // centre it in that frame.
        content.addView(mProgressBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mProgressBar.setVisibility(View.GONE);
    }
}
