/*
 * Drives the index activity under Robolectric and checks its grid sizing, its thumbnail cache, the
 * tap through to the viewer, the shared options menu, the thumbnail context menu and the image
 * loader's handling of a missing asset. Thumbnails arrive off the main thread, so each test builds
 * a fresh activity with index() and then waits through TestSupport before it reads any image
 * views. ShareTest and WallpaperTest reuse the static helpers index() and contextMenu(). The grid
 * test sets its own screen qualifier before it builds each activity.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class-wide default screen, 1080 by 1920 dp; gridFitsItsColumnsToTheDisplay replaces
 * it on every loop pass through RuntimeEnvironment.setQualifiers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
public class IndexScreenTest {

    /**
     * setup() runs create, start, resume and visible, so the views are laid out and the adapter is
     * attached on return, while images may still be loading.
     */
    static Gallery122978 index() {
        return Robolectric.buildActivity(Gallery122978.class).setup().get();
    }

    /**
     * Fills a fresh ContextMenuBuilder through View.createContextMenu, letting the view's
     * registered handler add the header and items without a real long press.
     */
    static ContextMenu contextMenu(android.view.View view) {
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        return menu;
    }

    @Test
    public void gridFitsItsColumnsToTheDisplay() {
        // Each row holds a qualifier, the span count and the cell side in px; 1080 / 3 = 360 and
        // 1920 / 6 = 320, so both rows expect the screen width divided by the span count.
        for (String[] screen : new String[][] {{"w1080dp-h1920dp", "3", "360"}, {"w1920dp-h1080dp", "6", "320"}}) {
            // The qualifier has to be set before index() so that the new activity is created with
            // that configuration.
            RuntimeEnvironment.setQualifiers(screen[0]);
            Gallery122978 activity = index();
            RecyclerView recycler = activity.findViewById(R.id.recycler);
            assertEquals(Integer.parseInt(screen[1]), ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
            // Waits for position 1 because the drawable is set asynchronously, and only then reads
            // the layout params of that same view.
            ImageView thumbnail = TestSupport.awaitImage(recycler, 1);
            assertEquals(Integer.parseInt(screen[2]), thumbnail.getLayoutParams().width);
            assertEquals(Integer.parseInt(screen[2]), thumbnail.getLayoutParams().height);
            // The bitmap is expected to be 160 wide on both screens, so the 360 or 320 cell size
            // comes from the layout params and not from the image.
            assertEquals(160, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
            assertTrue(recycler.getItemDecorationAt(0) instanceof GridSpacingDecoration);
            assertEquals(2, recycler.getPaddingTop());
        }
    }

    @Test
    public void secondBindOfAnAssetComesFromTheCacheAtOnce() {
        Gallery122978 activity = index();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        BitmapDrawable first = (BitmapDrawable) TestSupport.awaitImage(recycler, 0).getDrawable();
        // The holder is created and bound directly, outside the RecyclerView's own layout, so
        // exactly one extra bind of position 0 is observed.
        RecyclerView.ViewHolder holder = activity.adapter.createViewHolder(recycler, 0);
        activity.adapter.bindViewHolder(holder, 0);
        ImageView again = holder.itemView.findViewById(R.id.thumbnail);
        // There is no wait after the bind, so the image has to come out of the cache
        // synchronously; a null drawable here would throw on getBitmap() instead of arriving
        // later.
        assertSame(first.getBitmap(), ((BitmapDrawable) again.getDrawable()).getBitmap());
        assertNull(again.getTag());
    }

    @Test
    public void tapOnAThumbnailOpensThatPhotoInTheViewer() {
        Gallery122978 activity = index();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestSupport.awaitImage(recycler, 2);
        // The click must start the viewer with the position in index_position and with
        // FLAG_ACTIVITY_CLEAR_TOP.
        recycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery122978_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("index_position", -1));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The viewer is built from the very intent the index started, so its pager opening at page
        // 2 checks both ends of the hand-off.
        Gallery122978_Content viewer = Robolectric.buildActivity(Gallery122978_Content.class, started).setup().get();
        assertEquals(2, viewer.pager.getCurrentItem());
    }

    @Test
    public void aboutOnBothScreensAndUpOnlyOnTheViewer() {
        Gallery122978 activity = index();
        Gallery122978_Content viewer = Robolectric.buildActivity(Gallery122978_Content.class).setup().get();
        // Both screens are MivorioActivity, so the About item goes through the same
        // onCreateOptionsMenu and onOptionsItemSelected pair on each of them.
        for (MivorioActivity screen : new MivorioActivity[] {activity, viewer}) {
            RoboMenu menu = new RoboMenu(screen);
            screen.onCreateOptionsMenu(menu);
            assertTrue(screen.onOptionsItemSelected(menu.findItem(R.id.about)));
            // getLatestDialog returns the dialog shown by the selection just made, so each loop
            // pass reads its own About dialog.
            AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        }
        // findActivityIndex gives 0 for the index and -1 for the viewer; only the viewer's action
        // bar shows the up arrow.
        assertEquals(0, ActivityNavigation.findActivityIndex(activity));
        assertEquals(-1, ActivityNavigation.findActivityIndex(viewer));
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertTrue((viewer.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Up from the viewer must start the index with CLEAR_TOP and also finish the viewer.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent home = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Gallery122978.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void thumbnailContextMenuOffersWallpaperOnlyWhereSupported() {
        RecyclerView recycler = index().findViewById(R.id.recycler);
        TestSupport.awaitImage(recycler, 1);
        ContextMenuBuilder menu = (ContextMenuBuilder) contextMenu(recycler.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.photo_context_menu_title), menu.getHeaderTitle());
        // With wallpaper supported there are two items, in groups 1 and 3, and both have item id
        // 1, so a handler can tell them apart only by group id.
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(3, menu.getItem(1).getGroupId());
        assertEquals(1, menu.getItem(0).getItemId());
        assertEquals(1, menu.getItem(1).getItemId());

        // A new index is built after wallpaper support is turned off; its context menu keeps only
        // the group 3 item.
        shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).setIsWallpaperSupported(false);
        recycler = index().findViewById(R.id.recycler);
        TestSupport.awaitImage(recycler, 0);
        menu = (ContextMenuBuilder) contextMenu(recycler.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(1, menu.size());
        assertEquals(3, menu.getItem(0).getGroupId());
    }

    @Test
    public void imageLoaderSkipsAMissingAssetAndServesTheNextRequest() {
        // Creates a loader directly from the application, separate from the one the activity's
        // adapter uses.
        ImageLoader loader = ImageLoader.create(RuntimeEnvironment.getApplication());
        List<BitmapDrawable> missing = new ArrayList<>();
        List<BitmapDrawable> found = new ArrayList<>();
        // Both calls return null because neither image is cached yet, and results arrive later
        // through the callbacks.
        assertNull(loader.load("Gallery122978/missing.jpg", missing::add));
        assertNull(loader.load("Gallery122978/gallery_730971_660614_122978/dusk.jpg", found::add));
        TestSupport.await(() -> !found.isEmpty());
        assertEquals(160, found.get(0).getBitmap().getHeight());
        // The missing path is checked only after the later request has delivered, so it must never
        // call back and must not block the next request.
        assertTrue(missing.isEmpty());
        assertFalse(found.isEmpty());
    }
}
