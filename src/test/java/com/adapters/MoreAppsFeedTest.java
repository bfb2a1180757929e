package com.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.dalridex.classes.AppStart;
import com.dalridex.classes.GlavnaActivity;
import com.dalridex.classes.R;
import com.helper.nativeads.HouseAds.HouseAdsManager;
import com.moreapps.helper.MoreAppsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** In com.adapters to reach the adapter's callbacks into GlavnaActivity, as a tap on a row does. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsFeedTest {
    @Test
    public void houseAdsShowTheFeedWhichIsDownloadedAtMostOnceADay() throws Exception {
        GlavnaActivity activity = AppStart.launch().get();
        GlavnaActivity.mAH.get(5, TimeUnit.SECONDS);
        AppStart.idle(10);
        RingtonesCustomListAdapter.RingtoneCustomAdapterInterface list = activity.ringtonesCustomListAdapter.ringtoneCustomAdapterInterface;
        HouseAdsManager houseAds = list.ReturnHouseAdmanager();
        int[] slots = RingtonesCustomListAdapter.AD_POSITIONS_IN_LIST;
        String[] feedNames = {"Animal Sounds", "Funny Alarms"};
        for (int i = 0; i < slots.length; i++)
            assertEquals(feedNames[i], ((TextView) houseAds.getHouseAdView(slots[i]).findViewById(R.id.ad_headline)).getText().toString());
        houseAds.UnMarkAdForPosition(slots[1]);
        assertNull("a native ad took it", houseAds.getHouseAdView(slots[1]));

        list.RingtonesAdapterElementClicked(new RingtoneItem(feedNames[0], "", 0, RingtoneItem.ItemType.MoreApps), false, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/"));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        long downloaded = sp.getLong(MoreAppsHelper.KEY_MORE_APPS_DOWNLOAD_TIME, 0);
        MoreAppsHelper sameDay = new MoreAppsHelper(activity);
        sameDay.ProveriTerminZaMoreAppsPoPotrebi();
        assertEquals(AsyncTask.Status.PENDING, sameDay.getStatus());
        sp.edit().putLong(MoreAppsHelper.KEY_MORE_APPS_DOWNLOAD_TIME, downloaded - TimeUnit.HOURS.toMillis(25)).apply();
        MoreAppsHelper nextDay = new MoreAppsHelper(activity);
        nextDay.ProveriTerminZaMoreAppsPoPotrebi();
        nextDay.get(5, TimeUnit.SECONDS);
        AppStart.idle(10);
        assertTrue(sp.getLong(MoreAppsHelper.KEY_MORE_APPS_DOWNLOAD_TIME, 0) >= downloaded);
    }
}
