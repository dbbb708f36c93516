/*
 * Binds a list of MyFile entries into a multi-type grid of picked images, picked videos and "add"
 * tiles. The constructor maps each numeric item type to a layout. convert fills in only the
 * picked-media types: images load through GlideUtils, and videos get a micro-size thumbnail
 * generated from the file path. For every media row, the row's tvBar TextView is handed to the
 * MyFile, so the file object keeps a reference to the view currently showing it.
 */
package com.tj.huodong.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.huodong.R;
import com.tj.huodong.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class UploadPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadPicVideoAdapter(List<MyFile> fileList) {
        super(fileList);
        // Types 1 and 6 share the picked-image layout, and types 0 and 5 share the add-image tile.
        // Type 3 is the picked-video layout and type 4 the add-video tile.
        addItemType(1, R.layout.tjhuodong_item_selected_file_img);
        addItemType(3, R.layout.tjhuodong_item_selected_file_video);
        addItemType(0, R.layout.tjhuodong_add_img_item);
        addItemType(4, R.layout.tjhuodong_add_video_item);
        addItemType(6, R.layout.tjhuodong_item_selected_file_img);
        addItemType(5, R.layout.tjhuodong_add_img_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile myFile) {
        //添加点击事件
        addChildClickViewIds(R.id.iv_del);
        switch (helper.getItemViewType()) {
            case 1:
                ImageView imageView = (ImageView) helper.getView(R.id.image);
                myFile.setTvBar((TextView) helper.getView(R.id.tvBar));
                GlideUtils.loadImage(imageView, myFile.getAbsolutePath());
                break;
            case 3:
                ImageView videoView = (ImageView) helper.getView(R.id.image);
                myFile.setTvBar((TextView) helper.getView(R.id.tvBar));
                // ThumbnailUtils decodes the video frame on the calling thread during binding.
                // MICRO_KIND requests the smallest square thumbnail size.
                videoView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(myFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));
                break;
            case 6:
                ImageView imageOrView = (ImageView) helper.getView(R.id.image);
                myFile.setTvBar((TextView) helper.getView(R.id.tvBar));
                GlideUtils.loadImage(imageOrView, myFile.getAbsolutePath());
            // Types 0, 4 and 5 are static add tiles, so there is nothing to bind.
            case 0:
            case 4:
            case 5:
            default:
                break;
        }
    }

    public void HideAdd() {
        int pos = getData().size();
    }

    public void showAdd() {
    }
}
