package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TimerWheel extends RelativeLayout {
    public interface ClickCallbackTimerWheel {
        void TimerWheelSetCommandClicked(int secondsToSubtractToNow, String whentOff);
    }

    ClickCallbackTimerWheel clickCallback;

    public TimerWheel(Context context) {
        this(context, null);
    }

    public TimerWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setClickCallback(ClickCallbackTimerWheel clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void ShowWheelTimer(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public boolean isActive() {
        return getVisibility() == VISIBLE;
    }

    public boolean animInProgress() {
        return false;
    }
}
