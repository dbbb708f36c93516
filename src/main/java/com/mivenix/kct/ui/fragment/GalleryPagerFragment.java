package com.mivenix.kct.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of a picture gallery: the picture at the "url" argument, which can be zoomed.
 */
public class GalleryPagerFragment extends Fragment {

    public GalleryPagerFragment() {
    }

    public GalleryPagerFragment(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PhotoView photoView = new PhotoView(inflater.getContext());
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, photoView);
        }
        return photoView;
    }
}
