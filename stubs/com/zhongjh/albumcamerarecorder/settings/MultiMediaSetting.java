// Stand-in for AlbumCameraRecorder's MultiMediaSetting (not served): a pick hands on to Android's own content
// picker (GlobalSetting.forResult); obtainPathResult copies the picked items into the app's cache and returns
// their file paths, at most as many as the pick allowed.
package com.zhongjh.albumcamerarecorder.settings;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import gaode.zhongjh.com.common.enums.MimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MultiMediaSetting {
    static Context appContext;
    static int lastLimit = Integer.MAX_VALUE;
    private final Activity activity;

    private MultiMediaSetting(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static MultiMediaSetting from(Activity activity) {
        return new MultiMediaSetting(activity);
    }

    public GlobalSetting choose(Set<MimeType> mimeTypes) {
        return new GlobalSetting(activity, mimeTypes);
    }

    /**
     * The library reads the paths that its own screen put into the result; this stub reads the
     * content picker's URIs instead, copies any that are not file URIs into the cache, and returns
     * no more than the last pick's limit.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            if (paths.size() >= lastLimit) {
                break;
            }
            String path = toPath(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        File dir = new File(appContext.getCacheDir(), "picked");
        dir.mkdirs();
        String name = uri.getLastPathSegment() == null ? "item" : new File(uri.getLastPathSegment()).getName();
        File out = new File(dir, System.nanoTime() + "_" + name);
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
