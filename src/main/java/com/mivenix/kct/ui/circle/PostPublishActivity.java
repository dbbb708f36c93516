/*
 * Screen for writing a post in a circle: the user types up to 200 characters, picks a circle from
 * a flow layout filled from the server, and attaches up to nine images and one video through a
 * media picker. The toolbar's right action starts a chain of asynchronous steps: preSubmit joins
 * the chosen circle, uploadFiles pushes the attachments, and toSubmit posts JSON with the circle
 * id, text, picture ids and video id. The isUploading flag stays set across that whole chain so a
 * second tap cannot start a parallel submission, and upSucList carries upload results from
 * uploadFiles to toSubmit. The image and video lists back two grid adapters; entries use file type
 * 1 for images and 3 for videos, while type 0 in the image list marks the trailing add tile.
 */
package com.mivenix.kct.ui.circle;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.circle.adapter.CircleFlowAdapter;
import com.mivenix.kct.ui.circle.bean.Circle;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.baoliao.view.FlowLayout;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.zhongjh.albumcamerarecorder.settings.AlbumSetting;
import com.zhongjh.albumcamerarecorder.settings.CameraSetting;
import com.zhongjh.albumcamerarecorder.settings.GlobalSetting;
import com.zhongjh.albumcamerarecorder.settings.MultiMediaSetting;

import gaode.zhongjh.com.common.entity.SaveStrategy;
import gaode.zhongjh.com.common.enums.MimeType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

/**
 * Activity that collects text, a circle and media, then publishes them; it is its own click
 * listener for the two media buttons in the chooser layout.
 */
public class PostPublishActivity extends BaseActivityByDust implements View.OnClickListener {
    /**
     * Intent extra holding the circle to preselect; when absent it reads as 0, which indexCircle
     * treats as no preselection.
     */
    public static final String INTENT_KEY_CIRCLE_ID = "CircleId";
    private static final String TAG = PostPublishActivity.class.getSimpleName();
    /**
     * Caps enforced by chooseImg and showAddBtn, and by chooseVideo for videos.
     */
    public static final int IMAGE_LIMIT_COUNT = 9;
    public static final int VIDEO_LIMIT_COUNT = 1;
    /**
     * Request codes handed to forResult and matched again in onActivityResult to tell image
     * results from video results.
     */
    private static final int REQUEST_VIDEO = 0x7a;
    private static final int REQUEST_IMG = 0x79;
    /**
     * Maximum text length, enforced by truncation in afterTextChanged rather than by an input
     * filter.
     */
    private static final int MAX_NUM = 200;
    private Context mContext;
    @ViewInject(R.id.wrapToolbar)
    private WrapToolbar wrapToolbar;
    @ViewInject(R.id.flow)
    private FlowLayout mFlowLayout;
    private CircleFlowAdapter mFlowAdapter;
    @ViewInject(R.id.messageEdit)
    private JEditText msgEdit;
    @ViewInject(R.id.rl_sum)
    private RelativeLayout rl_sum;
    @ViewInject(R.id.tv_sum)
    private TextView tv_sum;
    @ViewInject(R.id.tv_current_num)
    private TextView tvCurrentNum;

    @ViewInject(R.id.imgBtn)
    private ImageView imgBtn;
    @ViewInject(R.id.videoBtn)
    private ImageView videoBtn;

    /**
     * Static, so the tap throttle carries over between instances of this screen within the same
     * process.
     */
    private static long lastClickTime;
    /**
     * Backs fileAdapter; besides real images (type 1) it can hold one placeholder entry of type 0
     * at the end.
     */
    private List<MyFile> mFileList = new ArrayList<>();//图片
    /**
     * Backs videoAdapter; holds picked videos of type 3.
     */
    private List<MyFile> mVideoList = new ArrayList<>();//视频

    @ViewInject(R.id.rv_image_list)
    private RecyclerView imageRecyclerView;
    @ViewInject(R.id.rv_video_list)
    private RecyclerView videoRecyclerView;
    private UploadBaoLiaoPicVideoAdapter fileAdapter;
    private UploadBaoLiaoPicVideoAdapter videoAdapter;
    @ViewInject(R.id.layout_image_list)
    private LinearLayoutCompat imageLayout;
    @ViewInject(R.id.layout_video_list)
    private LinearLayoutCompat videoLayout;
    @ViewInject(R.id.layout_choose)
    private LinearLayoutCompat chooseLayout;
    @ViewInject(R.id.ll_choose)
    private LinearLayout ll_choose;
    /**
     * Circle id from the intent; read in loadMyCircle's success callback, so it must be set before
     * that request is made.
     */
    private int circleId;
    /**
     * Filled only in the upload success callback and read by toSubmit to build the picture and
     * video ids.
     */
    List<UpFileCallBean> upSucList = new ArrayList<UpFileCallBean>();

    @Override
    protected int getLayout() {
        return R.layout.post_activity_publish;
    }

    @Override
    protected void initEventAndData() {
        // Runs first so circleId is in place before loadMyCircle's callback looks for the circle
        // to preselect.
        initIntent(getIntent());
        mContext = this;
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Tap throttle: preSubmit runs only when at least 500 ms have passed since the
                // previous tap, and lastClickTime moves on every tap, accepted or not. Example:
                // taps at 1000 and 1300 ms, the second is dropped; a tap at 1900 ms is 600 ms
                // after the last one and goes through.
                long curClickTime = System.currentTimeMillis();
                Boolean isDoubleClick = (curClickTime - lastClickTime) >= 500;
                if (isDoubleClick) {
                    preSubmit();
                }
                lastClickTime = curClickTime;
            }
        });
        imgBtn.setOnClickListener(this);
        videoBtn.setOnClickListener(this);
        //图片列表
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager1);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);
        //视频列表
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(gridLayoutManager2);
        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);
        //图片移除
        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside an item reacts; delImage itself further limits
                // deletion to real images.
                switch (view.getId()) {
                    case R.id.iv_del://删除事件处理方法
                        delImage(position);
                        break;
                }
            }
        });
        //视频移除
        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_del://删除事件处理方法
                        delVideo(position);
                        break;
                }
            }
        });
        //图片添加事件回调
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the placeholder tile (file type 0, appended by showAddBtn) opens the image
                // picker; tapping a real image does nothing.
                int filePathType = mFileList.get(position).getFileType();
                final int imgType = 0;
                if (filePathType == imgType) { //如果添加列表
                    requestChooseImagePermission(1);
                }
            }
        });
        //视频添加事件回调
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tile of file type 4 opens the video picker; tapping a picked video (type 3)
                // does nothing.
                int filePathType = mVideoList.get(position).getFileType();
                final int videoType = 4;
                if (filePathType == videoType) { //如果添加列表
                    requestChooseImagePermission(2);
                }
            }
        });
        //启动拖拽
        DragModule draggableModule = new DragModule(fileAdapter);
        draggableModule.setDragEnabled(true);
        //设置事件监听
        draggableModule.setOnItemDragListener(onItemDragListener);
        //使用DragAndSwipeCallback类设置拖动行为以及动画
        DragAndSwipeCallback mDragAndSwipeCallback = new DragAndSwipeCallback(draggableModule);
        //创建ItemTouchHelper，调用它就可以实现拖拽功能
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mDragAndSwipeCallback);
        //将Recyclerview添加到ItemTouchHelper并附属到Recyclerview上
        mItemTouchHelper.attachToRecyclerView(imageRecyclerView);
        // Attached after the views are bound because afterTextChanged updates the counter and hint
        // views.
        msgEdit.addTextChangedListener(watcher);
        // Started last, once every view and adapter used by the rest of the screen exists.
        loadMyCircle();
    }

    /**
     * Keeps the text at MAX_NUM characters and switches between the empty-state hint and the
     * counter.
     */
    TextWatcher watcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Deleting inside afterTextChanged fires the watcher again; the second pass sees
            // exactly MAX_NUM characters and only refreshes the views. Example: pasting 250
            // characters removes positions 200 to 249, leaving 200.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
            }

            int length = s.length();
            // tv_sum shows only while the text is empty; rl_sum with the live count shows
            // otherwise.
            if (length > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }

            tvCurrentNum.setText(String.valueOf(length));
        }
    };

    private void initIntent(Intent i) {
        // Defaults to 0 when the extra is missing, meaning no circle is preselected.
        this.circleId = i.getIntExtra(INTENT_KEY_CIRCLE_ID, 0);
    }

    /**
     * Returns the position of the first circle whose id matches, or -1 for a null or empty list, a
     * non-positive id, or no match. Example: ids [5, 8, 8] with id 8 gives 1.
     */
    private int indexCircle(List<Circle> circles, int id) {
        if (circles == null || circles.isEmpty() || id <= 0) return -1;
        for (int i = 0; i < circles.size(); i++) {
            if (circles.get(i).getId() == id) return i;
        }
        return -1;
    }

    /**
     * Fetches the user's circles and installs the flow adapter; until this succeeds mFlowAdapter
     * is null, which preSubmit reports as no circle chosen. Failure callbacks are empty, so a
     * failed load leaves the list blank.
     */
    private void loadMyCircle() {
        Api.listSocialCircle(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Circle> data = JsonParser.listSocialCircle(result);
                int index = indexCircle(data, circleId);
                mFlowAdapter = new CircleFlowAdapter(mContext, data);
                // Preselects the circle passed in the intent only if it is among the returned
                // circles.
                if (index > -1) {
                    mFlowAdapter.setSelectedIndex(index);
                }
                mFlowLayout.setAdapter(mFlowAdapter);
                // Re-setting the same adapter on the flow layout redraws every chip so only the
                // tapped one shows as selected.
                mFlowAdapter.setOnItemClickListener((view, position) -> {
                    mFlowAdapter.setSelectedIndex(position); // 点击事件中调用，使选中的条目生效
                    //如果不需要单选效果，不需要写下面这行
                    mFlowLayout.setAdapter(mFlowAdapter);
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Runtime permissions for the picker: none before Android M, camera plus write storage from M
     * up to P, camera plus read storage from Q on.
     */
    private String[] getNeedPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[]{};
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        } else {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * type 1 opens the image picker and any other value opens the video picker. The system prompt
     * appears at most once per two days: the time of the last prompt is kept in ConfigKeep and
     * written before the outcome is known, so a denial also starts the two-day window.
     */
    private void requestChooseImagePermission(int type) {
        final String LAST_PERMISSION_TIME = "permission_camera_read_external_storage_request_time_jimu_news_integration";
        // The default "0" makes the first call ever treat the last prompt as long past, so it
        // always prompts.
        String settingString = ConfigKeep.getString(LAST_PERMISSION_TIME, "0");
        long time = 0;
        if (!StringUtil.isEmpty(settingString)) {
            time = Long.parseLong(settingString);
        }
        final long timeLong = System.currentTimeMillis();
        // Two days is 172,800,000 ms, which still fits in int, so the multiplication does not
        // overflow. Example: last prompt at T and a tap at T plus one day means no prompt, only
        // the granted check below.
        if (timeLong - time > 1000 * 60 * 60 * 24 * 2) { //每两天请求一次
            //记录本次请求时间
            ConfigKeep.putString(LAST_PERMISSION_TIME, String.valueOf(timeLong));
            PermissionUtils.permission(getNeedPermissions()).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    if (type == 1) {
                        chooseImg();
                    } else {
                        chooseVideo();
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                    Toast.makeText(getApplicationContext(), "极客圈所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                }
            }).request();
        } else {
            // Inside the quiet period the picker opens if permissions are already held; otherwise
            // the user gets a toast and is sent to the app's system settings page.
            if (PermissionUtils.isGranted(getNeedPermissions())) {
                if (type == 1) {
                    chooseImg();
                } else {
                    chooseVideo();
                }
            } else {
                Toast.makeText(getApplicationContext(), "请打开极客圈所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(this);
            }
        }
    }

    /**
     * 跳转到选择视频界面
     */
    private void chooseVideo() {
        // Counts only real videos (type 3), so a placeholder entry never uses up the quota. With
        // VIDEO_LIMIT_COUNT 1, any picked video blocks the picker and remain is 1 only when none
        // is picked.
        int picVideoSize = getSelectedFileCountByFileType(3);
        int remain = VIDEO_LIMIT_COUNT - picVideoSize;
        if (picVideoSize >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + VIDEO_LIMIT_COUNT + "个视频");
        } else {
            ToastUtils.showToast("还可添加" + remain + "个视频");
            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofVideo());
            AlbumSetting albumSetting = new AlbumSetting(false);
            albumSetting.showSingleMediaType(true)
                    .mimeTypeSet(MimeType.ofVideo())
                    .countable(true);
            GlobalSetting setting = MultiMediaSetting.from(this).choose(MimeType.ofVideo());
            setting.albumSetting(albumSetting);
            setting.cameraSetting(cameraSetting);
            setting.imageEngine(new Glide4Engine())
                    .pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"))
                    .videoStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth/video"))
                    .maxSelectablePerMediaType(null, 0, remain, 0, 0, picVideoSize, 0)
                    .forResult(REQUEST_VIDEO);
        }
    }

    private void chooseImg() {
        // Counts only real images; the placeholder tile is excluded. Example: four images plus the
        // add tile give 4, and the toast says five more can be added.
        int imgSize = getSelectedFileCountByFileType(1);
        if (imgSize >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加" + IMAGE_LIMIT_COUNT + "张图片");
        } else {
            ToastUtils.showToast("还可添加" + (IMAGE_LIMIT_COUNT - imgSize) + "张图片");
            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofImage());
            AlbumSetting albumSetting = new AlbumSetting(false);
            albumSetting.mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .originalEnable(true)
                    .maxOriginalSize(10);
            GlobalSetting setting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
            setting.albumSetting(albumSetting);
            setting.cameraSetting(cameraSetting);
            setting.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth/image"))
                    .imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(null, IMAGE_LIMIT_COUNT, 0, 0, imgSize, 0, 0)
                    .forResult(REQUEST_IMG);
        }
    }

    /**
     * Size of the filtered list from getSelectedFileByFileType, so placeholders are never counted.
     */
    private int getSelectedFileCountByFileType(int fileType) {
        return getSelectedFileByFileType(fileType).size();
    }

    //根据文件类型获取对应集合
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        List<MyFile> filePathList = new ArrayList<MyFile>();
        if (fileType == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile myFile = mFileList.get(i);
                if (myFile.getFileType() == fileType) {
                    filePathList.add(myFile);
                }
            }
        } else if (fileType == 3) {
            for (int i = 0; i < mVideoList.size(); i++) {
                MyFile myFile = mVideoList.get(i);
                if (myFile.getFileType() == fileType) {
                    filePathList.add(myFile);
                }
            }
        }

        return filePathList;
    }

    /**
     * Only logs drag events; the listener changes no state.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
            Log.e(TAG, "onItemDragStart: " + position);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
            Log.e(TAG, "onItemDragEnd: pos=" + position);
        }
    };

    /**
     * Only real videos (type 3) can be deleted. The position is captured when the dialog opens and
     * used when the user confirms.
     */
    private void delVideo(final int position) {
        final int itemType = mVideoList.get(position).getFileType();
        final int videoType = 3;
        if (itemType == videoType) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // After removal showVideoAddBtn drops any type-4 entry and recomputes
                            // which sections are visible, and the adapter is then told its whole
                            // data set changed.
                            mVideoList.remove(position);
                            if (itemType == videoType) {
                                showVideoAddBtn();
                            }
                            videoAdapter.notifyDataSetChanged();
                            showChosePicVideoLayout();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Only real images (type 1) can be deleted; the placeholder tile ignores the delete icon.
     */
    private void delImage(final int position) {
        final int itemType = mFileList.get(position).getFileType();
        final int imgType = 1;
        if (itemType == imgType) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定要删除吗？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // showAddBtn runs before the adapter refresh so the placeholder is
                            // rebuilt at the end of the list before the grid redraws.
                            mFileList.remove(position);
                            showAddBtn();
                            fileAdapter.notifyDataSetChanged();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Drops entries whose item type is 4 from the video list, then recomputes section visibility.
     */
    private void showVideoAddBtn() {
        for (int i = 0; i < mVideoList.size(); i++) {
            MyFile file = mVideoList.get(i);
            int itemType = file.getItemType();
            if (itemType == 4) {
                mVideoList.remove(i);
            }
        }
        showOrHideChooseLayout();
    }

    //展示addBtn
    private void showAddBtn() {
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile file = mFileList.get(i);
            int itemType = file.getItemType();
            if (itemType == 0) {
                mFileList.remove(i);
            }
        }
        if (mFileList.size() > 0 && mFileList.size() < IMAGE_LIMIT_COUNT) {
            // Empty path with type 0 marks the add tile; its span size matches the real images
            // added in onActivityResult.
            MyFile addImgFile = new MyFile("", 0);
            addImgFile.setSpanSize(2);
            mFileList.add(addImgFile);
        }
        showOrHideChooseLayout();
    }

    /**
     * The chooser buttons show only when neither list has entries; each media section shows only
     * while its own list is non-empty.
     */
    private void showOrHideChooseLayout() {
        if (mFileList.isEmpty() && mVideoList.isEmpty()) {
            chooseLayout.setVisibility(View.VISIBLE);
        } else {
            chooseLayout.setVisibility(View.GONE);
        }
        if (mFileList.isEmpty()) {
            imageLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.VISIBLE);
        }
        if (mVideoList.isEmpty()) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks run in order: non-empty text, a selected circle, then no submission already in
     * flight. The flag is set before the join request and cleared on every failure path; on
     * success it stays set until toSubmit finishes.
     */
    private void preSubmit() {
        if (StringUtil.isEmpty(msgEdit.getText().toString())) {
            ToastUtils.showToast("动态内容不能为空");
            return;
        }

        // mFlowAdapter is null until loadMyCircle succeeds, so a failed circle load ends here with
        // the choose-a-circle toast.
        Circle circle = mFlowAdapter == null ? null : mFlowAdapter.getSelectedCircle();
        if (circle == null) {
            ToastUtils.showToast("请选择圈子");
            return;
        }
        if (isUploading) return;
        isUploading = true;
        Api.joinCircle(circle.getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.isSuccess(result)) {
                    uploadFiles();
                } else {
                    isUploading = false;
                    ToastUtils.showToast("发布动态失败");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isUploading = false;
                ToastUtils.showToast("发布动态失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                isUploading = false;
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Set by preSubmit; cleared by any failure along the chain and by toSubmit when its request
     * finishes.
     */
    private boolean isUploading = false;

    /**
     * Gathers real images then videos, so placeholders are never uploaded; with no attachments it
     * goes straight to toSubmit. On success the returned beans replace upSucList before toSubmit
     * reads them; on failure the flag is cleared and the dialog closed.
     */
    private void uploadFiles() {
        List<MyFile> picFileList = getSelectedFileByFileType(1);
        List<MyFile> videoFileList = getSelectedFileByFileType(3);
        if (picFileList.isEmpty() && videoFileList.isEmpty()) {
            toSubmit();
            return;
        }
        List<MyFile> upList = new ArrayList<>();
        upList.addAll(picFileList);
        upList.addAll(videoFileList);

        List<UpFile> upFileList = getUpFilesByMyFiles(upList);
        final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
        PushFileManager.getInstance(mContext).pushFileList(upFileList, mContext, new PushFilesCallback() {
            @Override
            public void onLoading(long total, long current) {
                float cur = current;
                float tot = total;
                // Progress as a percentage of bytes sent, computed in float. Example: current 512
                // and total 2048 give 25.
                final int progress = (int) (cur * 100.0F / tot);
                Log.e(TAG, "onLoading__current=" + current);
                Log.e(TAG, "onLoading__total=" + total);
                Log.e(TAG, "onLoading__progress=" + progress);
                progressDialog.setProgress(progress);
            }

            @Override
            public void onSucess(List<UpFileCallBean> upFileCallBeans) {
                for (int i = 0; i < upFileCallBeans.size(); i++) {
                    Log.e(TAG, "文件列表上传成功 onSucess:url== " + upFileCallBeans.get(i).getUrl());
                    Log.e(TAG, "文件列表上传成功 onSucess:id== " + upFileCallBeans.get(i).getId());
                }
                progressDialog.dismiss();
                upSucList.clear();
                upSucList.addAll(upFileCallBeans);
                toSubmit();

            }

            @Override
            public void onFail(String message) {
                progressDialog.dismiss();
                isUploading = false;
                ToastUtils.showToast("发布动态失败");
            }
        });
    }

    /**
     * 转换成UpFile列表
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> fileList) {
        List<UpFile> flUpList = new ArrayList<UpFile>();
        for (int i = 0; i < fileList.size(); i++) {
            MyFile myFile = fileList.get(i);
            int msgType = myFile.getFileType();        //文件类型
            flUpList.add(new UpFile(myFile, msgType));
        }
        return flUpList;
    }

    /**
     * Keeps the beans whose type equals fileType, preserving their upload order.
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> files, int fileType) {
        List<UpFileCallBean> result = new ArrayList<UpFileCallBean>();
        for (int i = 0; i < files.size(); i++) {
            UpFileCallBean fileBean = files.get(i);
            if (fileBean.getType() == (fileType)) {
                result.add(fileBean);
            }
        }
        return result;
    }

    /**
     * Builds the post body from the selected circle (read again here), the trimmed text and the
     * uploaded ids. Example: results [image id 12, image id 0, video id 30] give picIds [12] and
     * videoId 30.
     */
    private void toSubmit() {
        showDialog("开始提交");
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("circleId", mFlowAdapter.getSelectedCircle().getId());
            jObject.put("content", msgEdit.getText().toString().trim());
            JSONArray jsonArray = new JSONArray();
            List<UpFileCallBean> imageList = getUpFileListByFileType(upSucList, 1);
            for (int i = 0; i < imageList.size(); i++) {
                int id = imageList.get(i).getId();
                // Only positive ids go into picIds; non-positive ids are skipped.
                if (id > 0) {
                    jsonArray.put(id);
                }
            }
            jObject.put("picIds", jsonArray);
            List<UpFileCallBean> videoList = getUpFileListByFileType(upSucList, 3);
            // Only the first video result is sent, matching the one-video limit; videoId is left
            // out when there is none.
            if (videoList.size() > 0) {
                jObject.put("videoId", videoList.get(0).getId());
            }
            Api.addPostOfCircle(jObject.toString(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Log.e(TAG, "onSuccess:result= " + result);
                    Result r = BaoLiaoPaser.getResult(result);
                    //上传结果
                    if (r.isSuccess()) {
                        ToastUtils.showToast("保存成功！");
                        finish();
                    } else {
                        ToastUtils.showToast(r.getMsg());
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("发布动态失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancel alike, so the dialog closes and a new
                    // submission is allowed in each case.
                    dismissDialog();
                    isUploading = false;
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // If the JSON cannot be built, no request is sent, so the flag is cleared here.
            isUploading = false;
        }
    }

    @Override
    public void onClick(View v) {
        // The two chooser buttons map to the same codes as the grid add tiles: 1 for images, 2 for
        // videos.
        if (v.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        } else if (v.getId() == R.id.videoBtn) {  //选择视频
            requestChooseImagePermission(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves both lists unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_IMG) { //添加图片
            List<String> picPathList = MultiMediaSetting.obtainPathResult(data);
            // Each path becomes a type-1 entry and showAddBtn then moves the add tile back to the
            // end. Example: picking two images into an empty list gives [img1, add], then [img1,
            // add, img2], then after showAddBtn [img1, img2, add].
            for (int i = 0; i < picPathList.size(); i++) {
                String picPath = picPathList.get(i);
                MyFile file = new MyFile(picPath, 1);
                file.setSpanSize(2);
                mFileList.add(file);
                showAddBtn();
                fileAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        } else if (requestCode == REQUEST_VIDEO) {  //添加视频
            List<String> videoPathList = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < videoPathList.size(); i++) {
                String videoPath = videoPathList.get(i);
                // Videos get type 3 and span size 1; showVideoAddBtn then refreshes which sections
                // are visible so the video section appears.
                MyFile file = new MyFile(videoPath, 3);
                file.setSpanSize(1);
                mVideoList.add(file);
                showVideoAddBtn();
                videoAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }


    }

    private void hideChosePicVideoLayout() {

    }

    private void showChosePicVideoLayout() {
    }

}
