/*
 * Implements one pager page. newInstance puts the path, title, caption and caption visibility in
 * the arguments bundle, while the image loader is held only in a field. onCreateView fills in the
 * texts, sets the caption panel without animation and asks the loader for the photo. A drawable
 * returned at once is shown directly; otherwise the view keeps the path as its tag, and a
 * PhotoThumbnailLoader for the same view and path receives the result. setCaptionsShown writes the
 * new state into the arguments before updating the panel, so the next view creation starts from
 * it.
 */
package com.mivorio.dev660614.app730971;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the photo viewer: the photo, and its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String PATH = "path";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_SHOWN = "captionsShown";

    /**
     * Not kept in the arguments; a page restored without it loads through a new loader.
     */
    private ImageLoader loader;
    private SlidingPanel panel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
            boolean captionsShown, ImageLoader loader) {
        // These four values go in the arguments because a bundle set by setArguments is restored
        // with the fragment.
        final Bundle args = new Bundle();
        args.putString(PATH, path);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_SHOWN, captionsShown);
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        final View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        panel = view.findViewById(R.id.captionPanel);
        panel.setBackground(GradientDrawables.gradientDrawable());
        // No animation here, so a page appears already in its caption state.
        panel.setOpen(args.getBoolean(CAPTIONS_SHOWN), false);

        final PhotoView photoView = view.findViewById(R.id.photo);
        final String path = args.getString(PATH);
        if (loader == null) {
            loader = ImageLoader.create(getActivity());
        }
        // The tag is set before load, so it is already in place however the loader uses the
        // callback.
        photoView.setTag(path);
        final BitmapDrawable drawable = loader.load(path, new PhotoThumbnailLoader(photoView, path));
        // A non-null result is shown now, and the tag is cleared because nothing is still pending
        // for this view.
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
        // Registers the photo with the hosting activity, so a long press opens the activity's
        // context menu.
        getActivity().registerForContextMenu(photoView);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the panel reference after the view is gone makes setCaptionsShown update only
        // the arguments until a new view exists.
        panel = null;
    }

    public void setCaptionsShown(boolean shown, boolean animate) {
        // The arguments are updated even without a view, so a page created later opens with the
        // latest state.
        getArguments().putBoolean(CAPTIONS_SHOWN, shown);
        if (panel != null) {
            panel.setOpen(shown, animate);
        }
    }
}
