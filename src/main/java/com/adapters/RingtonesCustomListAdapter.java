package com.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.helper.nativeads.NativeAdsManager;

import java.util.ArrayList;

public class RingtonesCustomListAdapter extends BaseAdapter {
    public interface RingtoneCustomAdapterInterface {
        void ItemHeightWidthCalculated(int customContentLayoutMinimumHeight, int widthContentLayout);

        NativeAdsManager ReturnNativeAdsManager();

        HouseAdsManager ReturnHouseAdmanager();

        void RingtonesAdapterElementClicked(RingtoneItem clickedRingtoneItem, boolean useSoundButtonClicked, int clickedSoundMediaPlayerState);
    }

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
    ArrayList<RingtoneItem> items;

    public RingtonesCustomListAdapter(Activity activity) {
        this.activity = activity;
        items = new ArrayList<>(RandomSounds.transSounds);
    }

    public void setRingtoneCustomAdapterInterface(RingtoneCustomAdapterInterface ringtoneCustomAdapterInterface) {
        this.ringtoneCustomAdapterInterface = ringtoneCustomAdapterInterface;
    }

    public MediaPlayerState getMediaPlayerState() {
        return mediaPlayerState;
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setText(items.get(position).getRingtoneName());
        row.setPadding(32, 32, 32, 32);
        return row;
    }
}
