/*
 * Runs a form for writing and sending a report: free text capped at 10000 characters, one category
 * chosen from a server-loaded flow, up to nine images and one video, and an optional location fix.
 * Images and videos live in two separate lists that each end with an add-button entry, which
 * showAddBtn and showVideoAddBtn re-append after every insert or delete. Camera, storage and
 * location access share one pattern: the system prompt is shown only when the last stored request
 * is over two days old; otherwise the grant is checked and the user is sent to settings.
 * Submitting first uploads the chosen files through PushFileManager and keeps the returned ids in
 * upSucList; toSubmit then builds one JSON body and posts it.
 */
package com.tj.baoliao.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.DragModule;
import com.tj.baoliao.adapter.FlowAdapter;
import com.tj.baoliao.adapter.UploadBaoLiaoPicVideoAdapter;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.event.BaoLiaoBusConstant;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.baoliao.utils.Glide4Engine;
import com.tj.baoliao.view.FlowLayout;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JEditText;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.upfile.PushFileManager;
import com.tj.tjbase.upfile.UpFile;
import com.tj.tjbase.upfile.ben.UpFileCallBean;
import com.tj.tjbase.upfile.callback.PushFilesCallback;
import com.tj.tjbase.utils.LocationUtils;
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

/**
 * 发布爆料页面
 * 文件类型：0 图片添加按钮，1 图片，3 视频，4 视频添加按钮
 */
public class PublishBaoLiaoActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Tag for the Log calls, taken from the simple class name.
     */
    private static final String TAG = PublishBaoLiaoActivity.class.getSimpleName();
    /**
     * 选择图片的请求码
     */
    private static final int REQUEST_IMG = 121;

    /**
     * 选择视频的请求码
     */
    private static final int REQUEST_VIDEO = 122;
    //  wrap_toolBar
    private WrapToolbar wrapToolbar;

    /**
     * Two grids of three columns each; only the image grid gets a drag touch helper.
     */
    private RecyclerView imageRecyclerView, videoRecyclerView;

    /**
     * Buttons in the chooser row; onClick sends both to requestChooseImagePermission, the same
     * path as tapping an add-button entry.
     */
    private ImageView imgBtn, videoBtn;

    //  定位地址TextView
    private TextView addressText;
    /**
     * Last address text from the location callback; toSubmit sends the label text, not this field.
     */
    private String localAddress;

    //  输入框
    private JEditText msgEdit;

    private LinearLayout ll_choose;

    /**
     * Replaced on each location() call; the old listener is unregistered first so refreshes do not
     * stack callbacks.
     */
    private LocationServiceHelp mLocationService;
    /**
     * Held so stopLocation and location() can unregister the exact instance that was registered.
     */
    private BDAbstractLocationListener locationListener;
    /**
     * Overwritten on every location callback, even one with no address, and 0.0 until the first
     * fix arrives.
     */
    private double latitude;
    private double longitude;

    private FlowAdapter mFlowAdapter;
    private FlowLayout mFlowLayout;

    /**
     * Backs the image grid; it starts with one add-button entry and keeps picked images in order
     * ahead of that button.
     */
    private List<MyFile> mFileList = new ArrayList<>();
    /**
     * Backs the video grid; it holds either the add-button entry or the one chosen video, since
     * VIDEO_LIMIT_COUNT is 1.
     */
    private List<MyFile> mVideoList = new ArrayList<>();

    private UploadBaoLiaoPicVideoAdapter fileAdapter, videoAdapter;

    /**
     * Results of the last successful batch upload; onSucess clears and refills it, and toSubmit
     * reads the picture ids and stream id from it.
     */
    List<UpFileCallBean> upSucList = new ArrayList<>();

    /**
     * Checked by preSubmit, which returns without doing anything while this is true.
     */
    private boolean isUploading = false;

    //  是否表示已经主动开启了定位，只有该变量为true的时候，上传才带上地理位置，否则不带上地理位置
    private boolean locationOpen = false;

    /**
     * Paging argument for the category request, created fresh in CategoryCode.
     */
    private Page page;

    private TextView tvCurrentNum, tv_sum;

    private RelativeLayout rl_sum;

    /**
     * Category entries shown in the flow; each carries its own selected flag, and after a load or
     * a tap only one flag is true.
     */
    private List<CategoryCode.DataBean.ListBean> dataBeans = new ArrayList<>();

    //  频道ID
    private int channelId;

    /**
     * Refresh icon; location() makes it visible after the first fix that carries a non-empty
     * address.
     */
    private ImageView mIvBaoliaoAddressRefresh;

    /**
     * 爆料内容的最大长度
     */
    private static final int MAX_NUM = 10000;
    /**
     * Nine images in total: showAddBtn drops the add-button entry once nine images are present, so
     * eight images plus the button become nine images after one more pick.
     */
    public static final int IMAGE_LIMIT_COUNT = 1 + 8; //支持的图片个数
    public static final int VIDEO_LIMIT_COUNT = 1; //支持的视频个数

    /**
     * Static, so the 500 ms guard is shared by every instance of this page; it is updated on every
     * tap, including ignored ones.
     */
    private static long lastClickTime;//防连点的时间戳

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_publish_baoliao;
    }

    /**
     * Looks up the views and wires the toolbar, pickers, deletes, drag and location taps. It also
     * seeds both lists with their add-button entries and starts the category request.
     */
    @Override
    protected void initEventAndData() {
        imageRecyclerView = findViewById(R.id.rv_image_list);
        videoRecyclerView = findViewById(R.id.rv_video_list);
        wrapToolbar = findViewById(R.id.wrapToolbar);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                //防连点
                long currentTime = System.currentTimeMillis();
                // Taps less than 500 ms apart are dropped. Because lastClickTime is updated even
                // on a dropped tap, taps at 0, 400 and 800 ms submit only once: the taps at 400
                // and 800 each see a 400 ms gap.
                if (currentTime - lastClickTime >= 500) {
                    preSubmit();
                }
                lastClickTime = currentTime;
            }
        });


        imgBtn = findViewById(R.id.imgBtn);

        videoBtn = findViewById(R.id.videoBtn);

        ll_choose = findViewById(R.id.ll_choose);

        addressText = (TextView) findViewById(R.id.tv_address);

        mIvBaoliaoAddressRefresh = (ImageView) findViewById(R.id.iv_baoliao_address_refresh);

        msgEdit = findViewById(R.id.messageEdit);

        tvCurrentNum = findViewById(R.id.tv_current_num);

        tv_sum = findViewById(R.id.tv_sum);

        rl_sum = findViewById(R.id.rl_sum);

        imgBtn.setOnClickListener(this);

        videoBtn.setOnClickListener(this);

        mFlowLayout = findViewById(R.id.flow);

        // Fires the category request now; the flow fills in later, when onSuccess arrives.
        CategoryCode();

        //初始化图片列表
        MyFile file = new MyFile("", 0);
        // The grid starts with only the image add-button entry, so position 0 opens the image
        // picker until something is chosen.
        mFileList.add(file);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        imageRecyclerView.setLayoutManager(gridLayoutManager);
        fileAdapter = new UploadBaoLiaoPicVideoAdapter(mFileList);
        imageRecyclerView.setAdapter(fileAdapter);


        //初始化视频列表
        MyFile videoFile = new MyFile("", 4);
        // Same for videos, using the video add-button type 4.
        mVideoList.add(videoFile);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        videoRecyclerView.setLayoutManager(gridLayoutManager1);
        videoAdapter = new UploadBaoLiaoPicVideoAdapter(mVideoList);
        videoRecyclerView.setAdapter(videoAdapter);


        // Only the delete icon is handled; delImage ignores the tap unless the entry is an image,
        // so the add button cannot be removed.
        fileAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    delImage(position);
                }
            }
        });


        videoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    delVideo(position);
                }
            }
        });

        //  当图片项的点击事件
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the add-button entry opens the picker; tapping an image that is already
                // chosen does nothing here.
                MyFile myFile = mFileList.get(position);

                int type = myFile.getFileType();

                if (type == 0) {
                    requestChooseImagePermission(1);
                }
            }
        });

        //  视频项的点击事件
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Likewise, only the video add-button entry opens the video picker.
                MyFile myFile = mVideoList.get(position);

                int type = myFile.getFileType();

                if (type == 4) {
                    requestChooseImagePermission(2);
                }
            }
        });


        //  初始化拖拽功能
        DragModule dragModule = new DragModule(fileAdapter);
        // Dragging is attached to the image grid only; the video grid has no touch helper.
        dragModule.setDragEnabled(true);
        dragModule.setOnItemDragListener(onItemDragListener);
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(dragModule);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragAndSwipeCallback);
        touchHelper.attachToRecyclerView(imageRecyclerView);

        //  点击手动打开定位
        addressText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  将标志位设为true
                locationOpen = true;

                // Tapping the label is the only place that sets locationOpen, so toSubmit includes
                // address and coordinates only after this tap; the refresh icon alone does not set
                // it. If GPS is off, openGpsSettings is called and the permission check still runs
                // right after.
                if (!LocationUtils.isGpsEnabled(mContext)) {
                    ToastUtils.showToast("请打开GPS");
                    LocationUtils.openGpsSettings(mContext);
                }
                locationPermissionCheck();
            }
        });

        // 点击刷新定位
        mIvBaoliaoAddressRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-runs the permission check and a fresh location request; location()
                // unregisters the old listener first.
                locationPermissionCheck();
            }
        });

        // The watcher caps the text length and keeps the counter views in sync.
        msgEdit.addTextChangedListener(watcher);
    }

    /**
     * 获取爆料分类
     */
    private void CategoryCode() {
        // Loads the category list. On success it marks the first entry selected and the rest not,
        // copies them into dataBeans and builds the flow through Cate. An empty result leaves the
        // flow as it was.
        page = new Page();
        BaoLiaoApi.getAppCategoryCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    CategoryCode categoryCode = new Gson().fromJson(result, CategoryCode.class);
                    if (categoryCode != null) {
                        dataBeans.clear();
                        // Index 0 is flagged so the first category is shown as chosen; channelId
                        // itself is not set here and stays 0 until a tap.
                        for (int i = 0; i < categoryCode.getData().getList().size(); i++) {
                            if (i == 0) {
                                categoryCode.getData().getList().get(i).setaBoolean(true);
                            } else {
                                categoryCode.getData().getList().get(i).setaBoolean(false);
                            }
                            dataBeans.add(categoryCode.getData().getList().get(i));
                        }
                        Cate();
                    }
                }

            }

            // Errors and cancels are ignored, so the flow stays empty and channelId stays 0.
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

    public void Cate() {
        // Builds a new FlowAdapter over dataBeans and attaches it; calling Cate again is how the
        // flow redraws after the selection flags change.
        mFlowAdapter = new FlowAdapter(this, dataBeans);
        // 设置适配器
        mFlowLayout.setAdapter(mFlowAdapter);

        mFlowAdapter.setOnItemClickListener(new FlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // Sets channelId to the tapped entry's id and flips the flags so only that entry
                // is selected; tapping pos 2 of four entries leaves the flags false, false, true,
                // false.
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == pos) {
                        channelId = dataBeans.get(i).getId();
                        dataBeans.get(i).setaBoolean(true);
                    } else {
                        dataBeans.get(i).setaBoolean(false);
                    }
                }
                // Re-creates the adapter so the new flags are drawn.
                Cate();
            }
        });
    }


    /**
     * 删除视频
     * @param position 下标
     */
    private void delVideo(int position) {
        // Only a real video (type 3) gets the confirm dialog; its positive button removes the
        // entry at the position captured when the icon was tapped.
        MyFile video = mVideoList.get(position);
        int itemType = video.getFileType();
        if (itemType == 3) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Removing the one video leaves the list empty, so showVideoAddBtn appends the
                    // add-button entry again.
                    mVideoList.remove(position);
                    //  删除后按需补回添加按钮
                    if (itemType == 3) {
                        showVideoAddBtn();
                    }

                    videoAdapter.notifyDataSetChanged();
                    showChosePicVideoLayout();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * 删除图片
     * @param position 下标
     */
    private void delImage(int position) {
        // Only image entries (type 1) get the confirm dialog; the add-button entry at the end is
        // ignored.
        MyFile myFile = mFileList.get(position);
        int itemType = myFile.getFileType();
        if (itemType == 1) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示").setMessage("确定要删除吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mFileList.remove(position);
                    //  删除后按需补回添加按钮
                    if (itemType == 1) {
                        // showAddBtn moves the button back to the end: [a, b, c, button] minus b
                        // gives [a, c, button], then the button is removed and re-added because
                        // two images are under the limit.
                        showAddBtn();
                    }
                    fileAdapter.notifyDataSetChanged();
                    showChosePicVideoLayout();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    private boolean inRange(int position) {
        // True when position indexes an existing entry of the image list, the add button included.
        return position >= 0 && position < mFileList.size();
    }


    /**
     * 请求定位
     */
    private void location() {
        // Unregistering the previous listener before creating a new one keeps only one callback
        // active for this page.
        if (mLocationService != null && locationListener != null) {
            mLocationService.unregisterListener(locationListener);
        }
        mLocationService = LocationServiceHelp.getInstance(mContext, true, true);
        locationListener = new BDAbstractLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                latitude = bdLocation.getLatitude();
                longitude = bdLocation.getLongitude();
                localAddress = bdLocation.getAddrStr();
                Log.e(TAG, "发布latitude==>" + latitude + "longitude===>" + longitude + "localAddress=====>" + localAddress);
                // Updates keep arriving until an address string comes back; the first non-empty
                // address is shown, updates stop and the refresh icon appears.
                if (!TextUtils.isEmpty(localAddress)) {
                    addressText.setText(localAddress);
                    stopLocation();
                    mIvBaoliaoAddressRefresh.setVisibility(View.VISIBLE);
                }
            }
        };
        mLocationService.registerListener(locationListener);
        mLocationService.start();
    }


    private void stopLocation() {
        // Unregisters the current listener and stops the service; it does nothing if location()
        // never ran.
        if (mLocationService != null) {
            mLocationService.unregisterListener(locationListener);
            mLocationService.stop();
        }
    }

    @Override
    public void onStop() {
        // Hides the keyboard and stops location updates but leaves the listener registered;
        // onDestroy unregisters it through stopLocation.
        super.onStop();
        KeyboardUtils.hideSoftInput(this);
        //  停止定位
        if (mLocationService != null) {
            mLocationService.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so no location callback reaches this page after it is
        // destroyed.
        stopLocation();
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Both ids are checked independently, and a view matches at most one of them.
        if (v.getId() == R.id.imgBtn) {
            requestChooseImagePermission(1);
        }
        if (v.getId() == R.id.videoBtn) {
            requestChooseImagePermission(2);
        }
    }

    /**
     * 获取所有需要动态申请的权限
     */
    private String[] getNeedPermissions() {
        // Below Android 6 no runtime grant is needed, so the array is empty. Up to Android 9 it
        // asks for camera plus write storage, and from Android 10 camera plus read storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new String[0];
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
    }

    /**
     * 请求拍摄，读取外部存储权限，且必须同时申请
     *
     * @param type 1 选择图片，其他 选择视频
     */
    private void requestChooseImagePermission(int type) {
        //  判断是否需要去真正请求权限，请求间隔大于两天才去真正请求
        String requestTimeStr = ConfigKeep.getString("permission_camera_read_external_storage_request_time_jimu_news_integration", "0");
        // A missing or empty stored value is read as 0, so the first use takes the real request
        // branch: the current time is far more than two days after the epoch.
        long requestTime = Long.parseLong(StringUtil.isEmpty(requestTimeStr) ? "0" : requestTimeStr);
        long currentTime = System.currentTimeMillis();
        // 172800000 ms is 2 × 24 × 3600 × 1000, two days. Within that window no system prompt is
        // shown and the grant is only checked.
        if (currentTime - requestTime > 172800000L //  如果请求间隔大于两天
        ) {
            // The timestamp is stored before the prompt, so a denial also starts the two-day
            // window.
            ConfigKeep.putString("permission_camera_read_external_storage_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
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
                    // On denial only a toast is shown; the picker is not opened.
                    Toast.makeText(mContext.getApplicationContext(), "报料所需相机和存储权限未开启！", Toast.LENGTH_SHORT).show();
                }
            }).request();
        } else {
            if (PermissionUtils.isGranted(getNeedPermissions())) {//  如果权限已经获得
                if (type == 1) {
                    chooseImg();
                } else {
                    chooseVideo();
                }
            } else {//  权限被拒绝两次以上会收不到申请成功的回调，并且这时进入到权限设置界面修改权限也无法修改为同意
                // Inside the window with no grant, a toast is shown and the app's settings page
                // opens so the user can grant the permission there.
                Toast.makeText(mContext.getApplicationContext(), "请打开报料所需相机和存储权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    private void preSubmit() {
        // Text is required; the check runs before any upload, so nothing is sent for an empty
        // report.
        if (StringUtil.isEmpty(msgEdit.getText().toString())) {
            ToastUtils.showToast("爆料内容不能为空");
            return;
        }

        //  防止用户未等文件上传完成就提交的逻辑
        if (isUploading) {
            return;
        } else {
            // Only picked entries (types 1 and 3) are collected; add-button entries never reach
            // the upload.
            List<MyFile> imageFiles = getSelectedFileByFileType(1);
            List<MyFile> videoFiles = getSelectedFileByFileType(3);
            if (imageFiles.size() == 0 && videoFiles.size() == 0) {
                // With no media the upload is skipped and toSubmit posts the text directly.
                toSubmit();
            } else {
                //  将图片和视频添加到List<MyFile>
                List<MyFile> myFiles = new ArrayList<>();
                // Images are queued first, then the video, so the upload order is all images in
                // grid order followed by the video.
                myFiles.addAll(imageFiles);
                myFiles.addAll(videoFiles);

                List<UpFile> planUpFiles = getUpFilesByMyFiles(myFiles);
                // The progress dialog comes from the same manager that uploads; onLoading feeds
                // it, and onSucess and onFail dismiss it.
                final ProgressDialog progressDialog = PushFileManager.getInstance(mContext).getProgressDialog(mContext);
                PushFileManager.getInstance(mContext).pushFileList(planUpFiles, mContext, new PushFilesCallback() {
                    @Override
                    public void onLoading(long total, long current) {
                        // Percentage of current over total, e.g. 30 of 120 gives 30 × 100 / 120 =
                        // 25.
                        int progress = (int) (current * 100.0f / total);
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
                        // Replaces any earlier batch so toSubmit reads this upload's results.
                        upSucList.clear();
                        upSucList.addAll(upFileCallBeans);
                        toSubmit();
                    }

                    @Override
                    public void onFail(String message) {
                        // A failed upload closes the progress dialog and shows the message.
                        // Nothing is submitted and the page stays open.
                        progressDialog.dismiss();
                        ToastUtils.showToast(TextUtils.isEmpty(message) ? "上传失败" : message);
                    }
                });
            }
        }
    }

    /**
     * 将文件上传完毕之后，拿到图片的id组装为json串，添加爆料接口
     */
    private void toSubmit() {
        // Shows a waiting dialog and builds the body: description, channelId, address and
        // coordinates, source, picture ids and an optional streamId. It then posts the body, and
        // onFinished closes the dialog.
        showDialog("开始提交");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("description", msgEdit.getText().toString());

            // channelId is set only by a category tap; while it is 0, the value 4 is sent instead.
            jsonObject.put("channelId", channelId == 0 ? 4 : channelId);

            String address = "";
            String longitude = "";
            String latitude = "";
            // Location fields are sent as empty strings unless locationOpen is set, even if a fix
            // arrived.
            if (locationOpen) {
                address = addressText.getText().toString().trim();
                // Placeholder label texts are not real addresses, so they are sent as an empty
                // address.
                if ("正在定位...".equals(address)) {
                    address = "";
                }
                if ("未知位置".equals(address)) {
                    address = "";
                }
                // Coordinates are sent as decimal strings, e.g. 30.5 becomes "30.5"; with no fix
                // yet they are "0.0".
                longitude = String.valueOf(this.longitude);
                latitude = String.valueOf(this.latitude);
            }
            jsonObject.put("address", address);
            jsonObject.put("longitude", longitude);
            jsonObject.put("latitude", latitude);


            jsonObject.put("source", 3);

            JSONArray idJsonArray = new JSONArray();

            // The number of picture ids comes from the type-1 results; inside the loop the ids
            // themselves are read by index from upSucList.
            List<UpFileCallBean> pictures = getUpFileListByFileType(upSucList, 1);
            //  拿到图片文件上传成功之后的id
            for (int i = 0; i < pictures.size(); i++) {
                idJsonArray.put(upSucList.get(i).getId());
                Log.e("TAG", "上传服务器的" + upSucList.get(i).getId());
            }

            //  拿到视频文件上传成功后的id
            List<UpFileCallBean> videos = getUpFileListByFileType(upSucList, 3);
            // Only the first video result becomes streamId; with the one-video limit there is at
            // most one.
            if (videos.size() > 0) {
                jsonObject.put("streamId", videos.get(0).getId());
            }

            //  拿到文件id数组字符串
            jsonObject.put("pictureIdList", idJsonArray);

            //  拿到爆料json串
            String json = jsonObject.toString();

            Log.e(TAG, "ID==" + User.getInstance().getUserId());

            Log.e(TAG, "json=" + json);

            //  发送给服务器进行提交
            BaoLiaoApi.TextaddDiscloseMaterial(
                    json, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e(TAG, "onSuccess:result= " + result);
                            Result mResult = BaoLiaoPaser.getResult(result);
                            // On server success a bus event under REFRESH_MINE_BAOLIAO_LIST is
                            // posted and the page closes. On a refusal the server message is shown
                            // and the form stays filled.
                            if (mResult.isSuccess()) {
                                LiveEventBus.get(BaoLiaoBusConstant.REFRESH_MINE_BAOLIAO_LIST).post("刷新的的爆料和爆料列表");
                                ToastUtils.showToast("保存成功!");
                                finish();
                            } else {
                                ToastUtils.showToast(mResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Network errors only show a toast; the entered text and media stay so
                            // the user can retry.
                            ToastUtils.showToast("提交失败");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // This runs after success, error or cancel, so the submit dialog is
                            // always closed.
                            dismissDialog();
                        }
                    });
        } catch (JSONException e) {
            // A JSON build failure is only printed.
            e.printStackTrace();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers return without touching either list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_IMG) {//  选择图片之后的操作
            List<String> pathList = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                //  添加之后需要重新加一个添加按钮
                MyFile myFile = new MyFile(path, 1);
                myFile.setSpanSize(2);
                //  将文件添加到列表集合中
                mFileList.add(myFile);
                showAddBtn();
                //  刷新List
                fileAdapter.notifyDataSetChanged();
                // Hides the chooser row now that the grid has entries.
                hideChosePicVideoLayout();
            }
        } else if (requestCode == REQUEST_VIDEO) {
            List<String> pathList = MultiMediaSetting.obtainPathResult(data);
            for (int i = 0; i < pathList.size(); i++) {
                String path = pathList.get(i);
                //  添加之后需要重新加一个添加按钮
                MyFile myFile = new MyFile(path, 3);
                // Video entries get type 3 and span 1; after one video, showVideoAddBtn adds no
                // button because the list has reached VIDEO_LIMIT_COUNT.
                myFile.setSpanSize(1);
                //  将文件添加到列表集合中
                mVideoList.add(myFile);
                showVideoAddBtn();
                //  刷新List
                videoAdapter.notifyDataSetChanged();
                hideChosePicVideoLayout();
            }
        }
    }


    private void hideChosePicVideoLayout() {
        // Hides the row once the image list has any entry, the add button included.
        if (mFileList.size() > 0) {
            ll_choose.setVisibility(View.GONE);
        }
    }

    private void showChosePicVideoLayout() {
    }


    private void chooseImg() {
        //  拿到图片列表中所有图片文件的个数
        int hasSelectedImageFileCount = getSelectedFileCountByFileType(1);
        if (hasSelectedImageFileCount >= IMAGE_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加9张图片");
        } else {
            int canSelectCount = IMAGE_LIMIT_COUNT - hasSelectedImageFileCount;
            ToastUtils.showToast("还可添加" + canSelectCount + "张图片");

            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofImage());

            AlbumSetting albumSetting = new AlbumSetting(false)
                    .mimeTypeSet(MimeType.ofImage())
                    .countable(true)
                    .originalEnable(true)
                    // 10 Mb
                    .maxOriginalSize(10);

            GlobalSetting multiMediaSetting = MultiMediaSetting.from(this)
                    .choose(MimeType.ofImage());
            multiMediaSetting.albumSetting(albumSetting);
            multiMediaSetting.cameraSetting(cameraSetting);
            // Captured photos use a file provider named from the package plus ".fileProvider" and
            // a relative image folder; the picker is given 9 and the count already chosen.
            multiMediaSetting.pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth/image"))
                    .imageEngine(new Glide4Engine())
                    .maxSelectablePerMediaType(null, 9, 0,
                            0, hasSelectedImageFileCount, 0, 0)
                    .forResult(REQUEST_IMG);
        }
    }


    private void chooseVideo() {
        // Same flow for the video with a limit of one, so the picker opens only when the grid has
        // no video; canSelectCount is then 1 and the chosen count passed along is 0.
        int hasSelectedVideoFileCount = getSelectedFileCountByFileType(3);
        if (hasSelectedVideoFileCount >= VIDEO_LIMIT_COUNT) {
            ToastUtils.showToast("最多可添加1个视频");
        } else {
            int canSelectCount = VIDEO_LIMIT_COUNT - hasSelectedVideoFileCount;
            ToastUtils.showToast("还可添加" + canSelectCount + "个视频");

            CameraSetting cameraSetting = new CameraSetting();
            cameraSetting.mimeTypeSet(MimeType.ofVideo());

            AlbumSetting albumSetting = new AlbumSetting(false)
                    .mimeTypeSet(MimeType.ofVideo())   //  支持的媒体格式
                    .showSingleMediaType(true)  //  是否只显示一类媒体格式(如果为true，上面的mimiTypeSet只能设置为JPEG, PNG, GIF ...或者MP4, 3GPP, MKV ...)
                    .countable(true);

            GlobalSetting multiMediaSetting = MultiMediaSetting.from(this)
                    .choose(MimeType.ofVideo());
            multiMediaSetting.albumSetting(albumSetting);
            multiMediaSetting.cameraSetting(cameraSetting);
            multiMediaSetting.imageEngine(new Glide4Engine())
                    .pictureStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yht/image"))
                    .videoStrategy(new SaveStrategy(true, getPackageName() + ".fileProvider", "yth/video"))
                    .maxSelectablePerMediaType(null, 0, canSelectCount,
                            0, 0, hasSelectedVideoFileCount, 0)
                    .forResult(REQUEST_VIDEO);
        }
    }

    /**
     * 显示图片添加按钮
     */
    private void showAddBtn() {
        // Removes add-button entries, then appends one at the end if fewer than nine entries
        // remain, which keeps the button last after every change.
        for (int i = 0; i < mFileList.size(); i++) {
            if (mFileList.get(i).getItemType() == 0) {
                mFileList.remove(i);
            }
        }
        // Size is checked after removal, so it counts images only: eight images get a button, nine
        // do not.
        if (mFileList.size() < IMAGE_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", 0);
            myFile.setSpanSize(2);
            mFileList.add(myFile);
        }
    }

    /**
     * 显示视频添加按钮
     */
    private void showVideoAddBtn() {
        // Same for videos: the type-4 entry is removed and re-added only when the list is empty,
        // since the limit is one.
        for (int i = 0; i < mVideoList.size(); i++) {
            if (mVideoList.get(i).getItemType() == 4) {
                mVideoList.remove(i);
            }
        }
        if (mVideoList.size() < VIDEO_LIMIT_COUNT) {
            MyFile myFile = new MyFile("", 4);
            myFile.setSpanSize(2);
            mVideoList.add(myFile);
        }
    }


    /**
     * 返回图片列表中所有选中的指定类型文件的个数，用于拍摄/选择文件的时候文件最大数量的限制
     */
    private int getSelectedFileCountByFileType(int fileType) {
        // Counts the entries of the given type through getSelectedFileByFileType.
        return getSelectedFileByFileType(fileType).size();
    }

    /**
     * 返回选中的指定类型文件
     *
     * @param fileType 指定类型
     * @return 返回的List
     */
    private List<MyFile> getSelectedFileByFileType(int fileType) {
        // Type 1 scans the image list and type 3 the video list; any other type returns an empty
        // list.
        List<MyFile> pictures = new ArrayList<>();
        if (fileType == 1) {
            for (int i = 0; i < mFileList.size(); i++) {
                MyFile myFile = mFileList.get(i);
                if (myFile.getFileType() == fileType) {
                    pictures.add(myFile);
                }
            }


        } else if (fileType == 3) {
            for (int i = 0; i < mVideoList.size(); i++) {
                MyFile myFile = mVideoList.get(i);
                if (myFile.getFileType() == fileType) {
                    pictures.add(myFile);
                }
            }
        }


        return pictures;
    }


    /**
     * 根据List<MyFile>返回List<UpFile>
     *
     * @param myFiles 传入的List<MyFile>
     * @return 返回List<UpFile>集合
     */
    private List<UpFile> getUpFilesByMyFiles(List<MyFile> myFiles) {
        // Wraps each entry in an UpFile that carries its file type, keeping the input order.
        List<UpFile> upFiles = new ArrayList<>();
        for (int i = 0; i < myFiles.size(); i++) {
            MyFile myFile = myFiles.get(i);
            upFiles.add(new UpFile(myFile, myFile.getFileType()));
        }
        return upFiles;
    }


    /**
     * @param upFileCallBeans 传入待处理List<UpFileCallBean>
     * @param fileType        UpFileCallBean的type类型
     * @return 返回处理好的list
     */
    private List<UpFileCallBean> getUpFileListByFileType(List<UpFileCallBean> upFileCallBeans, int fileType) {
        // Filters upload results by their reported type, keeping their order.
        List<UpFileCallBean> pictures = new ArrayList<>();
        for (int i = 0; i < upFileCallBeans.size(); i++) {
            UpFileCallBean upFileCallBean = upFileCallBeans.get(i);
            if (upFileCallBean.getType() == fileType) {
                pictures.add(upFileCallBean);
            }
        }
        return pictures;
    }


    /**
     * 获取图片文件列表中选中的文件(类型为图片或视频)
     */
    private List<MyFile> getSelectedTotalFileList() {
        // Scans only the image list, for entries of type 1 or 3.
        List<MyFile> files = new ArrayList<>();
        for (int i = 0; i < mFileList.size(); i++) {
            MyFile myFile = mFileList.get(i);
            if (myFile.getFileType() == 1 || myFile.getFileType() == 3) {
                files.add(myFile);
            }
        }
        return files;
    }


    /**
     * 判断所有文件都已经上传完成(或失败)
     */
    private boolean allFileisUploadFinish() {
        // Counts entries with a non-zero resultId among the image-list files and compares that
        // with the number of chosen images plus videos. It returns true only when the counts
        // match; two images and no video need two entries with a resultId.
        boolean isSucc = true;
        int needuploadCount = getSelectedFileCountByFileType(1) + getSelectedFileCountByFileType(3);
        Log.e(TAG, "allFileisUploadFinish -->needuploadCount=" + needuploadCount);

        int finishCount = 0;
        List<MyFile> files = getSelectedTotalFileList();
        for (int i = 0; i < files.size(); i++) {
            MyFile myFile = files.get(i);
            if (myFile.getResultId() != 0) {    //  myFile中的resultId应该在文件上传成功之后设置
                finishCount++;
            }
        }

        if (finishCount != needuploadCount) {
            isSucc = false;
        }

        return isSucc;
    }


    /**
     * 检查是否需要请求地理权限,需要请求则进入请求地理位置权限的流程，并进行定位
     */
    private void locationPermissionCheck() {
        //  判断是否需要去真正请求权限，请求间隔大于两天才去真正请求
        String requestTimeStr = ConfigKeep.getString("permission_access_fine_location_request_time_jimu_news_integration", "0");
        // Same two-day rule as the camera path but under its own key, so the two windows run
        // separately.
        long requestTime = Long.parseLong(StringUtil.isEmpty(requestTimeStr) ? "0" : requestTimeStr);
        long currentTime = System.currentTimeMillis();
        if (currentTime - requestTime > 172800000L //  如果请求间隔大于两天
        ) {
            // Stored before the prompt, so a denial also starts the window.
            ConfigKeep.putString("permission_access_fine_location_request_time_jimu_news_integration", String.valueOf(System.currentTimeMillis()));
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION).callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {//权限申请成功时调用
                    // On a grant the label shows a waiting text, and toSubmit treats that text as
                    // no address if no fix replaces it.
                    addressText.setText("正在定位...");
                    location();
                }

                @Override
                public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {//权限申请失败时调用
                    // On denial the label says the permission is off and the settings page opens.
                    addressText.setText("未开启定位权限");
                    Toast.makeText(mContext.getApplicationContext(), "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                    Utils.toAppSelfSetting(mContext);
                }
            }).request();
        } else {
            if (PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {//  如果权限已经获得
                addressText.setText("正在定位...");
                location();
            } else {//  权限被拒绝两次以上会收不到申请成功的回调，并且这时进入到权限设置界面修改权限也无法修改为同意
                addressText.setText("未开启定位权限");
                Toast.makeText(mContext.getApplicationContext(), "请打开所需定位权限,谢谢！", Toast.LENGTH_SHORT).show();
                Utils.toAppSelfSetting(mContext);
            }
        }
    }

    /**
     * 拖拽监听
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // The drag callbacks only log positions.
            Log.e(TAG, "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.e(TAG, "onItemDragMoving: from==" + from + "  to==" + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.e(TAG, "onItemDragEnd: pos=" + pos);
        }
    };

    /**
     * Logs every change; after each change it trims the text and updates the counter views.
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
            // 限制最大输入 MAX_NUM
            if (s.length() > MAX_NUM) {
                // Pasting text up to 10005 characters makes delete drop the last 5; the deletion
                // fires afterTextChanged again, where the length is 10000 and nothing more is cut.
                s.delete(MAX_NUM, s.length());
            }
            int number = s.length();
            // With text, the hint view is hidden and the counter group shown; at zero length they
            // swap back.
            if (number > 0) {
                tv_sum.setVisibility(View.GONE);
                rl_sum.setVisibility(View.VISIBLE);
            } else {
                tv_sum.setVisibility(View.VISIBLE);
                rl_sum.setVisibility(View.GONE);
            }
            tvCurrentNum.setText(String.valueOf(number));
        }
    };
}
