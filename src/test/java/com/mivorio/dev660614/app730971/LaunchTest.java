/*
 * Finds the app's launcher activity the way a home screen would, by querying MAIN with LAUNCHER
 * inside this package, then builds that activity and inspects its first screen. It prints the
 * title, how many thumbnails are shown against the entries in the index array, and the size of the
 * first thumbnail next to its image size. It then asserts the title and that each index entry has
 * a child view.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Starts the app as a launcher would and prints what its first screen shows. The README's start
 * command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class LaunchTest {

    @Test
    public void launcherScreenOpensWithItsThumbnails() throws Exception {
        // setPackage limits the query to this app, so the one expected match is its own launcher
        // entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, found.size());
        // The class is loaded by the name resolved from the manifest rather than hard-coded;
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The expected count is the length of the index file array resource, so adding an entry
        // there changes it too.
        int entries = activity.getResources().getStringArray(R.array.Gallery122978_photo_index_files).length;
        ImageView first = TestSupport.awaitImage(recycler, 0);
        Drawable image = first.getDrawable();
        System.out.println("Screen: " + activity.getTitle());
        System.out.println("Thumbnails shown: " + recycler.getChildCount() + " of " + entries);
        System.out.println("First thumbnail: " + first.getWidth() + "x" + first.getHeight() + " px, image "
                + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + " px");

        assertEquals(activity.getString(R.string.Gallery122978_activity_title), activity.getTitle().toString());
        // The child count equals the entry count only while every entry fits on screen at once,
        // because RecyclerView creates children only for visible positions.
        assertEquals(entries, recycler.getChildCount());
        assertNotNull(image);
    }
}
