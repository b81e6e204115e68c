/*
 * Loads bitmaps from the app's assets off the calling thread and caches them by asset path. load
 * answers from the cache at once, or queues a request and returns null; a worker thread running
 * RequestProcessor drains the queue, decodes with TextureLimits.decode, caches the bitmap and
 * posts the callback through a Handler bound to the thread that built the loader, which therefore
 * needs a Looper.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ImageLoader {
	protected interface BitmapCache {
		Bitmap get(String path);
		void put(String path, Bitmap bitmap);
		boolean contains(String path);
	}

	public interface LoadCallback {
		void onLoaded(BitmapDrawable drawable);
	}

	private static final String TAG = ImageLoader.class.getName();

	/**
	 * Held weakly so the loader does not keep the context alive; once it is collected, uncached
	 * requests are dropped without a callback.
	 */
	private WeakReference<Context> contextRef = null;
	private final Handler handler = new Handler();
	private final RequestProcessor processor = new RequestProcessor();
	private final List<LoadRequest> pendingRequests;

	/**
	 * Soft references let the garbage collector free bitmaps under memory pressure, so contains
	 * can be true while get returns null.
	 */
	protected static final class MemoryCache implements BitmapCache {
		private final HashMap<String, SoftReference<Bitmap>> entries = new HashMap<String, SoftReference<Bitmap>>();

		public MemoryCache() {
		}

		@Override
		public final synchronized Bitmap get(String path) {
			return entries.get(path).get();
		}

		@Override
		public final synchronized void put(String path, Bitmap bitmap) {
			entries.put(path, new SoftReference<>(bitmap));
		}

		@Override
		public final synchronized boolean contains(String path) {
			return entries.containsKey(path);
		}
	}

	public static ImageLoader create(final Context context) {
		return new ImageLoader(new MemoryCache(), context);
	}

	final class LoadRequest {
		final String path;
		final LoadCallback callback;

		public LoadRequest(String path, LoadCallback callback) {
			this.path = path;
			this.callback = callback;
		}
	}

	final class RequestProcessor implements Runnable {

		@Override
		public final void run() {
			synchronized (this) {
				Context context;
				while (pendingRequests.size() > 0) {
					final LoadRequest request = pendingRequests.remove(0);
					if (request == null) {
						// No more requests to process
						break;
					}

					// Both checks are needed because the soft reference may have been cleared; the
					// posted callback re-reads the cache and delivers nothing if the bitmap is
					// gone by then.
					if (cache.contains(request.path) && cache.get(request.path) != null) {
						handler.post(new Runnable() {
							@Override
							public final void run() {
								if (request.callback != null) {
									final Bitmap bitmap = cache.get(request.path);
									if (bitmap != null) {
										request.callback.onLoaded(new BitmapDrawable(bitmap));
									}
								}
							}
						});
					} else {
						context = null;
						if (contextRef != null) {
							context = contextRef.get();
						}
						if (context != null) {
							try {
								final InputStream in = context.getResources().getAssets().open(request.path);
								try {
									final Bitmap bitmap = TextureLimits.decode(in);
									if (bitmap != null) {
										cache.put(request.path, bitmap);
										final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
										handler.post(new Runnable() {
											@Override
											public void run() {
												if (request.callback != null) {
													request.callback.onLoaded(drawable);
												}
											}
										});
									}
								} finally {
									in.close();
								}
							} catch (IOException e) {
								// An unreadable asset is skipped with no callback, and processing
								// goes on with the next request.
								continue;
							}
						}
					}
				}
			}
		}
	}
	final BitmapCache cache;
	private Thread thread;

	private ImageLoader(BitmapCache cache, Context context) {
		this.thread = new Thread(this.processor);
		this.cache = cache;
		this.pendingRequests = Collections.synchronizedList(new ArrayList<LoadRequest>());
		this.contextRef = new WeakReference<>(context);
	}

	/**
	 * A cache hit returns a drawable directly without calling the callback; otherwise the callback
	 * gets the result later, or never if loading fails.
	 */
	public final BitmapDrawable load(String path, LoadCallback callback) {
		if (cache.contains(path)) {
			Bitmap bitmap = cache.get(path);
			if (bitmap != null) {
				return new BitmapDrawable(bitmap);
			}
		}
		LoadRequest loadRequest = new LoadRequest(path, callback);
		pendingRequests.add(loadRequest);
		// A started thread may already be leaving its loop and cannot be restarted, so a new one
		// runs the same processor; the processor's lock lets one thread at a time take requests.
		if (this.thread.getState() == Thread.State.NEW) {
			this.thread.start();
		} else {
			this.thread = new Thread(this.processor);
			this.thread.start();
		}
		return null;
	}
}
