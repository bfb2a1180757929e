/*
 * Feeds a ListView with a copy of RandomSounds.transSounds into which ad placeholders are inserted
 * at AD_POSITIONS_IN_LIST, giving two row types: sound rows and ad slots. Sound rows show the
 * name, mark the sound that MediaPlayerState calls active, and send taps on the row or its use
 * button to the host through RingtoneCustomAdapterInterface, together with the playing state. Ad
 * slots take a native ad view from the host's NativeAdsManager, else a house ad from its
 * HouseAdsManager. The interface must be set before any row is built or tapped, since getView and
 * AdSlotView call it without a null check.
 */
package com.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;

import java.util.ArrayList;

public class RingtonesCustomListAdapter extends BaseAdapter {
    public interface RingtoneCustomAdapterInterface {
        void ItemHeightWidthCalculated(int customContentLayoutMinimumHeight, int widthContentLayout);

        NativeAdsManager ReturnNativeAdsManager();

        HouseAdsManager ReturnHouseAdmanager();

        /**
         * useSoundButtonClicked is true only for the use button; clickedSoundMediaPlayerState is 1
         * when the tapped sound is the playing one, and 0 for a house ad tap.
         */
        void RingtonesAdapterElementClicked(RingtoneItem clickedRingtoneItem, boolean useSoundButtonClicked, int clickedSoundMediaPlayerState);
    }

    /**
     * Records which sound the player is on and is kept by the host through getMediaPlayerState; -1
     * with an inactive player means none. Rows show a change only when they are rebuilt.
     */
    public static class MediaPlayerState {
        private boolean playerActive = false;
        private int activesoundFileR_ID = -1;

        public boolean isPlayerActive() {
            return playerActive;
        }

        public void setPlayerActive(boolean playerActive) {
            this.playerActive = playerActive;
        }

        public int getActivesoundFileR_ID() {
            return activesoundFileR_ID;
        }

        public void setActivesoundFileR_ID(int activesoundFileR_ID) {
            this.activesoundFileR_ID = activesoundFileR_ID;
        }
    }

    /** Where the list's ad slots (items of type MoreApps) stand. */
    public static final int[] AD_POSITIONS_IN_LIST = {2, 6};
    Activity activity;
    RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface;
    MediaPlayerState mediaPlayerState = new MediaPlayerState();
    /**
     * The sounds plus the ad placeholders; every position used by getView, getItemViewType and
     * returnIndexInList indexes this list, not RandomSounds.transSounds.
     */
    ArrayList<RingtoneItem> items;

    public RingtonesCustomListAdapter(Activity activity) {
        this.activity = activity;
        // Copies the table so the placeholders never enter RandomSounds.transSounds; a later
        // init_transSounds does not change this adapter.
        items = new ArrayList<>(RandomSounds.transSounds);
        // Positions are applied in ascending order on the growing list, so each one counts the
        // slots already inserted: with 10 sounds a slot goes in at index 2, then another at index
        // 6, leaving 12 items. A position past the end is skipped: with 4 sounds, index 2 gives 5
        // items, then 6 > 5 is skipped; with 1 sound neither fits.
        for (int position : AD_POSITIONS_IN_LIST)
            if (position <= items.size())
                items.add(position, new RingtoneItem(null, null, -1, RingtoneItem.ItemType.MoreApps));
    }

    public void setRingtoneCustomAdapterInterface(RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface) {
        this.ringtoneCustomAdapterInterface = ringtoneCustomAdapterInterface;
    }

    public MediaPlayerState getMediaPlayerState() {
        return mediaPlayerState;
    }

    /**
     * A linear search that returns the first row holding that raw id, or -1; placeholders carry
     * -1, so a call with -1 matches the first ad slot when one exists.
     */
    public int returnIndexInList(int rawId) {
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getSoundFileR_ID() == rawId)
                return i;
        return -1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two recycling pools mean a sound row's view is never handed to an ad slot as
        // convertView, which keeps the FrameLayout cast in getView valid; getItemViewType must
        // return only 0 or 1.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType() == RingtoneItem.ItemType.MoreApps ? 1 : 0;
    }

    /** The state reported with a row's clicks: 1 when its sound is the one playing, else 0. */
    int PlayingState(RingtoneItem item) {
        return mediaPlayerState.isPlayerActive() && mediaPlayerState.getActivesoundFileR_ID() == item.getSoundFileR_ID() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RingtoneItem item = items.get(position);
        // Ad slots return early; their convertView can only come from AdSlotView because they have
        // their own view type.
        if (getItemViewType(position) == 1)
            return AdSlotView(position, item, (FrameLayout) convertView);
        // A recycled row keeps its old listeners and state, so every field below is set again for
        // this item.
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.ringtone_list_item, parent, false);
        TextView name = (TextView) row.findViewById(R.id.row_sound_name);
        // The cast requires the adapter to be created with a GlavnaActivity; tf is that activity's
        // loaded Typeface.
        name.setTypeface(((GlavnaActivity) activity).tf);
        name.setText(item.getRingtoneName());
        boolean playing = PlayingState(item) == 1;
        // setActivated lets the layout's state drawables mark the playing row.
        row.findViewById(R.id.row_play_indicator).setActivated(playing);
        // The playing row's bar is moved by MediaPlayerClass; the others rest at 0.
        if (!playing)
            ((ProgressBar) row.findViewById(R.id.row_progress)).setProgress(0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PlayingState is read at tap time, not when the row was built, so the state sent
                // matches the player even if the row has not been redrawn since.
                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(item, false, PlayingState(item));
            }
        });
        row.findViewById(R.id.row_use_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(item, true, PlayingState(item));
            }
        });
        return row;
    }

    /** An ad slot: the native ad, else the house ad (a tap opens more apps), else an empty row. */
    View AdSlotView(int position, final RingtoneItem item, FrameLayout slot) {
        if (slot == null)
            slot = new FrameLayout(activity);
        // A recycled slot may still hold an earlier ad view and a house-ad click listener; both
        // are cleared before it is filled again.
        slot.removeAllViews();
        slot.setOnClickListener(null);
        View ad = ringtoneCustomAdapterInterface.ReturnNativeAdsManager().getNativeAdView(position);
        // The house ad is asked for only when no native ad is loaded, and only the house ad gets a
        // slot click listener, which reports the MoreApps item with state 0.
        if (ad == null && (ad = ringtoneCustomAdapterInterface.ReturnHouseAdmanager().getHouseAdView(position)) != null)
            slot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ringtoneCustomAdapterInterface.RingtonesAdapterElementClicked(item, false, 0);
                }
            });
        if (ad != null) {
            // addView throws when a view already has a parent, so any parent is dropped first.
            if (ad.getParent() != null)
                ((ViewGroup) ad.getParent()).removeView(ad);
            slot.addView(ad);
        }
        // With neither ad, the slot is returned as an empty FrameLayout.
        return slot;
    }
}
