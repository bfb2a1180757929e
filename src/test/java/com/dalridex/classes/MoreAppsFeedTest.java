/*
 * Checks that the list's house-ad slots show the feed served by the more-apps stub and that
 * tapping one opens a store page. It also checks that a slot the house-ads manager unmarks comes
 * back empty, and that the feed is downloaded again only once the stored download time is more
 * than a day old. The test waits on the start-up download task held in GlavnaActivity.mAH before
 * it builds any rows. It then drives MoreAppsHelper directly, with the default shared preferences
 * acting as its clock.
 */
package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.adapters.RingtonesCustomListAdapter;
import com.moreapps.helper.MoreAppsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsFeedTest {
    @Test
    public void houseAdsShowTheFeedWhichIsDownloadedAtMostOnceADay() throws Exception {
        GlavnaActivity activity = AppStart.launch().get();
        // Blocks for up to 5 s until the start-up feed download ends, so the adapter holds the
        // feed before the rows are built; idle(10) then runs whatever the task posted to the main
        // looper.
        GlavnaActivity.mAH.get(5, TimeUnit.SECONDS);
        AppStart.idle(10);
        ListView list = activity.findViewById(R.id.mainListView);
        // Slots and feed names pair up by index, so the first ad slot must show the first feed
        // entry and the second slot the second; the loop relies on there being exactly two slots.
        int[] slots = RingtonesCustomListAdapter.AD_POSITIONS_IN_LIST;
        String[] feedNames = {"Animal Sounds", "Funny Alarms"};
        for (int i = 0; i < slots.length; i++)
            assertEquals(feedNames[i], ((TextView) list.getAdapter().getView(slots[i], null, list).findViewById(R.id.ad_headline)).getText().toString());
        activity.houseAdsManager.UnMarkAdForPosition(slots[1]);
        assertEquals("a native ad took it", 0, ((ViewGroup) list.getAdapter().getView(slots[1], null, list)).getChildCount());

        // A house ad's click starts an ACTION_VIEW intent whose data is an app page on the store's
        // site.
        list.getAdapter().getView(slots[0], null, list).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/"));

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        long downloaded = sp.getLong(MoreAppsHelper.KEY_MORE_APPS_DOWNLOAD_TIME, 0);
        MoreAppsHelper sameDay = new MoreAppsHelper(activity);
        // On the same day as the stored download time, the check does not execute the helper, so
        // its task status stays PENDING.
        sameDay.ProveriTerminZaMoreAppsPoPotrebi();
        assertEquals(AsyncTask.Status.PENDING, sameDay.getStatus());
        // Winding the stored time back 25 hours makes it older than a day, so the next check runs
        // the download; afterwards the stored time must be no earlier than the original.
        sp.edit().putLong(MoreAppsHelper.KEY_MORE_APPS_DOWNLOAD_TIME, downloaded - TimeUnit.HOURS.toMillis(25)).apply();
        MoreAppsHelper nextDay = new MoreAppsHelper(activity);
        nextDay.ProveriTerminZaMoreAppsPoPotrebi();
        nextDay.get(5, TimeUnit.SECONDS);
        AppStart.idle(10);
        assertTrue(sp.getLong(MoreAppsHelper.KEY_MORE_APPS_DOWNLOAD_TIME, 0) >= downloaded);
    }
}
