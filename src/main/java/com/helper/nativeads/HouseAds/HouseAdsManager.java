package com.helper.nativeads.HouseAds;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.adapters.RingtonesCustomListAdapter;
import com.dalridex.classes.R;
import com.moreapps.helper.MoreAppsHelper;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;

/** House ads for the maker's apps from the more-apps feed, in the list's ad slots no native ad took. */
public class HouseAdsManager {
    public interface HouseAdsManagerInterface {
        void loadedStateChanged();
    }

    Activity activity;
    HouseAdsManagerInterface houseAdsManagerInterface;
    SharedPreferences sp;
    /** Ad slot position in the list -> its index among the slots, which picks the feed's app. */
    HashMap<Integer, Integer> markedPositions = new HashMap<>();
    ArrayList<String> appNames = new ArrayList<>();
    /** Hears MoreAppsHelper store a new feed. Held here, since the preferences hold it weakly. */
    SharedPreferences.OnSharedPreferenceChangeListener feedListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (MoreAppsHelper.KEY_MORE_APPS_FEED.equals(key)) {
                ReadFeed();
                if (houseAdsManagerInterface != null)
                    houseAdsManagerInterface.loadedStateChanged();
            }
        }
    };

    public HouseAdsManager(Activity activity) {
        this.activity = activity;
        // Maps each slot position to its index: 2 to 0, 6 to 1.
        for (int i = 0; i < RingtonesCustomListAdapter.AD_POSITIONS_IN_LIST.length; i++)
            markedPositions.put(RingtonesCustomListAdapter.AD_POSITIONS_IN_LIST[i], i);
        sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // Read before listening, so a feed stored earlier shows at once.
        ReadFeed();
        sp.registerOnSharedPreferenceChangeListener(feedListener);
    }

    private void ReadFeed() {
        appNames.clear();
        try {
            // "[]" when no feed is stored yet. That gives no names and so no house ads.
            JSONArray apps = new JSONArray(sp.getString(MoreAppsHelper.KEY_MORE_APPS_FEED, "[]"));
            for (int i = 0; i < apps.length(); i++)
                appNames.add(apps.getJSONObject(i).getString("name"));
        } catch (JSONException e) {
        }
    }

    public void setHouseAdsManagerInterface(HouseAdsManagerInterface houseAdsManagerInterface) {
        this.houseAdsManagerInterface = houseAdsManagerInterface;
    }

    /** A native ad took that slot, so it shows no house ad any more. */
    public void UnMarkAdForPosition(int positionInList) {
        // Only the constructor fills the map, so a slot removed here never gets a house ad again.
        markedPositions.remove(positionInList);
    }

    /** The house ad's view for that ad slot of the list, or null when there is none. */
    public View getHouseAdView(int positionInList) {
        Integer slot = markedPositions.get(positionInList);
        // No house ad for a slot that is unmarked, or while the feed has no names.
        if (slot == null || appNames.isEmpty())
            return null;
        View houseAdView = View.inflate(activity, R.layout.list_ad_item, null);
        ((TextView) houseAdView.findViewById(R.id.ad_headline)).setText(appNames.get(slot % appNames.size()));
        houseAdView.findViewById(R.id.ad_body).setVisibility(View.GONE);
        ((TextView) houseAdView.findViewById(R.id.ad_call_to_action)).setText(R.string.more_apps);
        return houseAdView;
    }
}
