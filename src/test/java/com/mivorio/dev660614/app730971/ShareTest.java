/*
 * Checks sharing from both screens and the content provider that serves bundled photos by URI.
 * Shares from the index context menu, the viewer options menu and the viewer context menu all pass
 * through assertSharedPhoto, which expects a chooser wrapping an ACTION_SEND of a JPEG stream that
 * points at the provider. The provider tests compare the metadata and bytes it returns with the
 * asset file read straight from src/main/assets.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Asset folder relative to the assets root; a share URI is PROVIDER + ASSETS + file name, with
     * the folder directly after the authority.
     */
    static final String ASSETS = "Gallery122978/gallery_730971_660614_122978/";
    static final String PROVIDER = "content://com.mivorio.dev660614.app730971.provider.FileAssetProvider/";

    static void assertSharedPhoto(Activity activity, String file) {
        // Consumes the next started intent, so it must be called once per share and in the same
        // order as the shares.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.share_using), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The actual send intent travels inside the chooser as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + ASSETS + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    static byte[] asset(String file) throws Exception {
        // Paths.get resolves against the working directory, so this read works only when the tests
        // run from the module root.
        return Files.readAllBytes(Paths.get("src/main/assets", ASSETS, file));
    }

    @Test
    public void shareFromTheIndexContextMenu() {
        Gallery122978 activity = IndexScreenTest.index();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestSupport.awaitImage(recycler, 2);
        ContextMenu menu = IndexScreenTest.contextMenu(recycler.findViewHolderForAdapterPosition(2).itemView);
        // Position 2 is dusk.jpg, and item 1 is the share entry, the group 3 item of the thumbnail
        // menu.
        assertTrue(activity.onContextItemSelected(menu.getItem(1)));
        assertSharedPhoto(activity, "dusk.jpg");
    }

    @Test
    public void shareFromTheViewerOptionsAndContextMenus() {
        // The viewer opened at index 1 shows meadow.jpg, and the options item and the page's
        // context menu must both share that photo.
        Gallery122978_Content viewer = ViewerTest.viewer(1).get();
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.share)));
        assertSharedPhoto(viewer, "meadow.jpg");
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        ViewerTest.page(viewer, 1).findViewById(R.id.photo).createContextMenu(menu);
        assertTrue(viewer.onContextItemSelected(menu.getItem(1)));
        assertSharedPhoto(viewer, "meadow.jpg");
    }

    @Test
    public void providerServesTheAsset() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(PROVIDER + ASSETS + "lake.jpg");
        assertEquals("image/jpeg", resolver.getType(uri));
        // The row exposes _display_name, _size, mime_type and _data; _size must equal the file's
        // byte length, and _data holds only the file name.
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("lake.jpg", row.getString(row.getColumnIndexOrThrow("_display_name")));
            assertEquals(asset("lake.jpg").length, row.getLong(row.getColumnIndexOrThrow("_size")));
            assertEquals("image/jpeg", row.getString(row.getColumnIndexOrThrow("mime_type")));
            assertEquals("lake.jpg", row.getString(row.getColumnIndexOrThrow("_data")));
        }
        // The plain and the typed open must yield the same full bytes; the buffer is sized from
        // the descriptor length, and a single read is expected to fill it.
        for (AssetFileDescriptor fd : new AssetFileDescriptor[] {resolver.openAssetFileDescriptor(uri, "r"),
                resolver.openTypedAssetFileDescriptor(uri, "image/*", null)}) {
            try (InputStream in = fd.createInputStream()) {
                byte[] bytes = new byte[(int) fd.getLength()];
                assertEquals(bytes.length, in.read(bytes));
                assertArrayEquals(asset("lake.jpg"), bytes);
            }
        }
    }

    @Test
    public void providerReportsAMissingAsset() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(PROVIDER + ASSETS + "none.jpg");
        // Opening a missing asset must raise FileNotFoundException with the URI in its message.
        try {
            resolver.openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + uri, e.getMessage());
        }
        // Querying the missing asset still returns one row, with a display name but no _size
        // column.
        try (Cursor row = resolver.query(uri, null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(-1, row.getColumnIndex("_size"));
            assertFalse(row.isNull(row.getColumnIndex("_display_name")));
        }
    }
}
