/*
 * Shows a swipeable gallery of photos bundled as assets, with one page fragment per entry of the
 * photo file-name array, and lets the user share the current photo or set it as wallpaper. The
 * adapter builds each page from the parallel file-name, title and caption arrays and keeps weak
 * references to live pages so the activity can push the caption state to them. A wallpaper request
 * first goes through a storage-permission check. Unless the platform predates Gingerbread and the
 * set-as chooser is unsupported, the asset is copied into the public Pictures folder, resolved to
 * a media-store URI and offered through a system chooser; otherwise it is streamed to the
 * WallpaperManager. A registered receiver confirms success, and caption visibility survives
 * recreation through the saved-state bundle.
 */
package com.mivorio.dev660614.app730971;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The activity is also the pager's page-change listener, so swipes and selections re-apply the
 * current caption state to the pages on screen.
 */
public class Gallery122978_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

    /**
     * Static, so one rating prompt is shared by every instance of this screen.
     */
    private static MivorioActivity.RatingPrompt appRater = new MivorioActivity.RatingPrompt();
    /**
     * Assigned in onCreate, so it is null until then.
     */
    PhotoViewPager pager;
    /**
     * Created in onCreate before it is attached to the pager.
     */
    PhotoPagerAdapter pagerAdapter;
    int lastIndex = -1;
    /**
     * When true, onCreate opens the page given by the launching intent's "index_position" extra.
     */
    private boolean honorIntentIndex = true;
    /**
     * Read once when the activity is constructed. When false, both wallpaper menu entries are
     * removed and setAsWallpaper does nothing.
     */
    private boolean wallpaperEnabled = !WallpaperSupport.isDisabled();
    private boolean shareEnabled = true;
    /**
     * Also decides whether the captions toggle stays in the options menu: false removes it.
     */
    private boolean captionsByDefault = false;
    /**
     * Registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();
    /**
     * Set just before a direct setStream and cleared by the receiver or by a failure, so the
     * success toast follows only a change that this screen asked for.
     */
    private boolean wallpaperPending = false;
    /**
     * Overwritten in onCreate and onRestoreInstanceState; the adapter reads it when it builds new
     * pages.
     */
    private boolean captionsShown = captionsByDefault;
    /**
     * Created in onCreate and handed to every page fragment.
     */
    private ImageLoader imageLoader = null;

    @Override
    protected final void setupLayout() {
        setContentView(R.layout.photo_main);
    }

    @Override
    protected final String getScreenTitle() {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery122978_activity_title);
    }

    @Override
    protected final boolean showRatingPrompt() {
        return appRater.shouldShow(this, "none");
    }

    @Override
    public final String[] getActivityClassNames() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Maps each unpinned detail style to its pinned counterpart and passes any other style through
     * unchanged.
     */
    @Override
    protected final int getThemeStyle() {
        int style = super.getThemeStyle();
        if (style == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
            style = R.style.DetailOverrides_PinnedWithBackgroundImage;
        } else if (style == R.style.DetailOverrides_UnpinnedNoImage) {
            style = R.style.DetailOverrides_PinnedNoImage;
        }
        return style;
    }

    /**
     * Only the first wallpaper-change broadcast after a pending request shows the toast. Later
     * broadcasts, such as another app changing the wallpaper, are ignored because the flag is
     * already cleared.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    private Uri copyToPictures(int index, boolean forWallpaper) {
        String assetPath = getPhotoPath(index);
        Uri uri = null;
        if (assetPath != "") {
            Uri assetUri = Uri.parse(assetPath);
            if (assetUri != null) {
                String filename = assetUri.getLastPathSegment();
                // The extension includes the dot: an asset ending in "cat.png" gives ".png".
                String extension = filename.substring(filename.lastIndexOf("."));
                File root;
                if (forWallpaper) {
                    if (filename == null || "".equals(filename)) {
                        filename = "wallpaper";
                        extension = ".jpg";
                    } else {
                        extension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    }
                } else if (filename == null || "".equals(filename)) {
                    filename = "image";
                    extension = ".jpg";
                }
                // The public Pictures directory API is used from Froyo on; older builds join the
                // storage root and "Pictures" by hand.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    root = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Poke Wallpaper P");
                } else {
                    root = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Poke Wallpaper P");
                }
                // If the folder cannot be created, the FileOutputStream in copyAsset throws and
                // the catch below handles it.
                if (!root.exists()) {
                    root.mkdirs();
                }
                String photoDir = root.getAbsolutePath();
                String uriText;
                File destFile;
                if (photoDir != null) {
                    uriText = uniqueFileUri(photoDir, filename, extension);
                } else {
                    uriText = null;
                }
                if (uriText != null) {
                    uri = Uri.parse(uriText);
                    if (uri != null) {
                        destFile = new File(uri.getPath());
                    } else {
                        destFile = null;
                    }
                }
                else {
                    destFile = null;
                }
                if (destFile != null) {
                    try {
                        copyAsset(getResources().getAssets().openFd(assetPath), destFile);
                        // The scan adds the new file to the media store, where setAsWallpaper
                        // later looks it up by path.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        // A partial copy is not offered; the failure is shown instead.
                        destFile.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        return uri;
    }

    private static String uniqueFileUri(String dirPath, String name, String extension) {
        String unique = name + extension;
        File file = new File(dirPath, unique);
        int dupCount = 0;
        while (file.exists()) {
            dupCount++;
            unique = name + dupCount + extension;
            file = new File(dirPath, unique);
        }
        return "file://" + dirPath + File.separator + unique;
    }

    /**
     * Positions outside the adapter's range are ignored, which lets onPageScrolled pass index + 1
     * on the last page. instantiateItem returns the existing fragment or creates one, and the
     * adapter's override also records it in the weak map.
     */
    private void updateFragmentCaptions(int position, boolean shown, boolean animate) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
            if (fragment != null) {
                fragment.setCaptionsShown(shown, animate);
            }
        }
    }

    /**
     * A bundle without the key restores captions as shown (true).
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Streams the asset to dest in 8 KB chunks until read returns -1. Both streams are closed in
     * the finally block, and read or close failures are rethrown to the caller.
     */
    private static void copyAsset(AssetFileDescriptor asset, File dest) throws IOException {
        BufferedInputStream inStream = null;
        BufferedOutputStream outStream = null;
        try {
            byte[] buffer = new byte[8192];
            inStream = new BufferedInputStream(asset.createInputStream());
            outStream = new BufferedOutputStream(new FileOutputStream(dest));
            while (true) {
                int cnt = inStream.read(buffer);
                if (cnt == -1) {
                    break;
                }
                outStream.write(buffer, 0, cnt);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inStream != null) {
                    inStream.close();
                }
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Wraps an image/jpeg ACTION_SEND in a chooser. The stream is a content URI made from the
     * app's file-asset provider authority followed by the asset path. It returns null when sharing
     * is off or the index has no photo.
     */
    private Intent createShareIntent(int index) {
        if (shareEnabled) {
            Intent intent = null;
            if (this.shareEnabled) {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev660614.app730971.provider.FileAssetProvider/" + assetPath));
                } else {
                    intent = null;
                }
            }
            if (intent != null) {
                return Intent.createChooser(intent, getString(R.string.share_using));
            }
        }
        return null;
    }

    /**
     * Out-of-range indices and blank array entries give an empty string. Any other entry gets the
     * gallery's asset folder as a prefix, so an entry "a.jpg" becomes that folder path plus
     * "/a.jpg".
     */
    private String getPhotoPath(int index) {
        String[] filenames = getResources().getStringArray(R.array.Gallery122978_photo_files);
        if (index < 0 || index >= filenames.length || "".equals(filenames[index])) {
            return "";
        }
        return "Gallery122978/gallery_730971_660614_122978/" + filenames[index];
    }

    /**
     * Sets the photo at index as wallpaper, either directly through WallpaperManager or by handing
     * a media-store URI to a set-as chooser, depending on the platform check below.
     */
    private void setAsWallpaper(int index) {
        if (wallpaperEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperChooser.supportsSetAsChooser()) {
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    try {
                        // The flag is set before setStream so that a change broadcast arriving
                        // during the call still shows the success toast.
                        wallpaperPending = true;
                        InputStream image = getResources().getAssets().open(assetPath);
                        WallpaperManager.getInstance(this).setStream(image);
                        image.close();
                    } catch (IOException e1) {
                        wallpaperPending = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (wallpaperEnabled) {
                Uri uri;
                String assetPath = getPhotoPath(index);
                if (assetPath != "") {
                    // wallpaperEnabled is always true here, so the copy is named as a wallpaper
                    // file.
                    File file = new File(copyToPictures(index, wallpaperEnabled).getPath());
                    String absolutePath = file.getAbsolutePath();
                    // Looks for an existing media-store row whose _data column matches the copied
                    // file's path. A row with _id 42 gives the content URI of the images table
                    // followed by "/42".
                    Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
                    if (c == null || !c.moveToFirst()) {
                        uri = null;
                    } else {
                        int id = c.getInt(c.getColumnIndex("_id"));
                        uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    }
                    if (c != null) {
                        c.close();
                    }
                    // When the scan has not indexed the file yet, a new row pointing at it is
                    // inserted so the chooser gets a content URI.
                    if (uri == null && file.exists()) {
                        ContentValues values = new ContentValues();
                        values.put("_data", absolutePath);
                        uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                    if (uri != null) {
                        // ATTACH_DATA lets the user pick which app applies the image. NEW_TASK
                        // starts the chooser in its own task.
                        Intent target = new Intent(Intent.ACTION_ATTACH_DATA);
                        target.setDataAndType(uri, "image/*");
                        target.putExtra("mimeType", "image/*");
                        Intent intent = Intent.createChooser(target, getString(R.string.set_as_chooser_title));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            // When no app handles the chooser, the code either shows the chooser
                            // error or falls back to streaming the asset to WallpaperManager
                            // directly.
                            if (WallpaperChooser.shouldShowChooserError()) {
                                WallpaperChooser.showChooserError(this);
                            } else {
                                try {
                                    if (assetPath != "") {
                                        try {
                                            wallpaperPending = true;
                                            InputStream image = getResources().getAssets().open(assetPath);
                                            WallpaperManager.getInstance(this).setStream(image);
                                            image.close();
                                        } catch (IOException e4) {
                                            wallpaperPending = false;
                                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                } catch (NullPointerException e3) {
                                    // ignored
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Request code 2 must match the case in onRequestPermissionsResult. A result other than
     * PERMISSION_GRANTED means not yet granted. When permission is already held, this acts at
     * once on the current page.
     */
    private void requestStoragePermission() {
        // Stored in a field because the dialog listener reads it later, when the user taps OK.
        permissionRequestCode = 2;
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // When the system asks for an explanation, a dialog is shown first and the permission
            // is requested only from its OK button. The result arrives in
            // onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String msg = getString(R.string.file_save_permission_request);
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            // Any other button simply dismisses.
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions(Gallery122978_Content.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                            default:
                        }
                    }
                };
                new android.support.v7.app.AlertDialog.Builder(this).setMessage(msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
                return;
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
            return;
        }
        // Permission is already held, so the current page is acted on at once with no request
        // round trip.
        setAsWallpaper(this.pager.getCurrentItem());
    }

    /**
     * Group ids identify the actions: 1 is wallpaper and 3 is share. onContextItemSelected
     * switches on the group id, not the item id.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
        if (wallpaperEnabled) {
            menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
        }
        if (shareEnabled) {
            menu.add(3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    /**
     * Returns true for groups 1 to 3 even when the action was disabled or produced nothing; any
     * other group goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        int currentItem = this.pager.getCurrentItem();
        if (currentItem != -1) {
            Intent intent;
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        requestStoragePermission();
                        break;
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if (shareEnabled) {
                        intent = createShareIntent(currentItem);
                        if (intent != null) {
                            startActivity(intent);
                            break;
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The caption state and imageLoader are set before the adapter exists, because getItem reads
     * both when the first pages are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeActivity();
        if (savedInstanceState != null) {
            this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
        } else {
            this.captionsShown = this.captionsByDefault;
        }
        this.imageLoader = ImageLoader.create(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(this.wallpaperReceiver, filter);
        this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
        this.pager = findViewById(R.id.pager);
        // 16 dp gives 32 px at density 2.0.
        this.pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, getResources().getDisplayMetrics()));
        this.pager.setAdapter(this.pagerAdapter);
        this.pager.setOnPageChangeListener(this);
        // The extra defaults to -1, which leaves the pager on its first page. A given index is
        // applied without animation.
        if (this.honorIntentIndex) {
            Bundle extras = getIntent().getExtras();
            int i = -1;
            if (extras != null) {
                i = extras.getInt("index_position", -1);
            }
            if (i != -1) {
                this.pager.setCurrentItem(i, false);
            }
        }
        // The banner goes into the bottom ad layout declared in photo_main.
        AdBanner.show(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.BOTTOM);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        super.onDestroy();
        unregisterReceiver(this.wallpaperReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Read back in onCreate and onRestoreInstanceState under the same key.
            outState.putBoolean("CaptionState", this.captionsShown);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 2 matches the request made in requestStoragePermission. A denial leaves the
            // screen unchanged.
            case 2:
                // grantResults is empty when the request was interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(this.pager.getCurrentItem());
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected final boolean shouldShowAds() {
        return true;
    }

    /**
     * Removes the captions toggle unless captionsByDefault is true, and removes the wallpaper
     * entry when wallpaper is disabled.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
        if (menu != null) {
            if (!this.captionsByDefault) {
                menu.removeItem(R.id.captions);
            }
            if (!this.wallpaperEnabled) {
                menu.removeItem(R.id.set_as_wallpaper);
            }
        }
        if (this.shareEnabled) {
            // Added in code rather than inflated.
            MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
            if (item != null) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.captions:
                // The current page animates the change. Other live pages update without animation
                // through the weak map, and pages whose references are cleared pick up
                // captionsShown when getItem rebuilds them.
                this.captionsShown = !this.captionsShown;
                int currentItem = this.pager.getCurrentItem();
                updateFragmentCaptions(currentItem, this.captionsShown, true);
                for (int i = 0; i < this.pagerAdapter.getCount(); i++) {
                    PhotoViewerFragment fragment;
                    if (i != currentItem) {
                        WeakReference<Fragment> prevWeakFragment = pagerAdapter.fragments.get(i);
                        if (prevWeakFragment != null) {
                            fragment = (PhotoViewerFragment) prevWeakFragment.get();
                        } else {
                            fragment = null;
                        }
                        if (fragment != null) {
                            fragment.setCaptionsShown(this.captionsShown, false);
                        }
                    }
                }
                return true;
            case R.id.share:
                startActivity(createShareIntent(this.pager.getCurrentItem()));
                return true;
            case R.id.set_as_wallpaper:
                requestStoragePermission();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * During a swipe both the page at index and its right-hand neighbour are on screen, so both
     * get the current caption state.
     */
    @Override
    public final void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
        updateFragmentCaptions(index, this.captionsShown, false);
        updateFragmentCaptions(index + 1, this.captionsShown, false);
    }

    @Override
    public final void onPageScrollStateChanged(int index) {
    }

    @Override
    public final void onPageSelected(int index) {
        this.pager.pendingTarget = null;
        // The newly selected page may have been built before the last toggle, so the state is
        // re-applied.
        updateFragmentCaptions(index, this.captionsShown, false);
    }

    /**
     * Fragment-state adapter that records each live page in a map from position to weak reference,
     * so the activity can reach pages without keeping destroyed ones alive.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Keys stay after destroyItem, but their references are cleared, so a lookup may return a
         * reference whose get() is null.
         */
        Map<Integer, WeakReference<Fragment>> fragments = new HashMap<>();

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Reads the three parallel arrays at the same index, so the title and caption arrays must
         * be at least as long as the file-name array.
         */
        @Override
        public final Fragment getItem(int index) {
            Resources res = Gallery122978_Content.this.getResources();
            if (res != null) {
                String[] filenames = res.getStringArray(R.array.Gallery122978_photo_files);
                String[] titles = res.getStringArray(R.array.Gallery122978_photo_titles);
                String[] captions = res.getStringArray(R.array.Gallery122978_photo_captions);
                if (filenames != null && titles != null && captions != null) {
                    return PhotoViewerFragment.newInstance("Gallery122978/gallery_730971_660614_122978/" + filenames[index], titles[index], captions[index], Gallery122978_Content.this.captionsShown, imageLoader);
                }
            }
            return null;
        }

        @Override
        public final int getCount() {
            return Gallery122978_Content.this.getResources().getStringArray(R.array.Gallery122978_photo_files).length;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            WeakReference<Fragment> prevWeakFragment = fragments.get(position);
            if (prevWeakFragment != null) {
                prevWeakFragment.clear();
            }
        }

        /**
         * Replaces any earlier reference for this position on every call, whether the fragment is
         * new or restored from saved state.
         */
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item != null) {
                PhotoViewerFragment fragment = (PhotoViewerFragment) item;
                WeakReference<Fragment> prevWeakFragment = fragments.get(position);
                if (prevWeakFragment != null) {
                    prevWeakFragment.clear();
                }
                fragments.put(position, new WeakReference<Fragment>(fragment));
            }
            return item;
        }
    }

    /**
     * Set to 2 in requestStoragePermission before the dialog listener reads it.
     */
    private int permissionRequestCode;
}
