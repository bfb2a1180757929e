/*
 * Drives the main list after launch and Continue. Tapping a row starts and stops the shared
 * MediaPlayerClass.globalniPlayer, and the row's play indicator and progress bar follow the sound.
 * Ad slots take a native ad before a house ad, the volume bar follows the music stream, and the
 * use button slides the use-sound screen in and out. Each test calls start() first, because that
 * is where activity and list are filled.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.adapters.RandomSounds;
import com.adapters.RingtoneItem;
import com.custom.view.VolumeBar;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    GlavnaActivity activity;
    ListView list;

    void start() {
        activity = AppStart.launchAndContinue();
        list = activity.findViewById(R.id.mainListView);
    }

    /** The on-screen row at that index of the list, after the list has laid out. */
    View row(int index) {
        AppStart.idle(50);
        // getChildAt counts only on-screen rows, so the adapter index is shifted by the first
        // visible position; an index scrolled off screen gives null.
        return list.getChildAt(index - list.getFirstVisiblePosition());
    }

    boolean playing(int index) {
        // The indicator's activated state is what the list uses to mark the row that is playing.
        return row(index).findViewById(R.id.row_play_indicator).isActivated();
    }

    int progress(int index) {
        return ((ProgressBar) row(index).findViewById(R.id.row_progress)).getProgress();
    }

    @Test
    public void tapPlaysTheRowsSoundAndTapAgainStopsIt() {
        start();
        RingtoneItem first = RandomSounds.transSounds.get(0);
        TextView name = row(0).findViewById(R.id.row_sound_name);
        assertEquals(first.getRingtoneName(), name.getText().toString());
        assertSame(activity.tf, name.getTypeface());
        assertFalse(playing(0));
        row(0).performClick();
        assertTrue(MediaPlayerClass.globalniPlayer.isPlaying());
        assertEquals(first.getSoundFileR_ID(), MediaPlayerClass.MediaPlayerlastPlayedR_ID);
        assertTrue(playing(0));
        row(0).performClick();
        // A second tap on the playing row releases the player and clears the static field instead
        // of pausing it.
        assertNull(MediaPlayerClass.globalniPlayer);
        assertFalse(playing(0));
    }

    @Test
    public void switchingProgressAcrossAnAdSlotAndCompletion() {
        start();
        int twoTone = RandomSounds.transSounds.get(2).getSoundFileR_ID();
        // the ad slot at 2 pushes the third sound to index 3
        assertEquals(RingtoneItem.ItemType.MoreApps, ((RingtoneItem) list.getAdapter().getItem(2)).getItemType());
        // returnIndexInList maps a sound's resource to its list index, counting ad slots, so the
        // third sound lands at 3 because of the slot at 2.
        assertEquals(3, activity.ringtonesCustomListAdapter.returnIndexInList(twoTone));
        row(0).performClick();
        // Tapping another row while one plays switches to the new sound, and the first row's
        // indicator and progress return to off and 0.
        row(3).performClick();
        assertEquals(twoTone, MediaPlayerClass.MediaPlayerlastPlayedR_ID);
        assertFalse(playing(0));
        assertTrue(playing(3));
        // The shadow player reports a 1500 ms duration (set in AppStart), so progress has risen at
        // 300 ms and is higher at 800 ms, and by 1800 ms playback has completed and the player is
        // released.
        AppStart.idle(300);
        int early = progress(3);
        AppStart.idle(500);
        assertTrue(early > 0 && progress(3) > early);
        assertEquals(0, progress(0));
        AppStart.idle(1000);
        assertNull(MediaPlayerClass.globalniPlayer);
        assertFalse(playing(3));
        assertEquals(0, progress(3));
    }

    @Test
    public void adSlotShowsTheNativeAdBeforeTheHouseAdAndLeavesItsTapToTheAd() {
        start();
        final View nativeAd = new View(activity), houseAd = new View(activity);
        // Anonymous subclasses replace both managers: the native one returns a view only for
        // position 2, while the house one returns one for any position, so slot 2 gets the native
        // view and slot 6 falls through to the house view.
        activity.nativeAdsManager = new NativeAdsManager(activity, true) {
            @Override
            public View getNativeAdView(int positionInList) {
                return positionInList == 2 ? nativeAd : null;
            }
        };
        activity.houseAdsManager = new HouseAdsManager(activity) {
            @Override
            public View getHouseAdView(int positionInList) {
                return houseAd;
            }
        };
        ViewGroup nativeSlot = (ViewGroup) list.getAdapter().getView(2, null, list);
        assertSame(nativeAd, nativeSlot.getChildAt(0));
        nativeSlot.performClick();
        // Clicking the native slot starts no activity, whereas a house ad's click opens the store.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(houseAd, ((ViewGroup) list.getAdapter().getView(6, null, list)).getChildAt(0));
    }

    @Test
    public void volumeBarSetsMusicVolumeAndKeysAndFocusResyncIt() {
        start();
        AudioManager audio = ((VolumeBar) activity.findViewById(R.id.main_volume_bar)).getAudioManager();
        SeekBar bar = ((VolumeBar) activity.findViewById(R.id.main_volume_bar)).getVolumeSeekBar();
        int before = bar.getProgress();
        // DPAD_RIGHT raises the seek bar by one step, and the bar writes that value to
        // STREAM_MUSIC.
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // A volume change made outside the bar is picked up when the activity handles a volume
        // key, and again when the window regains focus.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(2, bar.getProgress());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        activity.onWindowFocusChanged(true);
        assertEquals(9, bar.getProgress());
    }

    @Test
    public void useButtonOpensUseSoundScreenAndBackOrArrowClosesIt() {
        start();
        View useSoundView = activity.findViewById(R.id.useSoundView);
        TextView title = activity.findViewById(R.id.title);
        row(1).findViewById(R.id.row_use_btn).performClick();
        activity.onBackPressed(); // ignored while the screen slides in
        AppStart.idle(300);
        assertTrue(AppStart.shown(useSoundView));
        assertEquals(RandomSounds.transSounds.get(1).getRingtoneName(), title.getText().toString());
        assertTrue(AppStart.shown(activity.findViewById(R.id.backBtn)));
        activity.onBackPressed();
        AppStart.idle(300);
        assertFalse(AppStart.shown(useSoundView));
        // Closing the screen puts the app name back as the title.
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        row(1).findViewById(R.id.row_use_btn).performClick();
        AppStart.idle(300);
        // The on-screen back arrow closes the screen just as the system back does.
        activity.findViewById(R.id.backBtn).performClick();
        AppStart.idle(300);
        assertFalse(AppStart.shown(useSoundView));
    }
}
