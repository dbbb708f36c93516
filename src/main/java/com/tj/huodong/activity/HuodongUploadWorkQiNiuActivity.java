/*
 * Keeps one list of grid cells: chosen pictures (type 1) before an add-picture cell (type 0), then
 * the chosen video (type 3) before an add-video cell (type 4). Tapping an add cell asks for camera
 * and storage permission, checks the limits, and opens the picker with the cell's type as request
 * code. onActivityResult inserts the picked paths in front of the matching add cell. submit
 * requires a title, uploads the picture and video cells, and sends the upload results as JSON with
 * the title and the introduction. Only a server suc of 1 closes the screen.
 */
package com.tj.huodong.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.tj.huodong.R;
import com.tj.huodong.adapter.UploadPicVideoAdapter;
import com.tj.huodong.bean.MyFile;
import com.tj.huodong.http.HuoDongApi;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.ToastUtils;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.enums.MimeType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands in a work for an activity (activityId) whose sign-up was approved: a title (needed) and an
 * introduction, with up to 9 pictures and 1 video, uploaded as the tip form uploads them and named in valueList
 * ([{id, url, type}], type 1 a picture, 3 a video). applyedWorkNum is how many works the member has handed in so far.
 */
public class HuodongUploadWorkQiNiuActivity extends JBaseActivity implements View.OnClickListener {

    private int activityId;
    private EditText etTitle;
    private EditText etContent;
    // 选中的图片(1)，添加图片格子(0)，选中的视频(3)，添加视频格子(4)
    private final List<MyFile> fileList = new ArrayList<>();
    private UploadPicVideoAdapter fileAdapter;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_upload_work;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra reads as 0 and is sent as such in send.
        activityId = getIntent().getIntExtra("activityId", 0);
        ((TextView) findViewById(R.id.userHeaderText)).setText("提交作品");
        ((TextView) findViewById(R.id.tv_upload_count)).setText("已提交" + getIntent().getIntExtra("applyedWorkNum", 0) + "个作品");
        etTitle = findViewById(R.id.et_upload_title);
        etContent = findViewById(R.id.et_upload_content);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_upload_submit).setOnClickListener(this);
        // The list starts as add-picture at index 0 and add-video at index 1. Pictures are later
        // inserted at index count(1), which keeps them in front of the add-picture cell.
        fileList.add(new MyFile("", 0));
        fileList.add(new MyFile("", 4));
        RecyclerView fileRecyclerView = findViewById(R.id.rv_upload_file_list);
        // Three cells per row.
        fileRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        fileAdapter = new UploadPicVideoAdapter(fileList);
        fileRecyclerView.setAdapter(fileAdapter);
        // 添加格子打开选择器（请求码即格子类型），删除按钮移除那个文件
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only add cells react to a tap; tapping a picture or video cell does nothing.
            int type = fileList.get(position).getItemType();
            if (type == 0 || type == 4) {
                requestChoosePermission(type);
            }
        });
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A child click removes the whole cell at that position. This lowers the picture or
            // video count, which frees room under the limits checked in requestChoosePermission.
            fileList.remove(position);
            fileAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Permission is requested before every pick. The limits are checked only after it is granted,
     * against the cells held at that moment.
     */
    private void requestChoosePermission(int addType) {
        PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {
                int images = count(1);
                int videos = count(3);
                // addType 0 checks pictures against 9, and addType 4 checks videos against 1. For
                // example, with 9 pictures held, tapping add-picture only shows a toast.
                if (addType == 0 ? images >= 9 : videos >= 1) {
                    ToastUtils.showToast(addType == 0 ? "最多可添加9张图片" : "最多可添加1个视频");
                    return;
                }
                // The limits 9 and 1 and the current counts are handed to the picker. addType
                // becomes the request code, which onActivityResult reads back to decide where the
                // paths go.
                MultiMediaSetting.from(HuodongUploadWorkQiNiuActivity.this).choose(addType == 0 ? MimeType.ofImage() : MimeType.ofVideo())
                        .maxSelectablePerMediaType(null, 9, 1, 0, images, videos, 0).forResult(addType);
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                ToastUtils.showToast("上传作品所需相机和存储权限未开启！");
            }
        }).request();
    }

    /**
     * Counts the cells of one type in a single pass. It serves both the limit checks and the index
     * where pictures are inserted.
     */
    private int count(int type) {
        int n = 0;
        for (MyFile myFile : fileList) {
            if (myFile.getItemType() == type) {
                n++;
            }
        }
        return n;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two request codes issued by requestChoosePermission are handled, and a
        // cancelled pick changes nothing.
        if (resultCode != RESULT_OK || (requestCode != 0 && requestCode != 4)) {
            return;
        }
        // 图片加在添加图片格子之前，视频加在添加视频格子（列表末尾）之前
        for (String path : MultiMediaSetting.obtainPathResult(data)) {
            // count(1) is recomputed on each pass, so several new pictures keep their order; with
            // one picture already held, two new ones land at indices 1 and 2. A video always goes
            // in front of the last cell.
            fileList.add(requestCode == 0 ? count(1) : fileList.size() - 1, new MyFile(path, requestCode == 0 ? 1 : 3));
        }
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.btn_upload_submit) {
            submit();
        }
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入作品标题");
            return;
        }
        // Only picture and video cells are uploaded, each tagged with its cell type, and the add
        // cells are skipped. With no files chosen, the empty list is passed on as is.
        List<UpFile> upFiles = new ArrayList<>();
        for (MyFile myFile : fileList) {
            if (myFile.getItemType() == 1 || myFile.getItemType() == 3) {
                upFiles.add(new UpFile(myFile, myFile.getItemType()));
            }
        }
        // The manager supplies this progress dialog, and it is dismissed on both success and
        // failure.
        final ProgressDialog progressDialog = PushFileManager.getInstance(this).getProgressDialog(this);
        PushFileManager.getInstance(this).pushFileList(upFiles, this, new PushFilesCallback() {
            @Override
            public void onLoading(long total, long current) {
                // Percent of the total; for example, 300 of 1200 gives 25.
                progressDialog.setProgress((int) (current * 100.0f / total));
            }

            @Override
            public void onSucess(List<UpFileCallBean> upFileCallBeans) {
                progressDialog.dismiss();
                // Gson serializes the upload results as they are, and they are sent as valueList.
                // The title is the one read when submit started, while the introduction is read at
                // send time.
                send(title, new Gson().toJson(upFileCallBeans));
            }

            @Override
            public void onFail(String message) {
                progressDialog.dismiss();
                ToastUtils.showToast("上传失败");
            }
        });
    }

    private void send(String title, String valueList) {
        HuoDongApi.sendToJoinDataPost(String.valueOf(User.getInstance().getUserId()), String.valueOf(activityId), title,
                etContent.getText().toString().trim(), valueList, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject answer = new JSONObject(result);
                            ToastUtils.showToast(answer.optString("message"));
                            // A suc other than 1 keeps the screen open with the server's message
                            // shown, so the member can submit again.
                            if (answer.optInt("suc") == 1) {
                                finish();
                            }
                        } catch (Exception e) {
                            // Reached when the reply is not valid JSON; the screen stays open.
                            ToastUtils.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showToast("提交失败");
                    }
                });
    }
}
