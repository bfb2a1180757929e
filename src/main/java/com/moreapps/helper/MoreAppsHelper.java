package com.moreapps.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.dalridex.classes.R;
import com.helper.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Downloads the maker's more-apps feed (a JSON list of apps) and keeps it for the house ads. */
public class MoreAppsHelper extends AsyncTask<Void, Void, String> {
    public static final String KEY_MORE_APPS_FEED = "KEY_MORE_APPS_FEED";
    public static final String KEY_MORE_APPS_DOWNLOAD_TIME = "KEY_MORE_APPS_DOWNLOAD_TIME";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private final long MIN_TIME_BETWEEN_DOWNLOADS = 24 * 60 * 60 * 1000L;
    Context context;
    SharedPreferences sp;

    public MoreAppsHelper(Context context) {
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Downloads the feed unless the last download is less than a day old. */
    public void ProveriTerminZaMoreAppsPoPotrebi() {
        // A missing time reads as 0, so the first run always downloads. An AsyncTask runs once, so
        // call this at most once per instance.
        if (System.currentTimeMillis() - sp.getLong(KEY_MORE_APPS_DOWNLOAD_TIME, 0) > MIN_TIME_BETWEEN_DOWNLOADS)
            execute();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            InputStream in = new URL(context.getString(R.string.more_apps_feed_url)).openStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            Utils.copyFile(in, out);
            in.close();
            // The whole body is read before being decoded as UTF-8.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // No feed this time; the time is not stored, so the next start tries again.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String feed) {
        // Feed and time are written together, so the day gap counts only from a download that
        // worked.
        if (feed != null)
            sp.edit().putString(KEY_MORE_APPS_FEED, feed)
                    .putLong(KEY_MORE_APPS_DOWNLOAD_TIME, System.currentTimeMillis()).apply();
    }
}
