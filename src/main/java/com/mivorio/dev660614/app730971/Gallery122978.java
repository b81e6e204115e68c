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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery122978 extends MivorioActivity {
	// Define the request code we will use for file permissions
	int permissionRequestCode;
	// Define a field to store the pending action
	private int pendingPosition;
	
	private static MivorioActivity.RatingPrompt appRater = new MivorioActivity.RatingPrompt();

	int displayMode = -1;

	protected RecyclerView recyclerView = null;
	IndexAdapter adapter = null;
	protected RecyclerView.LayoutManager layoutManager = null;

	private int lastSelectedIndex = -1;

	// Define if wallpaper can be set or not
	private boolean canSetWallpaper = !WallpaperSupport.isDisabled();

	// Define if sharing is allowed or not
	private boolean canShare = true;

	/**
	 * Indicates that a wallpaper is being set by this activity, so the
	 * receiver shows a message once the wallpaper has changed.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Setup the broadcast receiver we will use to show a toast message when the
	 * wallpaper is changed.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver =
			new WallpaperSetReceiver();
	
	/**
	 * Both values are computed in onCreate before the adapter is created.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	
	// Define which type of layout to use.  0=List layout, 1=Grid layout
	private int layoutType = 1;

	/**
	 * Copy the photo of the specified photo index from the assets to a file in
	 * the public pictures directory and get that file's URI.
	 *
	 * @param index index
	 * @return URI of the copied photo file
	 */
	private Uri exportPhoto(int index, boolean isWallpaper) {
		// Create a copy of the photo from the assets so that it's
		// available as a file. This allows the file to be set as a wallpaper.
		Uri photoUri = null;
		
		// Get the photo's path             
		String photoPath = getPhotoPath(index);
		if (photoPath != "") {
			photoUri = Uri.parse(photoPath);
			if (photoUri != null) {
				// Use the photo file name and extension from the photo URI
				String fullPhotoName = photoUri.getLastPathSegment();
				// The extension keeps its dot and comes from the last one, e.g. "a.b.jpg" gives
				// ".jpg".
				String photoFileExt = fullPhotoName.substring(fullPhotoName.lastIndexOf("."));

				String photoFileName = fullPhotoName;
				
				// Wallpaper exports always use the base name "wallpaper". uniqueFilePath then
				// numbers repeats: wallpaper.jpg, wallpaper1.jpg, and so on.
				if (isWallpaper) {
					// A wallpaper file is always named "wallpaper"
					if (photoFileName == null || "".equals(photoFileName)) {
						photoFileName = "wallpaper";
						photoFileExt = ".jpg";
					}
					else
					{
						photoFileExt = fullPhotoName.substring(fullPhotoName.lastIndexOf("."));
						photoFileName = "wallpaper";
					}
				}
				else
				{
					// Use a default file name if the photo has none
					if (photoFileName == null || "".equals(photoFileName)) {
						photoFileName = "image";
						photoFileExt = ".jpg";
					}
				}

				// Get the folder we will use to store the photo file
				File appDir = null;
				// From API 8 the public Pictures folder is used; earlier versions build the same
				// location from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					appDir = new File(Environment.getExternalStoragePublicDirectory 
							(Environment.DIRECTORY_PICTURES), File.separator + "Poke Wallpaper P");
				}
				else {
					appDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" 
							+ File.separator + "Poke Wallpaper P");
				}
				
				if (!appDir.exists()) {
					appDir.mkdirs();
				}
				String appDirPath = appDir.getAbsolutePath();
				if (appDirPath != null) {
					// Get a unique file URL to use for the photo
					String newPhotoPath = uniqueFilePath(appDirPath, photoFileName, photoFileExt);

					// Create a file object for the photo's new location
					File newPhotoFile = null;
					if (newPhotoPath != null) {
						// Convert the URL to a URI
						photoUri = Uri.parse(newPhotoPath);

						// Get the URI object as a native local path
						if (photoUri != null) {
							newPhotoFile = new File(photoUri.getPath());
						}
					}
					
					// Copy the photo file stored in assets to a new file location on the file system
					if (newPhotoFile != null) {
						try {
							// After copying, a media scan is requested so the file shows up in the
							// media library. On IOException the partial file is deleted, so it is
							// not offered, and the failure is shown.
							copyAssetToFile(getResources().getAssets().openFd(photoPath), newPhotoFile);
							
							// Request a notification to update the media library.
							Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
							sendBroadcast(mediaScanIntent);
							
						} catch (IOException e) {
							e.printStackTrace();
							newPhotoFile.delete();
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}
					}
				}
				else {
					// With no directory path there is nothing to return.
					photoUri = null;
				}
			}
		}

		return photoUri;
	}

	/**
	 * Get the relative path to the specified image filename.
	 * @param index index
	 * @return path
	 */
	private String getPhotoPath(int index) {
		String photoPath = "";
		
		final String[] photoFileNames = getResources().getStringArray(R.array.Gallery122978_photo_files);
		
		if (!"".equals(photoFileNames[index])) {
			// An entry "a.jpg" gives "Gallery122978/gallery_730971_660614_122978/a.jpg", relative
			// to the assets root. The index must be within the array.
			photoPath = "Gallery122978/" + "gallery_730971_660614_122978" + "/" + photoFileNames[index];
		}
		
		return photoPath;
	}

	/**
	 * Generate a unique file URL to use as a path
	 *
	 * @return a file name and path
	 */
	private static String uniqueFilePath(String path, String fileName, String fileExt) {
		// Define the file name
		String fullFileName = fileName + fileExt;

		// Generate a file name with an incrementing number until a path with that name doesn't exist
		int n = 0;
		File file = new File(path, fullFileName);
		while (file.exists()) {
			n++;
			fullFileName = fileName + n + fileExt;
			file = new File(path, fullFileName);
		}

		return "file://" + path + File.separator + fullFileName;
	}

	/**
	 * Copy asset to file
	 */
	private static void copyAssetToFile(AssetFileDescriptor in, File out) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			int readCount = 0;
			byte[] buffer = new byte[8192];
			is = new BufferedInputStream(in.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(out));
			while ((readCount = is.read(buffer)) != -1) {
				os.write(buffer, 0, readCount);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Rethrown so exportPhoto skips the media scan for a failed copy.
			throw e;
		}
		finally {
			try {
				if (is != null) is.close();
				if (os != null) os.close();
			}
			catch (IOException e) {
				e.printStackTrace();
				throw e;
			};   
		}
	}

	/**
	 * Set the specified photo index as the device's wallpaper.
	 *
	 * @param index index
	 */
	private void setAsWallpaper(int index) {
		// Only set the wallpaper if the device can support it
		if (canSetWallpaper) {
			
			// Older devices set the wallpaper directly from the asset
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperChooser.supportsSetAsChooser())
			{
				// Get the photo's path
				String filePath = getPhotoPath(index);
				if (filePath != "") {
					try {
						// Set before setStream so the WALLPAPER_CHANGED broadcast that follows is
						// recognised. It is reset when opening the asset fails.
						wallpaperPending = true;

						InputStream inputStream = getResources().getAssets().open(filePath);
						
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						wallpaperManager.setStream(inputStream);
						inputStream.close();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}					
				}

			}
			else
			{
				// Otherwise copy the photo to a file and offer it to a "set as" chooser
				
			    if (canSetWallpaper) {
					// Get the photo's path
					String filePath = getPhotoPath(index);
					if (filePath != "") {
						// Copy the wallpaper to a file
						Uri exportedUri = exportPhoto(index, canSetWallpaper);
						Uri photoUri = null;
						
						File file = new File(exportedUri.getPath());
						String fileAbsolutePath = file.getAbsolutePath();

						// Retrieve the media content Uri for the given photo.
						String[] projection = { MediaStore.Images.Media._ID };
						String selection = MediaStore.Images.Media.DATA + "=? ";
						String[] selectionArgs = new String[] { fileAbsolutePath };
						Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null); 
						
						if( cursor != null && cursor.moveToFirst() ){ 
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							photoUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						}
						
						// If the file isn't in the media store yet then insert it.
						else if (file.exists()) {
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, fileAbsolutePath);
							photoUri = this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (cursor != null) cursor.close();
						
						if (photoUri != null) {
							// Create an intent that sets (attaches) the photo as an image
							// that can be set as a wallpaper
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(photoUri, "image/*");
							intent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));

							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
							try {
								startActivity(chooser);
							}
							catch (ActivityNotFoundException e) {
								// No chooser is available
								if (WallpaperChooser.shouldShowChooserError()) {
									WallpaperChooser.showChooserError(this);
								}
								else {
									// Set the wallpaper directly instead
									try {
										if (filePath != "") {
											try {
												wallpaperPending = true;
	
												InputStream inputStream = getResources().getAssets().open(filePath);
												
												WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												wallpaperManager.setStream(inputStream);
												inputStream.close();
											} catch (IOException e1) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}					
										}
								    }
								    catch (NullPointerException e1) {}
								}							
							}
						}
					}
				}
			}
		}
	}

	// Shows a toast when the wallpaper set by this activity has been changed
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			// WALLPAPER_CHANGED also fires for changes made elsewhere. The toast is shown only
			// while this activity has a set in progress, and the flag is cleared so it appears
			// once per set.
			if (wallpaperPending) {
				// Show a toast after our wallpaper is set.
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
	
	/**
	 * Positions here are also passed, through the context menu item id, as indices into
	 * R.array.Gallery122978_photo_files. The index array and the file array must therefore list
	 * photos in the same order.
	 */
	public final class IndexAdapter extends RecyclerView.Adapter {
		private Context context = null;
		private final LayoutInflater inflater;

		private ImageLoader thumbnailCache = null;
		
		int photoIndexArrayId = R.array.Gallery122978_photo_index_files;
		Resources resources = getResources();
		String[] photoIndexFiles = resources.getStringArray(photoIndexArrayId);

		public IndexAdapter(final Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			
			// Cache used to load the thumbnails
			thumbnailCache = ImageLoader.create(context);
		}

		@Override
		public final int getItemCount() {
			return photoIndexFiles.length;
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			String imageName = "";
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder) viewHolder;
			
			if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
				imageName = "Gallery122978/" + "gallery_730971_660614_122978" + "/" + photoIndexFiles[position];

				ThumbnailLoader thumbnailLoader = new ThumbnailLoader(thumbnailHolder.thumbnail, imageName);
				// The tag marks the view as waiting for this image. It is cleared when the cache
				// returns the drawable at once.
				thumbnailHolder.thumbnail.setTag(imageName);
				BitmapDrawable thumbnailDrawable = thumbnailCache.load(imageName, thumbnailLoader);
				if (thumbnailDrawable != null) {
					thumbnailHolder.thumbnail.setImageDrawable(thumbnailDrawable);
					thumbnailHolder.thumbnail.setTag(null);
				}
			}
		}

		/**
		 * Create the view holder for a photo index item.
		 */
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View rowView = null;
			
			// Inflate the custom view that defines how the picture index items
			// are presented
			rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			
			return new ThumbnailHolder(rowView);
		}
		
		public final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
			ImageView thumbnail = null;
			
			public ThumbnailHolder(View view) {
				super(view);

				view.setOnClickListener(this);
				
			    // Create a context menu that will show for item
				if (canSetWallpaper || canShare) {
					view.setOnCreateContextMenuListener(this);
				}
				
				thumbnail = view.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Square thumbnails using the size computed in onCreate, which must run before
					// any holder is created.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
				}
			}
			
			@Override
			public final void onClick(View v) {
				// Open the content activity at the position the user selected
				int position = getAdapterPosition();
				
				Intent intent = null;
				try {
					// The content activity is resolved by name at runtime. If the class is absent,
					// the click does nothing.
					Class<?> c = Class.forName("com.mivorio.dev660614.app730971.Gallery122978_Content");
					intent = new Intent(Gallery122978.this, c);
	
				    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	
					intent.putExtra("index_position", position);
					
					ActivityStarter.start(Gallery122978.this, intent);
				} catch (ClassNotFoundException e) {
				}
			}

			@Override
		    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		    	int position = getAdapterPosition();
		    	
	    		menu.setHeaderTitle(R.string.photo_context_menu_title);
	    		
	    		if (canSetWallpaper) {
	    			// Group 1 means wallpaper and group 3 means share. The item id carries the
	    			// adapter position that onContextItemSelected reads back.
	    			menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
	    		}
	    		if (canShare) {
	    			menu.add(3, position, 0, R.string.photo_context_menu_share);
	    		}

		     }
		}
	}

	@Override
	protected final void setupLayout() {
		// Initialize the content view to use from Xml
		setContentView(R.layout.photo_index_main);
	}

	/**
	 * Get the activity class names.
	 *
	 * @return activity class names
	 */
	@Override
	public final String[] getActivityClassNames() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getScreenTitle() {
		return "Photo Index";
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
	protected final boolean shouldShowAds() {
		return false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// If the user has just allowed permission for saving files
			// then perform the pending action that was requested.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Completes the wallpaper action remembered in pendingPosition before the
				// permission request.
				setAsWallpaper(pendingPosition);
			}
			return;
		}
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Setup the receiver that will be signaled when the wallpaper is changed.
		final IntentFilter wallpaperChangedFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy. The two calls must stay paired.
		registerReceiver(wallpaperChangedReceiver, wallpaperChangedFilter);

		// -1 means not yet read from DisplaySettings.
		if (displayMode == -1) {
			displayMode = DisplaySettings.getMode(this);
		}

		initializeActivity();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			// Resize our thumbnails to the size of the screen.
			
			// Get the size of the screen.
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			// Thumbnails fit three across the shorter side, then the width is split into whole
			// columns. For 1920x1080: min(640, 360) = 360, and 1920/360 = 5.33 rounds up to 6
			// columns, giving 1920/6 = 320 px squares. For 1080x1920: 360, exactly 3 columns, 360
			// px.
			Display deviceDisplay = windowManager.getDefaultDisplay();
			
			// Fit three thumbnails across the shorter side of the screen.
			thumbnailSize = Math.min(deviceDisplay.getWidth()/3, deviceDisplay.getHeight()/3);
			
			// Calculate the number of columns.
			columnCount = deviceDisplay.getWidth()/thumbnailSize;
			// Rounds the column count up when the width is not an exact multiple, so the
			// recomputed thumbnails shrink rather than leave a gap.
			if (columnCount < (double)deviceDisplay.getWidth()/thumbnailSize) {
				columnCount = columnCount + 1;
			}
			
			// Recalculate the thumbnail size by the columns.
			thumbnailSize = deviceDisplay.getWidth()/columnCount;
			
			// All items in the RecyclerView have the same size.
			recyclerView.setHasFixedSize(true);
			
			switch (layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new IndexAdapter(this);
			
			// Item decoration is added only for the grid layout.
			if (layoutType == 1) {
				// Decorate the grid items.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}		
			recyclerView.setAdapter(adapter);
		}

		AdBanner.show(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.BOTTOM);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Add the menu items from super class
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = true;
		// The item id is the adapter position set when the menu was built.
		int index = item.getItemId();
		if (index != -1) {
			switch (item.getGroupId()) {
			case 1: {
				if (canSetWallpaper)
				{
					// Set this requestCode value to check in onRequestPermissionsResult()
					permissionRequestCode = 2;
					// Remember the position that we need to complete the action for when returning from the request callback
					pendingPosition = index;
					
					if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				    {
					    // Explain why the permission is needed before requesting it
					    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
						{
	        				// Shown when the user has declined before. The positive button
	        				// requests the permission with permissionRequestCode (2), which
	        				// onRequestPermissionsResult checks.
	        				String message = getString(R.string.file_save_permission_request);

						    final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						    	@Override
							    public final void onClick(DialogInterface dialog, int which) {
						    		switch (which){
						    		case DialogInterface.BUTTON_POSITIVE:
						    			ActivityCompat.requestPermissions(Gallery122978.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
						    			break;
						    	
						    		default:
						    			break;
					    		
						    		}
						        }
						    };
					
						    new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogClickListener).setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
					    }
				        // No explanations needed, we can request the permission.
		        	    else
		        	    {
			        		// Uses the same code 2 as permissionRequestCode.
			        		ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
					    }
				    }
					else
					{
						// The permission is already held, so the action runs at once.
						setAsWallpaper(pendingPosition);					
					}					
				}
				break;
			}
			// Group 2 is never added by this activity's context menu.
			case 2:
				break;
			case 3: {
				// Share the specified photo
				Intent shareIntent = null;

				if (canShare)
				{
					shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
	
					// Send the photo as a stream that we serve via a provider.
					String filePath = getPhotoPath(index);
					// The provider URI path is the asset path itself, which FileAssetProvider
					// strips of its leading slash and opens from the assets.
					if (filePath != "") {
						// Share the photo. In this case we use a provider that returns the file
						// from the assets.
						shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(
								"content://com.mivorio.dev660614.app730971.provider.FileAssetProvider" + "/" + filePath));
						String shareTitle = getString(R.string.share_using);
						shareIntent = Intent.createChooser(shareIntent, shareTitle);
					}
					else {
						// No selection made
						shareIntent = null;
					}
				}

				if (shareIntent != null) {
					startActivity(shareIntent);
				}

				break;
			}
			default:
				result = super.onContextItemSelected(item);
				break;
			}
		} else {
			result = super.onContextItemSelected(item);
		}
		return result;
	}

	@Override
	public void onDestroy() {
		// Unregister the wallpaper receiver.
		super.onDestroy();
		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
