package com.mivorio.dev660614.app730971;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides access to JPEG files stored in the app's asset directory. The URI
 * path is the asset path of the file, so any asset can be accessed using the
 * provider's URI and the asset's path.
 */
public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    /**
     * Every FileNotFoundException uses this message, which includes the requested URI.
     */
    private static String unableToOpenMessage(Uri url) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, url);
    }

    /**
     * Read-only provider: delete and update report 0 rows, and insert returns null.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever its extension.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        // Only caches the asset manager, so creation cannot fail here.
        return true; // assume everything works
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    /**
     * Serves the asset named by the URI path minus its leading slash, so .../Gallery122978/x/a.jpg
     * opens asset "Gallery122978/x/a.jpg". The mode is not consulted. An IOException from openFd
     * becomes FileNotFoundException, the only checked exception this override may throw.
     */
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // The path includes a leading URI path separator (/) that we have to discard
        if (TextUtils.isEmpty(uri.getPath())) throw new FileNotFoundException(unableToOpenMessage(uri));
        final String assetPath = uri.getPath().substring(1);

        // Open the asset file for reading
        try {
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
    }

    /**
     * Same lookup as openAssetFile. The MIME filter and options are ignored, so every request gets
     * the asset.
     */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        // The path includes a leading URI path separator (/) that we have to discard
        if (TextUtils.isEmpty(uri.getPath())) throw new FileNotFoundException(unableToOpenMessage(uri));
        final String assetPath = uri.getPath().substring(1);

        // Open the asset file for reading
        try {
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(unableToOpenMessage(uri));
        }
    }

    /**
     * Always returns one row, even when the asset cannot be opened. The projection, selection and
     * sort order are ignored.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The path includes a leading URI path separator (/) that we have to discard
        final String assetPath = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);

        // Try and get the asset file length
        long assetLength = 0;
        if (assetPath != null) {
            try {
                // Open the asset file for reading and get it's length
                AssetFileDescriptor afd = assetManager.openFd(assetPath);
                // The descriptor is opened only to read its length and is closed straight away.
                // Any IOException leaves the length at 0.
                if (afd != null) {
                    assetLength = afd.getLength();
                    afd.close();
                }
            } catch (IOException e) {
            }
        }

        // Build the data columns; the size column is only included when the length is known
        final String[] columns;
        // A length of 0 is treated as unknown, so an empty asset is also reported without "_size".
        if (assetLength != 0) {
            columns = new String[]{"_display_name", "_size", "mime_type", "_data"};
        } else {
            // File length isn't known!
            columns = new String[]{"_display_name", "mime_type", "_data"};
        }

        // Create the virtual file's "_data" value from it's URI
        final MatrixCursor cursor = new MatrixCursor(columns);
        if (assetLength == 0) {
            // File length isn't known! Always return a value.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            // Values must follow the column order chosen above.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), assetLength, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
