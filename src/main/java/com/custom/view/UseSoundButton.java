/*
 * The view sets its own click listener in the constructor, so callers register a
 * ClickButtonCallback; calling setOnClickListener again would replace the path through
 * ButtonPressed and skip the pulse.
 */
package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A labelled button of the use-sound screen. With the animation on, a tap pulses the button and
 * the callback runs when the pulse ends; with it off the callback runs at once.
 */
public class UseSoundButton extends AppCompatTextView {
    public interface ClickButtonCallback {
        void ButtonClicked();
    }

    private ClickButtonCallback clickButtonCallback;
    /**
     * On by default; setAnimEnabled(false) makes a tap report at once.
     */
    private boolean animEnabled = true;

    public UseSoundButton(Context context) {
        this(context, null);
    }

    public UseSoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ButtonPressed();
            }
        });
    }

    public void setButtonClickCallBack(ClickButtonCallback clickButtonCallback) {
        this.clickButtonCallback = clickButtonCallback;
    }

    public void setAnimEnabled(boolean animEnabled) {
        this.animEnabled = animEnabled;
    }

    private void ButtonPressed() {
        // Without a callback, a tap neither pulses nor reports.
        if (clickButtonCallback == null)
            return;
        if (!animEnabled) {
            clickButtonCallback.ButtonClicked();
            return;
        }
        // Shrinks to 90% around the center over 100 ms, then one reversed repeat grows it back, so
        // the callback comes after about 200 ms.
        ScaleAnimation pulse = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(100);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The field is read when the pulse ends, so a callback swapped in during the pulse
                // is the one that runs.
                clickButtonCallback.ButtonClicked();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(pulse);
    }
}
