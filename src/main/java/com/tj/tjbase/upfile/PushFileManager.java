/*
 * Uploads a list of files one after another. push sends the file at index; only after the server
 * reports success and an id does it record the result and recurse with the next index. The shared
 * results list therefore keeps input order. The first failure ends the chain through onFail, and
 * onSucess fires once after the last file.
 */
package com.tj.tjbase.upfile;

import android.app.ProgressDialog;
import android.content.Context;

import com.mivenix.kct.api.ServerAddress;
import com.mivenix.kct.listener.CallBack;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;

import org.json.JSONException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 依次上传一组文件（POST multipart 到 amc/client/uploadFile，字段 file、fileType），
 * 全部成功后回调每个文件的编号和地址
 */
public class PushFileManager {

    private static final String UPLOAD_URL = "https://api.newsapp.example/amc/client/uploadFile";
    private static PushFileManager instance;

    /**
     * Created lazily, once per process, under a class-level lock.
     */
    public static synchronized PushFileManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushFileManager();
        }
        return instance;
    }

    /**
     * 显示一个上传进度框（0-100）
     */
    public ProgressDialog getProgressDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在上传...");
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public void pushFileList(List<UpFile> upFiles, Context context, PushFilesCallback callback) {
        // An empty list calls onSucess at once with an empty list, without sending any request.
        push(upFiles, 0, new ArrayList<>(), callback);
    }

    private void push(final List<UpFile> upFiles, final int index, final List<UpFileCallBean> results,
                      final PushFilesCallback callback) {
        if (index >= upFiles.size()) {
            callback.onSucess(results);
            return;
        }
        final UpFile upFile = upFiles.get(index);
        RequestParams params = new RequestParams(ServerAddress.of(UPLOAD_URL));
        params.setMultipart(true);
        params.addBodyParameter("fileType", String.valueOf(upFile.getType()));
        params.addBodyParameter("file", upFile.getFile());
        x.http().post(params, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-1 suc, or a body that cannot be parsed, fails the whole batch and stops
                // further uploads.
                if (!BaseJsonParser.isSuccess(result)) {
                    callback.onFail("上传失败");
                    return;
                }
                try {
                    JSONObject data = BaseJsonParser.filterData(result);
                    // A missing id throws and ends in onFail; a missing url gives an empty string.
                    // On any failure, files already uploaded are not reported.
                    results.add(new UpFileCallBean(data.getInt("id"), data.optString("url"), upFile.getType()));
                    push(upFiles, index + 1, results, callback);
                } catch (JSONException e) {
                    callback.onFail("上传失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The exception message is passed on as given.
                callback.onFail(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onFail("上传取消");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // total and current count bytes of the current file only, not of the whole list.
                callback.onLoading(total, current);
            }
        });
    }
}
