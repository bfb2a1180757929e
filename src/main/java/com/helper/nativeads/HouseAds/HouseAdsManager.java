package com.helper.nativeads.HouseAds;

import android.app.Activity;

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
}
