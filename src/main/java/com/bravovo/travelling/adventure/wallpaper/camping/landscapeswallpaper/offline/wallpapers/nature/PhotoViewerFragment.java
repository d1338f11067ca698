/*
 * newInstance puts the asset path, title, caption and caption state in the arguments and hands the
 * CaptionProvider over directly. onCreateView decodes the asset into the image, fills in both
 * texts and applies the stored caption state without a fade. setCaptionsVisible is the one path
 * that changes caption state. It writes the state to the arguments before it touches the views, so
 * the state outlasts them. It changes the views only once they exist.
 */
package com.bravovo.travelling.adventure.wallpaper.camping.landscapeswallpaper.offline.wallpapers.nature;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/** One page of the gallery: the photo from the assets, with its title and caption below it. */
public class PhotoViewerFragment extends Fragment {
    /**
     * Argument keys. The arguments Bundle holds the page's lasting state, because the fragment
     * manager keeps it across a restore and plain fields are not kept.
     */
    private static final String ARG_ASSET_PATH = "asset_path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captions_visible";

    /**
     * Set by newInstance, or by onCreateView when the fragment was rebuilt without it.
     */
    private CaptionProvider captionProvider;
    /**
     * Null until onCreateView runs, and setCaptionsVisible checks it before it touches the views.
     */
    private TextView titleView;
    private TextView captionView;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionsVisible, CaptionProvider captionProvider) {
        Bundle args = new Bundle();
        args.putString(ARG_ASSET_PATH, assetPath);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.captionProvider = captionProvider;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
        ImageView photo = view.findViewById(R.id.photo);
        try {
            // If opening or decoding fails, the trace is only printed and the image is left empty.
            // The page still shows its title and caption.
            InputStream input = getActivity().getAssets().open(args.getString(ARG_ASSET_PATH));
            photo.setImageBitmap(BitmapFactory.decodeStream(input));
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A long press on the photo then opens a context menu for this page.
        registerForContextMenu(photo);
        titleView = view.findViewById(R.id.photo_title);
        titleView.setText(args.getString(ARG_TITLE));
        captionView = view.findViewById(R.id.photo_caption);
        captionView.setText(args.getString(ARG_CAPTION));
        if (captionProvider == null) {
            // Rebuilt from its arguments after a restore: the provider it was given is gone.
            captionProvider = CaptionProvider.from(getActivity());
        }
        // Applied without a fade because the view isn't on screen yet. This call must come after
        // captionProvider is set, because show runs through it.
        setCaptionsVisible(args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
        return view;
    }

    /** Kept in the arguments too, so that a page built or restored later shows the same state. */
    public void setCaptionsVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
        // titleView stands in for both text views, which onCreateView sets together. Before that,
        // only the argument changes.
        if (titleView != null) {
            captionProvider.show(titleView, visible, animate);
            captionProvider.show(captionView, visible, animate);
        }
    }
}
