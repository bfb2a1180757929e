package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalridex.classes.R;

/**
 * The start screen: it covers the app while the start-up runs, then offers Continue, which hides
 * it and tells the listener.
 */
public class LoaderView extends RelativeLayout {
    public interface OnContinueClickListener {
        void ContinueButtonClicked();
    }

    /** As long as GlavnaActivity's start-up, after which the list is filled. */
    static final int LOADING_TIME = 5000;
    OnContinueClickListener onContinueClickListener;
    View progress, continueBtn;
    /**
     * Runs LOADING_TIME after ShowLoader, swapping the spinner for Continue.
     */
    Runnable showContinue = new Runnable() {
        @Override
        public void run() {
            progress.setVisibility(INVISIBLE);
            continueBtn.setVisibility(VISIBLE);
        }
    };

    public LoaderView(Context context) {
        this(context, null);
    }

    public LoaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.loader_view, this);
        setBackgroundResource(R.color.headerColor);
        // Clickable, so touches stop here and do not reach the views underneath while the loader
        // covers them.
        setClickable(true);
        progress = findViewById(R.id.loader_progress);
        continueBtn = findViewById(R.id.loader_continue_btn);
        continueBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loader hides before the listener runs.
                setVisibility(GONE);
                if (onContinueClickListener != null)
                    onContinueClickListener.ContinueButtonClicked();
            }
        });
    }

    public void setOnContinueClickListener(OnContinueClickListener onContinueClickListener) {
        this.onContinueClickListener = onContinueClickListener;
    }

    public void ShowLoader() {
        setVisibility(VISIBLE);
        progress.setVisibility(VISIBLE);
        continueBtn.setVisibility(INVISIBLE);
        postDelayed(showContinue, LOADING_TIME);
    }

    /**
     * Leaving the app while it loads starts the loading time anew, so Continue never comes before
     * the start-up has filled the list and built the exit prompt.
     */
    public void onPause() {
        // Drops the pending swap so that at most one stays posted.
        removeCallbacks(showContinue);
        // Only while still loading. Once Continue shows, pausing leaves it in place.
        if (getVisibility() == VISIBLE && continueBtn.getVisibility() != VISIBLE)
            postDelayed(showContinue, LOADING_TIME);
    }
}
