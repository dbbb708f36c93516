package com.mivenix.kct.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.cytetec.library.eventbus.EventCenter;
import com.mivenix.kct.common.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;

/**
 * One page of a picture gallery: the picture at the "url" argument, which can be zoomed; a tap on it posts the
 * image-tap event, on which the gallery moves its bars away or back.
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
        photoView.setOnPhotoTapListener((view, x, y) -> EventBus.getDefault().post(new EventCenter(Constants.EVENT_NEWS_IMAGE_ON_TAP)));
        String url = getArguments() != null ? getArguments().getString("url") : null;
        if (url != null) {
            ImageLoader.getInstance().displayImage(url, photoView);
        }
        return photoView;
    }
}
