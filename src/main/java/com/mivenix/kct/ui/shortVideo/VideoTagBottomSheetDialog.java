/*
 * Shows a list of video topics in a bottom sheet dialog fragment. newInstance packs the list into
 * the arguments, onCreate reads it back, and onCreateView builds a RecyclerView with one text row
 * per topic. When the sheet shows, it is set to 350 dp, fully expanded, on a transparent
 * background with no dimming. Show and hide events go to the parent fragment when that fragment
 * implements OnVideoTagDialogListener.
 */
package com.mivenix.kct.ui.shortVideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.VideoTag;
import com.mivenix.kct.utils.GrayUitls;
import com.mivenix.kct.utils.ScreenUtils;
import com.mivenix.kct.view.SpacesInnerItemDecoration;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 短视频话题列表
 * 以底部面板 dialog 形式展示
 */
public class VideoTagBottomSheetDialog extends BottomSheetDialogFragment {
    private static final String ARGS_KEY_VIDEO_TAG_LIST = "video_tag_list";
    private List<VideoTag> videoTagList;

    public static VideoTagBottomSheetDialog newInstance(List<VideoTag> videoTagList) {
        VideoTagBottomSheetDialog videoTagBottomSheetDialog = new VideoTagBottomSheetDialog();
        Bundle bundle = new Bundle();
        // The cast needs an ArrayList, and any other List implementation throws
        // ClassCastException. Going through the arguments Bundle lets the list survive the
        // fragment being recreated.
        bundle.putSerializable(ARGS_KEY_VIDEO_TAG_LIST, (ArrayList<VideoTag>) videoTagList);
        videoTagBottomSheetDialog.setArguments(bundle);
        return videoTagBottomSheetDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the list stays null, and the adapter then shows zero rows.
        if (args != null && args.containsKey(ARGS_KEY_VIDEO_TAG_LIST)) {
            videoTagList = (List<VideoTag>) args.getSerializable(ARGS_KEY_VIDEO_TAG_LIST);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // getTheme() passes this fragment's dialog theme on to the BottomSheetDialog.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(di -> {
            // Only the parent fragment is notified; a hosting activity that implements the
            // interface is not.
            if (getParentFragment() instanceof OnVideoTagDialogListener) {
                OnVideoTagDialogListener behavior = (OnVideoTagDialogListener) getParentFragment();
                behavior.onVideoTagDialogShow();
            }
            BottomSheetDialog d = (BottomSheetDialog) di;
            // design_bottom_sheet is the Material library's container for the sheet content; its
            // layout params set the sheet height.
            View bottomSheet = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = ScreenUtils.dp2px(requireContext(), 350);
                bottomSheet.setLayoutParams(layoutParams);
                bottomSheet.setBackgroundColor(Color.TRANSPARENT);
                // 设置可拖动模式
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setHideable(true);
                // Skipping the collapsed state means a downward drag hides the sheet instead of
                // stopping half open.
                behavior.setSkipCollapsed(true); // 禁止半展开状态
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED); // 设置底部面板默认状态为全展开
            }
            Window window = d.getWindow();
            if (window != null) {
                // The window is not resized for the keyboard.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.dimAmount = 0.0f;   //将背景 移除掉
                window.setAttributes(layoutParams);
                GrayUitls.setGray(window, GrayUitls.isThemeGrey());
            }

        });
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Both cancel and dismiss report a hide, so onVideoTagDialogHide may be called more than
        // once for one closing and should tolerate repeats.
        super.onCancel(dialog);
        notifyParentHide();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        notifyParentHide();
    }

    private void notifyParentHide() {
        if (getParentFragment() instanceof OnVideoTagDialogListener) {
            ((OnVideoTagDialogListener) getParentFragment()).onVideoTagDialogHide();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_video_tag_sheet, container, false);
        // The empty area, the close icon and the acknowledge button all just dismiss the sheet.
        rootView.findViewById(R.id.empty_placeholder).setOnClickListener((view -> dismiss()));
        rootView.findViewById(R.id.iv_dialog_close).setOnClickListener((view -> dismiss()));
        rootView.findViewById(R.id.btn_i_known).setOnClickListener((view -> dismiss()));
        initViews(rootView);

        return rootView;
    }

    protected void initViews(View view) {
        RecyclerView rvVideoTag = view.findViewById(R.id.rv_video_tag);
        rvVideoTag.setLayoutManager(new LinearLayoutManager(requireContext()));
        int spaceHeight = ScreenUtils.dp2px(requireContext(), 12);
        // This adds 12 dp of space between rows.
        rvVideoTag.addItemDecoration(new SpacesInnerItemDecoration(spaceHeight));
        rvVideoTag.setAdapter(new VideoTagListAdapter(videoTagList));

    }

    /**
     * The adapter only displays rows; it has no click handling and no way to change the list.
     */
    private static class VideoTagListAdapter extends RecyclerView.Adapter<VideoTagViewHolder> {
        private final List<VideoTag> videoTagList;

        private VideoTagListAdapter(List<VideoTag> videoTagList) {
            this.videoTagList = videoTagList;
        }

        @NonNull
        @Override
        public VideoTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dialog_video_tag_sheet_item, parent, false);
            return new VideoTagViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull VideoTagViewHolder holder, int position) {
            holder.setData(videoTagList.get(position));
        }

        @Override
        public int getItemCount() {
            return videoTagList == null ? 0 : videoTagList.size();
        }
    }

    private static class VideoTagViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;

        public VideoTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item layout's root must be a TextView, or this cast throws ClassCastException.
            tvName = (TextView) itemView;
        }

        private void setData(VideoTag videoTag) {
            tvName.setText(videoTag.getName());
        }
    }

    /**
     * 话题面板显示和隐藏时通知父 Fragment
     */
    public static interface OnVideoTagDialogListener {
        void onVideoTagDialogShow();

        void onVideoTagDialogHide();

    }
}
