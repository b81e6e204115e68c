/*
 * Exercises the photo viewer activity: the page it opens from the index_position extra, how its
 * pages load their photos, the caption toggle and its survival across recreation, and its options
 * and context menus. viewer() builds the activity from an intent carrying the index, page()
 * reaches a page's view through the pager adapter's fragment list, and photo() polls until that
 * page's image has been set. ShareTest and WallpaperTest reuse these helpers.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuItemImpl;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /**
     * setup() runs the lifecycle through resume and visible, so the pager and its first pages
     * exist on return.
     */
    static ActivityController<Gallery122978_Content> viewer(int index) {
        Intent intent = new Intent().putExtra("index_position", index);
        return Robolectric.buildActivity(Gallery122978_Content.class, intent).setup();
    }

    static View page(Gallery122978_Content viewer, int index) {
        // Works only for pages the pager has already created, which includes the neighbours of the
        // current page; a newly selected page needs the main looper idled first.
        return viewer.pagerAdapter.fragments.get(index).get().getView();
    }

    static BitmapDrawable photo(View page) {
        ImageView photo = page.findViewById(R.id.photo);
        // Photos arrive asynchronously, so this polls until a drawable is set or TestSupport times
        // out.
        TestSupport.await(() -> photo.getDrawable() != null);
        return (BitmapDrawable) photo.getDrawable();
    }

    @Test
    public void pagesShowTheirPhotosFromTheIntentIndex() {
        // With no index extra, the viewer opens at page 0.
        assertEquals(0, Robolectric.buildActivity(Gallery122978_Content.class).setup().get().pager.getCurrentItem());
        Gallery122978_Content viewer = viewer(1).get();
        // The pager has three pages, and opening at index 1 selects the middle one.
        assertEquals(3, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals(160, photo(page(viewer, 1)).getBitmap().getWidth());
        assertNull(page(viewer, 1).findViewById(R.id.photo).getTag());

        viewer.pager.setCurrentItem(2);
        // Idling the main looper lets the pager create page 2's fragment before page() reads it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(160, photo(page(viewer, 2)).getBitmap().getHeight());
        // Page 2 carries the title Dusk, the same photo ShareTest shares from index position 2.
        assertEquals("Dusk", ((TextView) page(viewer, 2).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void captionsToggleOnEveryPageAndFollowToNewPages() {
        Gallery122978_Content viewer = viewer(0).get();
        SlidingPanel current = page(viewer, 0).findViewById(R.id.captionPanel);
        SlidingPanel next = page(viewer, 1).findViewById(R.id.captionPanel);
        assertEquals(View.GONE, current.getVisibility());
        assertEquals("Still water under a clear sky.",
                ((TextView) page(viewer, 0).findViewById(R.id.caption)).getText().toString());
        // The panel background must be the same instance GradientDrawables.gradientDrawable()
        // returns, so that method has to keep handing out one shared drawable.
        assertSame(GradientDrawables.gradientDrawable(), current.getBackground());

        // One toggle reaches every page: the current panel becomes visible with an animation, its
        // neighbour becomes visible without one, and a page created later starts out visible.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        assertEquals(View.VISIBLE, current.getVisibility());
        assertNotNull(current.getAnimation());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertNull(next.getAnimation());

        viewer.pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(viewer, 2).findViewById(R.id.captionPanel).getVisibility());
    }

    @Test
    public void captionStateSurvivesRecreation() {
        ActivityController<Gallery122978_Content> controller = viewer(0);
        // Captions are turned on in the first instance; after recreate(), a page created in the
        // new instance must still show them, so the toggle state has to outlive the activity
        // instance.
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        Gallery122978_Content viewer = controller.recreate().get();
        viewer.pager.setCurrentItem(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page(viewer, 2).findViewById(R.id.captionPanel).getVisibility());
        assertEquals(120, photo(page(viewer, 0)).getBitmap().getWidth());
    }

    @Test
    public void optionsMenuOffersWallpaperAndShareAsAnAction() {
        Gallery122978_Content viewer = viewer(0).get();
        MenuBuilder menu = new MenuBuilder(viewer);
        viewer.onCreateOptionsMenu(menu);
        assertNull(menu.findItem(R.id.captions));
        assertNotNull(menu.findItem(R.id.set_as_wallpaper));
        assertNotNull(menu.findItem(R.id.about));
        MenuItemImpl share = (MenuItemImpl) menu.findItem(R.id.share);
        assertTrue(share.requiresActionButton());
        assertEquals(R.drawable.ic_share_black_24dp, shadowOf(share.getIcon()).getCreatedFromResId());
    }

    @Test
    public void photoContextMenuOffersWallpaperAndShare() {
        Gallery122978_Content viewer = viewer(1).get();
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        page(viewer, 1).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(viewer.getString(R.string.photo_context_menu_title), menu.getHeaderTitle());
        assertEquals(2, menu.size());
        assertEquals(1, menu.getItem(0).getGroupId());
        assertEquals(3, menu.getItem(1).getGroupId());
    }
}
