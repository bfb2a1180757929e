package com.adapters;

import android.content.res.Resources;

import com.dalridex.classes.AppClass;
import com.dalridex.classes.R;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The app's sound table, and the popularity stats reported for its sounds. */
public class RandomSounds {
    /** The package that holds the raw sounds; ids are resolved by name in it. */
    public static String appBundle;
    /**
     * The sound table that init_transSounds rebuilds. Each adapter copies it when built, so a
     * later rebuild does not reach an existing list.
     */
    public static ArrayList<RingtoneItem> transSounds = new ArrayList<>();

    /** Builds the table from the res arrays: raw resource names and their display names. */
    public static void init_transSounds() {
        Resources res = AppClass.appContext.getResources();
        String[] resourceNames = res.getStringArray(R.array.sound_resource_names);
        String[] names = res.getStringArray(R.array.sound_names);
        transSounds.clear();
        for (int i = 0; i < resourceNames.length; i++) {
            // getIdentifier gives 0 when appBundle holds no raw resource of that name, so
            // appBundle must be set before this runs.
            int rawId = res.getIdentifier(resourceNames[i], "raw", appBundle);
            // The two arrays pair by index, and names must be at least as long as resourceNames.
            transSounds.add(new RingtoneItem(names[i], resourceNames[i], rawId, RingtoneItem.ItemType.Ringtone));
        }
    }

    /** Reports one use of a sound (kind: "odslusan", "ringtone", "sms", ...) to Flurry. */
    public static void OsveziStat_Popularnosti(String resourceName, String kind) {
        Map<String, String> params = new HashMap<>();
        params.put("sound", resourceName);
        FlurryAgent.logEvent(kind, params);
    }
}
