/*
 * Checks a remote endpoint for a newer app version, shows an update dialog, and then either
 * downloads the APK through the system DownloadManager and opens the installer, or opens the app's
 * market page. update and forceUpdate lead to checkUpdate, which fetches JSON on an AsyncTask
 * through requestGet and turns it into an UpdateResponse with parseUpdate. Back on the main
 * thread, isNeedUpdate decides whether showUpdateDialog runs. Static fields are shared by every
 * call: the server url (setUpdateServerUrl must run first or checks end silently), the listeners,
 * the current dialog's OK button, and the uri/filePath that the download receiver fills in.
 * UpdateConfigKeep keeps the ignored version code and the last queued download id in
 * SharedPreferences across runs.
 */
package com.torvevo.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.torvevo.update.utils.MarketUtil;
import com.torvevo.update.utils.ResUtils;
import com.torvevo.update.utils.Utils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.permission.PermissionCallBack;
import com.tj.tjbase.utils.permission.PermissionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 自定义的app版本更新类
 */
public class TorvevoUpdateAgent {
    /**
     * Uri of the finished APK, set by downloadComplateReceiver. While it is null, the OK button
     * starts a download. Once set, it stays set for the process, so any later dialog installs
     * straight away.
     */
    private static Uri uri;
    /**
     * 下载好的apk文件位置
     */
    private static String filePath = "";
    /**
     * Gates log(); false by default, so nothing is logged until setDebug(true) is called.
     */
    private static boolean isDebug;
    private static String TAG = TorvevoUpdateAgent.class.getSimpleName();
    /**
     * Set only by setUpdateServerUrl. While it is null, checkConfig fails and every update check
     * returns without a request or a toast.
     */
    private static String url;
    /**
     * The three listeners are optional; each is null-checked before use.
     */
    private static OnUpgradeListener onUpgradeListener;
    private static OnInstallListener onInstallListener;
    private static OnIgnoreListener onIgnoreListener;

    /**
     * 设置是否为调试模式,调试模式会打印很多日志
     *
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {
        TorvevoUpdateAgent.isDebug = isDebug;
    }

    /**
     * Writes to Logcat at info level under the class's simple name, and only in debug mode.
     */
    private static void log(String log) {
        if (isDebug)
            Log.i(TAG, log);
    }

    /**
     * 设置获取版本更新信息的接口地址
     *
     * @param url
     */
    public static void setUpdateServerUrl(String url) {
        // A null or empty url throws instead of being stored, so the previous url, if any, stays
        // in effect.
        if (TextUtils.isEmpty(url))
            throw new IllegalArgumentException("url不能为空");
        if (!url.startsWith("http") && !url.startsWith("https")) {
            throw new IllegalArgumentException("url必须是http或者https协议的接口地址");
        }
        TorvevoUpdateAgent.url = url;
    }

    /**
     * 检查更新
     *
     * @param context
     * @param checkFromUser true:来源于用户手动点击立即升级按钮,不检查忽略版本的配置,已是最新版本时提示
     *                      false:自动检查更新,跳过已忽略的版本,只有检测到新版本才弹出提醒框
     */
    public static void update(Context context, boolean checkFromUser) {
        // The same flag sets both the toast and the ignore bypass. A manual check (true) shows
        // "already latest" when nothing is newer and disregards the ignored version; an automatic
        // check does neither.
        checkUpdate(context, checkFromUser, checkFromUser);
    }

    /**
     * 强制检查更新,清除已忽略的版本,检测到新版本就弹框提示更新,已是最新版本时提示
     *
     * @param context
     * @param checkFromUser true:不检查忽略版本的配置
     */
    public static void forceUpdate(Context context, boolean checkFromUser) {
        // Writing 0 clears any stored ignored version before the check. The toast flag is then
        // always true, so the user hears about the result even when there is no newer version.
        UpdateConfigKeep.setIgnoreVersionCode(context, 0);
        checkUpdate(context, true, checkFromUser);
    }

    /**
     * True only once a url has been stored.
     */
    private static boolean checkConfig() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * Runs the request off the main thread and handles the result on it. The captured context is
     * used for the dialog and toasts after the request returns.
     */
    private static void checkUpdate(final Context context, final boolean shouldShowToast,
                                    final boolean isFormUser) {
        if (!checkConfig())
            return;
        new AsyncTask<Void, Void, UpdateResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                log("准备检查APP更新...");
            }

            @Override
            protected UpdateResponse doInBackground(Void... params) {
                // Stays null when the request or the parsing throws. requestGet returns an empty
                // or partial string on failure, and parseUpdate turns that into null as well.
                UpdateResponse update = null;
                try {
                    log("正在获取更新...");
                    String content = requestGet(url);
                    log("更新信息：" + content);
                    update = parseUpdate(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return update;
            }

            @Override
            protected void onPostExecute(UpdateResponse updateResponse) {
                super.onPostExecute(updateResponse);
                // A failed request or malformed JSON ends the check with no toast, even for a
                // manual check.
                if (updateResponse == null)
                    return;
                final UpdateResponse response = updateResponse;
                // isFormUser becomes isNeedUpdate's ignoreConfigCheck, so a user-started check
                // compares only version codes.
                if (isNeedUpdate(response, isFormUser, context)) {
                    log("发现新版本  versionCode:" + response.getVersionCode()
                            + "  versionName:" + response.getVersionName());
                    showUpdateDialog(context, response);
                } else {
                    log("不需要更新");
                    if (shouldShowToast)
                        Toast.makeText(context.getApplicationContext(), "当前已是最新版本", Toast.LENGTH_SHORT)
                                .show();
                }
            }
        }.execute();
    }

    public static OnInstallListener getOnInstallListener() {
        return onInstallListener;
    }

    public static void setOnInstallListener(OnInstallListener onInstallListener) {
        TorvevoUpdateAgent.onInstallListener = onInstallListener;
    }

    public static OnUpgradeListener getOnUpgradeListener() {
        return onUpgradeListener;
    }

    public static void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        TorvevoUpdateAgent.onUpgradeListener = onUpgradeListener;
    }

    public static OnIgnoreListener getOnIgnoreListener() {
        return onIgnoreListener;
    }

    public static void setOnIgnoreListener(OnIgnoreListener onIgnoreListener) {
        TorvevoUpdateAgent.onIgnoreListener = onIgnoreListener;
    }

    /**
     * Kept static so the download receiver can re-enable and relabel it. It always refers to the
     * button of the most recently shown dialog.
     */
    private static Button okBtn;

    /**
     * Builds the dialog from the response. The OK button installs the APK once the download has
     * finished; otherwise it starts the path for the update type. A forced update hides the ignore
     * button and cannot be dismissed.
     */
    private static void showUpdateDialog(final Context context, final UpdateResponse appUpdate) {
        int layoutId = ResUtils.getLayoutId(context, "torvevo_update_dialog");
        int styleId = ResUtils.getStyleId(context, "torvevo_update_dialog_style");
        int contentId = ResUtils.getId(context, "torvevo_update_content");
        int okId = ResUtils.getId(context, "torvevo_update_id_ok");
        int ignoreId = ResUtils.getId(context, "torvevo_update_id_ignore");


        final Dialog dialog = new Dialog(context, R.style.torvevo_update_dialog_style);
        dialog.setContentView(R.layout.torvevo_update_dialog);
        TextView textView = (TextView) dialog.findViewById(R.id.torvevo_update_content);
        // For versionName "2.1.0" and versionCode 21, the text reads "发现新的版本：v2.1.0(21)", then a
        // line break, the update log, and another line break.
        String msg = "发现新的版本：v" + appUpdate.getVersionName() + "(" + appUpdate.getVersionCode() + ")\r\n"
                + appUpdate.getUpdateLog() + "\r\n";
        textView.setText(msg);

        okBtn = (Button) dialog.findViewById(R.id.torvevo_update_id_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // onUpgrade fires here when an install is ready, or in any case other than a
                // type-1 update from an Activity. In that case the permission branches below fire
                // it, so it is reported once per click.
                if (onUpgradeListener != null
                        && (uri != null || !(appUpdate.getUpdateType() == 1 && context instanceof Activity))) {
                    onUpgradeListener.onUpgrade();
                }
                // A finished download means this click only installs. If onInstallListener is set,
                // it receives only the path, and installApk is not called.
                if (uri != null) {
                    if (onInstallListener != null) {
                        onInstallListener.onInstall(filePath);
                    } else {
                        installApk(context, uri, filePath);
                    }
                } else {
                    // A forced update keeps the dialog open with a disabled button until the
                    // receiver re-enables it. An optional update closes the dialog.
                    if (appUpdate.isForceUpdate()) {
                        //强制更新情况下,禁止点击,耐心等待下载吧
                        okBtn.setEnabled(false);
                        okBtn.setText("正在下载更新...");
                    } else {
                        dialog.dismiss();
                    }
                    // Called before the switch, so it runs for both update types and also for any
                    // other type value.
                    BaseApi.updateAppVersionDownLoadNum(appUpdate.getId(),null);
                    // Type 1 downloads the APK directly. Type 2 opens the market. Any other value
                    // does nothing further here.
                    switch (appUpdate.getUpdateType()) {
                        // 直接下载安装包
                        case 1:
                            // A direct download starts only from an Activity, and the cast below
                            // requires it to be a FragmentActivity. With a non-Activity context,
                            // type 1 only closes an optional dialog.
                            if (context instanceof Activity) {
                                // Both storage permissions must be granted to skip the request.
                                // hasPermission returns false below API 23, so older devices
                                // always go through the request.
                                if (!(hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                                        hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                                    // 无权限申请权限
                                    PermissionManager.getInstance().requestEachCombined((FragmentActivity) context, new PermissionCallBack() {
                                        @Override
                                        public void onGranted(String permissionName) {
                                            if (onUpgradeListener != null) {
                                                onUpgradeListener.onUpgrade();
                                            }
                                            if (uri != null) {
                                                installApk(context, uri, filePath);
                                            } else {
                                                if (appUpdate.isForceUpdate()) {
                                                    //强制更新情况下,禁止点击,耐心等待下载吧
                                                    okBtn.setEnabled(false);
                                                    okBtn.setText("正在下载更新...");
                                                } else {
                                                    dialog.dismiss();
                                                }
                                                downloadUpdate(context, appUpdate);
                                            }
                                        }

                                        @Override
                                        public void onDenied(String permissionName) {
                                            Toast.makeText(context.getApplicationContext(), "存储权限被拒绝，无法下载安装包", Toast.LENGTH_LONG).show();
                                        }

                                        @Override
                                        public void onDeniedWithNeverAsk(String permissionName) {
                                            Toast.makeText(context.getApplicationContext(), "需要存储权限，请取设置开启存储权限", Toast.LENGTH_SHORT).show();
                                        }
                                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    // Saves the current time in milliseconds under this ConfigKeep
                                    // key each time the request is made.
                                    ConfigKeep.putString("permission_read_external_storage_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
                                } else {
                                    if (onUpgradeListener != null) {
                                        onUpgradeListener.onUpgrade();
                                    }
                                    if (uri != null) {
                                        installApk(context, uri, filePath);
                                    } else {
                                        if (appUpdate.isForceUpdate()) {
                                            //强制更新情况下,禁止点击,耐心等待下载吧
                                            okBtn.setEnabled(false);
                                            okBtn.setText("正在下载更新...");
                                        } else {
                                            dialog.dismiss();
                                        }
                                        downloadUpdate(context, appUpdate);
                                    }
                                }
                            }
                            // An optional update's dialog is closed whatever happened above. A
                            // forced update's dialog stays up.
                            if (!appUpdate.isForceUpdate()) {
                                dialog.dismiss();
                            }
                            break;
                        // 跳转应用市场更新
                        case 2:
                            // Opens the market page for this app's own package name, with an empty
                            // third argument.
                            goToMarketUpdate(context);
                            break;
                    }
                }
            }
        });
        Button ignoreBtn = (Button) dialog.findViewById(R.id.torvevo_update_id_ignore);
        // A forced update removes every way out except the OK button: there is no ignore button,
        // outside touches and cancel do nothing, and the back key is intercepted.
        if (appUpdate.isForceUpdate()) {
            ignoreBtn.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Toast.makeText(context.getApplicationContext(), "该版本需强制升级，请点击立刻升级"
                                , Toast.LENGTH_SHORT).show();
                        // Returning true consumes the back key, so the dialog stays and only the
                        // toast appears.
                        return true;
                    }
                    return false;
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            ignoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onIgnoreListener != null) {
                        onIgnoreListener.onIgnore();
                    }
                    // Later automatic checks skip exactly this version code. For example, if 21 is
                    // ignored and the server later sends 22, then 22 ≠ 21 and the dialog shows
                    // again.
                    UpdateConfigKeep.setIgnoreVersionCode(context, appUpdate.getVersionCode());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
        log("显示提示更新dialog");
    }


    /**
     * Checks against the TJBase application context rather than the caller's context. Below API 23
     * it always returns false.
     */
    public static boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return ContextCompat.checkSelfPermission(TJBase.getInstance().getContext(),
                permission) == PackageManager.PERMISSION_GRANTED;
    }


    private static void goToMarketUpdate(Context context) {
        MarketUtil.launchAppDetail(context,
                AppUtils.getAppPackageName(), "");
    }

    /**
     * 30,000 ms, used for both the connect timeout and the read timeout in requestGet.
     */
    private static final int timeout = 30 * 1000;
    /**
     * Registered by downloadUpdate. It ignores completions of other downloads by comparing the
     * ids, unregisters itself after a match, fills in uri/filePath, and starts the install. Any
     * exception is caught and only printed.
     */
    private static BroadcastReceiver downloadComplateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                    long lastDownloadId = UpdateConfigKeep.getLastDownloadId(context);
                    // Defaults to 0 when the extra is missing. That matches only if the stored id
                    // is also its default of 0.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (lastDownloadId != downloadId) {
                        return;
                    }
                    // Unregistering before any other step means a failure later on still leaves
                    // the receiver unregistered; a new downloadUpdate call registers it again.
                    context.unregisterReceiver(this);
                    log("下载完成  downloadId:" + downloadId);
                    // DownloadManager returns null for a download that did not succeed, and that
                    // case ends here with a toast.
                    uri = getUriForDownloadedFile(context, downloadId);
                    if (null == uri) {
                        Toast.makeText(context.getApplicationContext(), "未找到安装包Uri", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only content Uris are resolved to a file path and rebuilt as file Uris. For
                    // any other scheme, uri is used as returned and filePath keeps its earlier
                    // value.
                    if (uri.toString().startsWith("content://")) {
                        filePath = Utils.getRealPathFromURI(context, uri);
                        if (TextUtils.isEmpty(filePath)) {
                            Toast.makeText(context.getApplicationContext(), "未找到安装包路径", Toast.LENGTH_LONG).show();
                            return;
                        }
                        uri = Uri.parse(filePath.startsWith("file://") ? filePath : "file://" + filePath);
                    }
                    log("安装包 " + uri);
                    // Re-enabling matters for a forced update, whose button was disabled during
                    // the download. The user can then retry the install from the dialog.
                    okBtn.setEnabled(true);
                    okBtn.setText("下载完成,点击安装");
                    installApk(context, uri, filePath);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Queues the APK with DownloadManager, stores the returned id for the receiver to match, and
     * registers the completion receiver. Any failure is printed and not shown to the user.
     */
    private static void downloadUpdate(Context context, UpdateResponse resp) {
        try {
            log("准备下载更新包 versionCode:" + resp.getVersionCode());
            String downLoadUrl = resp.getDownloadUrl();

            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(downLoadUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getAppName(context) + "更新包");
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");
            // The name is the current time in milliseconds plus ".apk", so each download gets a
            // new file name.
            String fileName = System.currentTimeMillis() + ".apk";
            // Creates a package-named folder under the public Downloads directory when it is
            // absent. The APK itself goes to the app-specific external directory set below.
            boolean folderExist = isFolderExist(context.getPackageName());
            // The target is the app's external files dir, then Download, then the package name,
            // then the timestamp name.
            request.setDestinationInExternalFilesDir(context,
                    Environment.DIRECTORY_DOWNLOADS, context.getPackageName() + "/" + fileName);
            long downloadId = downloadManager.enqueue(request);
            // Stored before registering the receiver, so a completion event can always be matched
            // to this request.
            UpdateConfigKeep.setLastDownloadId(context, downloadId);
            log("已添加到下载队列  downloadId:" + downloadId);
            Toast.makeText(context.getApplicationContext(), "正在下载更新包...", Toast.LENGTH_SHORT).show();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // Unregistering first prevents a second registration when downloadUpdate runs again.
            // The IllegalArgumentException thrown when the receiver is not registered is ignored.
            try {
                context.unregisterReceiver(downloadComplateReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            context.registerReceiver(downloadComplateReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载完毕,开始安装apk
     *
     * @param context
     * @param uri      下载好的apk文件Uri
     * @param filePath 下载好的apk文件位置
     */
    private static void installApk(Context context, Uri uri, String filePath) {
        // Starts the system installer for the APK. A null or empty uri, or any exception, ends in
        // a toast instead of an install.
        try {
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                Toast.makeText(context.getApplicationContext(), "未找到安装包",
                        Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // From API 24 on, the installer gets a FileProvider content Uri built from filePath,
            // with the authority set to package name plus ".fileProvider", and uri is not used.
            // Earlier versions pass the file Uri directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces all flags, so on this branch the intent carries only the read
                // grant.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri =
                        FileProvider.getUriForFile(
                                context, context.getPackageName() + ".fileProvider",
                                new File(filePath));
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            log("已弹出安装程序, 点击安装");
        } catch (Exception e) {
            // The exception message is shown in a long toast after the stack trace is printed.
            e.printStackTrace();
            Toast.makeText(context.getApplicationContext(), "安装异常：" + e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Asks DownloadManager for the stored file's Uri. It returns null when the download did not
     * succeed.
     */
    private static Uri getUriForDownloadedFile(Context context, long downloadId) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.getUriForDownloadedFile(downloadId);
    }

    /**
     * Returns true only when the server's version code is higher than the installed one. On
     * automatic checks, a non-forced version equal to the ignored code is also skipped. For
     * example, with local 20 and server 21 ignored, the result is false, but true if 21 is forced.
     */
    private static boolean isNeedUpdate(UpdateResponse response, boolean ignoreConfigCheck, Context context) {
        if (response == null) {
            return false;
        }

        if (context == null) {
            return false;
        }

        int localCode = getVersionCode(context);
        if (ignoreConfigCheck) {
            //来自用户点击手动检查版本更新按钮
            //不检测忽略信息
            return response.getVersionCode() > localCode;
        }
        int ignoreVersionCode = UpdateConfigKeep.getIgnoreVersionCode(context);
        if (!response.isForceUpdate() && ignoreVersionCode == response.getVersionCode()) {
            log("该版本已忽略更新 versionCode:" + ignoreVersionCode);
            return false;
        }
        return response.getVersionCode() > localCode;
    }

    /**
     * Reads every field from the "data" object. A missing key, a wrong type, or input that is not
     * JSON makes the whole result null rather than a partial response.
     */
    private static UpdateResponse parseUpdate(String update) {
        UpdateResponse response = new UpdateResponse();
        try {
            JSONObject jsonObject = new JSONObject(update);
            JSONObject data = jsonObject.getJSONObject("data");
            boolean forceUpdate = data.getBoolean("coerceFlag");
            String releaseDate = data.getString("updateTime");
            int updateType = data.getInt("updateType");
            String title = data.getString("title");
            String releaseNotes = data.getString("desc");
            String downloadUrl = data.getString("androidUrl");
            int versionCode = data.getInt("versionCode");
            String versionName = data.getString("versionName");
            response.setTitle(title);
            response.setDownloadUrl(downloadUrl);
            response.setForceUpdate(forceUpdate);
            response.setUpdateTime(releaseDate);
            response.setUpdateLog(releaseNotes);
            response.setUpdateType(updateType);
            response.setVersionCode(versionCode);
            response.setVersionName(versionName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return response;
    }

    /**
     * Falls back to 0 when the package lookup fails, so any positive server code then counts as
     * newer.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /**
     * Reads the whole body with a GET request and appends "\r\n" after each line. On any error it
     * returns whatever was read, which may be empty; the caller then fails in parseUpdate.
     */
    private static String requestGet(String url) {
        StringBuilder builder = new StringBuilder();
        BufferedReader reader = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestProperty("charset", "UTF-8");
            //请求方式
            conn.setRequestMethod("GET");
            //读取的超时时间
            conn.setReadTimeout(timeout);
            //请求网络的超时时间
            conn.setConnectTimeout(timeout);
            // InputStreamReader without a charset decodes with the platform default. The "charset"
            // property above is only sent as a request header.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }


    /**
     * 判断当前文件夹是否存在，如果不存在就创建，否则不创建
     *
     * @param folderName 文件名字
     * @return 文件夹是否存在，
     */
    private static boolean isFolderExist(String folderName) {

        boolean flag;

        // 判断文件夹是否存在
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderName);

        // True when the folder already existed or mkdirs created it. False when creation failed.
        if (file.exists() && file.isDirectory()) {
            // 文件夹存在

            flag = true;

        } else {
            // 文件夹不存在
            flag = file.mkdirs();
        }

        return flag;

    }

    /**
     * Returns the app's label, for example to build the title "<label>更新包". It returns "" if the
     * lookup throws.
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Fired when the user starts an upgrade from the dialog.
     */
    public static interface OnUpgradeListener {
        public void onUpgrade();
    }

    /**
     * Replaces installApk only in the OK-button path. The receiver and the permission callbacks
     * still call installApk directly.
     */
    public static interface OnInstallListener {
        public void onInstall(String path);

    }

    /**
     * Fired just before an ignored version code is saved.
     */
    public static interface OnIgnoreListener {
        public void onIgnore();
    }

    /**
     * Keeps update state in the private "torvevo_update" preferences file. Writes use commit,
     * which saves synchronously before returning.
     */
    static class UpdateConfigKeep {
        private static final String sharedPref_file_name = "torvevo_update";

        private static final String key_LastDownloadId = "LastDownloadId";

        private static void setLastDownloadId(Context context, long downloadId) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong(key_LastDownloadId, downloadId);
            editor.commit();
        }

        private static long getLastDownloadId(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            // 0 is returned when no download has been queued yet.
            return sharedPreferences.getLong(key_LastDownloadId, 0);
        }

        private static final String key_IgnoreVersionCode = "IgnoreVersionCode";

        private static void setIgnoreVersionCode(Context context, int versionCode) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key_IgnoreVersionCode, versionCode);
            editor.commit();
        }

        private static int getIgnoreVersionCode(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            // 0 means no version is ignored. forceUpdate writes 0 to clear it.
            return sharedPreferences.getInt(key_IgnoreVersionCode, 0);
        }

        /**
         * Held only in memory, so it returns to false on each new process.
         */
        private static boolean isUpdateOnlyWifi;

        public static boolean isUpdateOnlyWifi() {
            return isUpdateOnlyWifi;
        }

        public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
            isUpdateOnlyWifi = updateOnlyWifi;
        }
    }

}
