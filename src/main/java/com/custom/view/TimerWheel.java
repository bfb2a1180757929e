/*
 * Slides a NumberPicker panel in and out; each picker index pairs a display text from one res
 * array with a delay in seconds from another array at the same index. Set hides the panel and
 * passes both values to the callback, while Cancel only hides it. isActive and animInProgress let
 * the host tell whether the panel is showing or still moving.
 */
package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import com.dalridex.classes.R;

/** A wheel of fixed delays at the bottom of the use-sound screen; Set hands the picked one on. */
public class TimerWheel extends RelativeLayout {
    public interface ClickCallbackTimerWheel {
        void TimerWheelSetCommandClicked(int secondsFromNow, String whentOff);
    }

    ClickCallbackTimerWheel clickCallback;
    NumberPicker picker;
    /**
     * true from the start of a slide until its end.
     */
    boolean animInProgress = false;

    public TimerWheel(Context context) {
        this(context, null);
    }

    public TimerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starts hidden and appears only through ShowWheelTimer(true).
        setVisibility(GONE);
        inflate(context, R.layout.timer_wheel, this);
        // The two arrays must be parallel: the picker's range follows the texts and its value
        // indexes both, so a shorter seconds array throws ArrayIndexOutOfBoundsException on Set,
        // and an empty texts array makes setMaxValue(-1) throw.
        final String[] whenTexts = getResources().getStringArray(R.array.timer_delays_when);
        final int[] seconds = getResources().getIntArray(R.array.timer_delays_seconds);
        picker = (NumberPicker) findViewById(R.id.timer_wheel_picker);
        picker.setMinValue(0);
        picker.setMaxValue(whenTexts.length - 1);
        picker.setDisplayedValues(whenTexts);
        // Stops at the first and last delay instead of wrapping around.
        picker.setWrapSelectorWheel(false);
        findViewById(R.id.timer_wheel_set).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the hide does not touch the picker, so the values read next are still
                // the choice that was showing.
                ShowWheelTimer(false);
                if (clickCallback != null)
                    clickCallback.TimerWheelSetCommandClicked(seconds[picker.getValue()], whenTexts[picker.getValue()]);
            }
        });
        findViewById(R.id.timer_wheel_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowWheelTimer(false);
            }
        });
    }

    public void setClickCallback(ClickCallbackTimerWheel clickCallback) {
        this.clickCallback = clickCallback;
    }

    /** Slides the wheel up into view, or down and out; it stays visible until the slide ends. */
    public void ShowWheelTimer(final boolean show) {
        // Set before the view turns visible, so a check during the slide sees it moving.
        animInProgress = true;
        setVisibility(VISIBLE);
        // Y offsets are fractions of the view's own height: showing moves from one full height
        // lower (1) to its place (0), and hiding does the reverse; X stays at 0.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? 1 : 0, Animation.RELATIVE_TO_SELF, show ? 0 : 1);
        slide.setDuration(250);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a hide ends in GONE; the animation does not move the view itself, so
                // without this the panel would jump back into place after sliding out.
                if (!show)
                    setVisibility(GONE);
                animInProgress = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(slide);
    }

    public boolean isActive() {
        // Also true during a hide slide, since visibility turns GONE only when the slide ends.
        return getVisibility() == VISIBLE;
    }

    public boolean animInProgress() {
        return animInProgress;
    }
}
