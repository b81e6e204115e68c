/*
 * Covers setting a photo as wallpaper from both screens. It checks the storage permission flow,
 * the exported copy and media-store insert behind the set-as chooser, the direct WallpaperManager
 * path when no chooser can start, and the menus when wallpaper is unsupported. Permission,
 * wallpaper support and activity resolution are switched through shadows before each activity is
 * built. The results are then read back from the shadows' recorded intents, inserts, toasts and
 * wallpaper bitmaps. pickWallpaperInContextMenu drives the first item of an index thumbnail's
 * context menu through IndexScreenTest's helpers.
 */
package com.mivorio.dev660614.app730971;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * The application whose shadow holds the granted permissions, the registered receivers and the
     * content resolver's recorded inserts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Item 0 is the wallpaper entry while wallpaper is supported; the return value is ignored, and
     * callers read the outcome from the shadows.
     */
    static void pickWallpaperInContextMenu(Gallery122978 activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        TestSupport.awaitImage(recycler, position);
        activity.onContextItemSelected(
                IndexScreenTest.contextMenu(recycler.findViewHolderForAdapterPosition(position).itemView).getItem(0));
    }

    File exported(String name) {
        // The expected place of an exported copy under the public pictures directory; the file
        // name changes from one export to the next.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Poke Wallpaper P/" + name);
    }

    /**
     * The copy on disk must match the asset byte for byte, the latest insert must point _data at
     * that copy, and the attach data must be a row URI under the images collection.
     */
    void assertSetAsChooser(Intent chooser, String file, String copyName) throws Exception {
        assertEquals(app.getString(R.string.set_as_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        File copy = exported(copyName);
        assertArrayEquals(ShareTest.asset(file), Files.readAllBytes(copy.toPath()));
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        // Only the last insert is checked, since earlier exports in the same test also recorded
        // inserts.
        ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
        assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString("_data"));
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
    }

    @Test
    public void withoutPermissionItIsRequestedFirst() {
        // With a rationale required, an explanation dialog comes first, and nothing is requested
        // until its positive button is pressed.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        Gallery122978 activity = IndexScreenTest.index();
        pickWallpaperInContextMenu(activity, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 2 is the code that the onRequestPermissionsResult calls below must pass
        // back.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
        // Drops the next recorded start so the null check after the denial sees only what that
        // result starts.
        shadowOf(activity).getNextStartedActivity();

        // A denial starts nothing; the chooser appears only after the shadow really holds the
        // permission and the granted result arrives.
        activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(app).grantPermissions(STORAGE);
        activity.onRequestPermissionsResult(2, new String[] {STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void withPermissionThePhotoIsCopiedAndOfferedToSetAs() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Gallery122978_Content viewer = ViewerTest.viewer(0).get();
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper)));
        // The second export in this test is expected as wallpaper1.jpg, beside the earlier
        // wallpaper.jpg.
        assertSetAsChooser(shadowOf(viewer).getNextStartedActivity(), "lake.jpg", "wallpaper.jpg");

        Gallery122978 activity = IndexScreenTest.index();
        pickWallpaperInContextMenu(activity, 1);
        assertSetAsChooser(shadowOf(activity).getNextStartedActivity(), "meadow.jpg", "wallpaper1.jpg");
    }

    @Test
    public void withoutAChooserTheWallpaperIsSetDirectlyOrTheErrorShown() {
        shadowOf(app).grantPermissions(STORAGE);
        // checkActivities(true) makes startActivity throw for intents no activity resolves, so the
        // chooser cannot start and the wallpaper is set through WallpaperManager instead.
        shadowOf(app).checkActivities(true);
        WallpaperManager wallpapers = WallpaperManager.getInstance(app);
        shadowOf(wallpapers).setIsSetWallpaperAllowed(false);
        // The controller is kept so the activity can be destroyed at the end of the test.
        ActivityController<Gallery122978> controller = ActivityController.of(new Gallery122978()).setup();
        pickWallpaperInContextMenu(controller.get(), 0);
        // While setting is disallowed, the failure toast shows and no system wallpaper bitmap is
        // stored.
        assertEquals(app.getString(R.string.failed_to_set_wallpaper), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));

        shadowOf(wallpapers).setIsSetWallpaperAllowed(true);
        pickWallpaperInContextMenu(controller.get(), 2);
        assertEquals(160, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());

        // Two WALLPAPER_CHANGED broadcasts must produce exactly one success toast.
        int toasts = ShadowToast.shownToastCount();
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());

        Intent changed = new Intent(Intent.ACTION_WALLPAPER_CHANGED);
        // The receiver is registered while the activity is alive and must be gone after destroy.
        assertTrue(shadowOf(app).hasReceiverForIntent(changed));
        controller.destroy();
        assertFalse(shadowOf(app).hasReceiverForIntent(changed));
    }

    @Test
    public void withoutWallpaperSupportTheViewerOffersNoWallpaper() {
        // Without wallpaper support, the viewer drops the options item and keeps only the group 3
        // context item.
        shadowOf(WallpaperManager.getInstance(app)).setIsWallpaperSupported(false);
        Gallery122978_Content viewer = ViewerTest.viewer(0).get();
        MenuBuilder options = new MenuBuilder(viewer);
        viewer.onCreateOptionsMenu(options);
        assertNull(options.findItem(R.id.set_as_wallpaper));
        ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
        ViewerTest.page(viewer, 0).findViewById(R.id.photo).createContextMenu(menu);
        assertEquals(1, menu.size());
        assertEquals(3, menu.getItem(0).getGroupId());
    }
}
