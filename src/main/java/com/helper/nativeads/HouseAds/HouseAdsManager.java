package com.helper.nativeads.HouseAds;

import android.app.Activity;
import android.view.View;

public class HouseAdsManager {
    public interface HouseAdsManagerInterface {
        void loadedStateChanged();
    }

    Activity activity;
    HouseAdsManagerInterface houseAdsManagerInterface;

    public HouseAdsManager(Activity activity) {
        this.activity = activity;
    }

    public void setHouseAdsManagerInterface(HouseAdsManagerInterface houseAdsManagerInterface) {
        this.houseAdsManagerInterface = houseAdsManagerInterface;
    }

    public void UnMarkAdForPosition(int positionInList) {
    }

    /** The house ad's view for that ad slot of the list, or null when there is none. */
    public View getHouseAdView(int positionInList) {
        return null;
    }
}
