package com.mivenix.kct.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads a new version of the app in the background: the system's download manager fetches url
 * into the public downloads and shows title and description in its notification.
 */
public class ApkDownLoad {

    private final Context context;
    private final String url;
    private final String title;
    private final String description;

    public ApkDownLoad(Context context, String url, String title, String description) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.description = description;
    }

    /** Hands the download to the download manager; returns its download id. */
    public long execute() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setDescription(description);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                Uri.parse(url).getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
