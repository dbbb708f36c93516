// Stand-in for the photo-picking module (not served): hands on to Android's own camera and picker
// intents through a headless fragment that receives the result; no cropping.
package com.tj.picchoosetools;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorUtils {
    private static final PictureSelectorUtils INSTANCE = new PictureSelectorUtils();

    public static PictureSelectorUtils getInstance() {
        return INSTANCE;
    }

    public void makePhotoWithCut(Activity activity, ImageSelectResutStringListListener listener) {
        start(activity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), listener);
    }

    public void seletImagePhotoWithCut(Activity activity, ImageSelectResutStringListListener listener) {
        start(activity, new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), listener);
    }

    private void start(Activity activity, Intent intent, ImageSelectResutStringListListener listener) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        fragment.listener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "picchoose").commitAllowingStateLoss();
    }

    public static class ResultFragment extends Fragment {
        Intent intent;
        ImageSelectResutStringListListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            List<String> paths = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    paths.add(uri.toString());
                } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                    File file = new File(getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                        paths.add(file.getAbsolutePath());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) listener.callBack(paths);
        }
    }
}
