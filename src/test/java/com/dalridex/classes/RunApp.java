/*
 * Lays out the launched window's decor view at a fixed 1080 by 1920 pixels and draws it into a
 * bitmap with native graphics. It saves the bitmap as a PNG under target and then prints the title
 * and each adapter row's type and name. It asserts nothing and is meant for looking at the running
 * screen.
 */
package com.dalridex.classes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.adapters.RingtoneItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app with Robolectric as its host (mvn -B test -Dtest=RunApp), writes
 * target/RunApp.png and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        GlavnaActivity activity = AppStart.launchAndContinue();
        View decor = activity.getWindow().getDecorView();
        // EXACTLY specs force the decor to these dimensions whatever its content asks for; without
        // a measure and layout the view would draw at zero size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/RunApp.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // For PNG the quality argument is ignored, because the format is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.title)).getText());
        ListView list = activity.findViewById(R.id.mainListView);
        // The rows include ad slots as well as sounds, so the printed types show where the ads
        // sit.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            RingtoneItem item = (RingtoneItem) list.getAdapter().getItem(i);
            System.out.println("Row " + i + ": " + item.getItemType() + " " + item.getRingtoneName());
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
