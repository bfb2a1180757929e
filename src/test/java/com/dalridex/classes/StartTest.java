package com.dalridex.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void listFillsAfterStartUpAndContinueHidesLoader() {
        GlavnaActivity activity = AppStart.launch().get();
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.mainListView);
        assertTrue(list.getAdapter().getCount() >= activity.getResources().getStringArray(R.array.sound_names).length);
        assertTrue(AppStart.shown(activity.findViewById(R.id.loader_view)));
        activity.findViewById(R.id.loader_continue_btn).performClick();
        assertFalse(AppStart.shown(activity.findViewById(R.id.loader_view)));
    }

    @Test
    public void listIsEmptyBeforeTheFiveSecondStartUp() {
        AppStart.registerHost();
        GlavnaActivity activity = org.robolectric.Robolectric.buildActivity(GlavnaActivity.class).setup().get();
        assertNull(((ListView) activity.findViewById(R.id.mainListView)).getAdapter());
        AppStart.idle(5000);
        assertTrue(((ListView) activity.findViewById(R.id.mainListView)).getAdapter().getCount() > 0);
    }
}
