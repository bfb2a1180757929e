/*
 * Builds its content in code, a label and a weighted SeekBar, with no layout file. The bar's range
 * and start position come from AudioManager's music stream, and only drags by the user are written
 * back, so setting progress from code does not change the volume. The bar is read once, at
 * construction; the getters expose the manager and the bar to the host.
 */
package com.custom.view;

import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalridex.classes.R;

/** A seek bar that shows and sets the music stream's volume. */
public class VolumeBar extends LinearLayout {
    private AudioManager audioManager;
    private SeekBar volumeSeekBar;

    public VolumeBar(Context context) {
        this(context, null);
    }

    public VolumeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView label = new TextView(context);
        label.setText(R.string.volume);
        // Padding is in raw pixels, not dp.
        label.setPadding(24, 0, 24, 0);
        addView(label);
        volumeSeekBar = new SeekBar(context);
        // A width of 0 with weight 1 gives the bar all the width the label leaves.
        addView(volumeSeekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser)
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public SeekBar getVolumeSeekBar() {
        return volumeSeekBar;
    }
}
