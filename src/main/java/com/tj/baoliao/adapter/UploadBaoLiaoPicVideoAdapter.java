/*
 * Maps each MyFile's type to one of four row layouts and binds only the chosen-file rows: pictures
 * are loaded by path, and videos show a small thumbnail taken from the file.
 */
package com.tj.baoliao.adapter;

import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

/**
 * The picture and video grids of a new tip: 1 a chosen picture, 3 a chosen video (its thumbnail),
 * 0 the add-picture cell, 4 the add-video cell; chosen files have a delete button (iv_del).
 */
public class UploadBaoLiaoPicVideoAdapter extends BaseMultiItemQuickAdapter<MyFile, BaseViewHolder> {

    public UploadBaoLiaoPicVideoAdapter(List<MyFile> fileList) {
        super(fileList);
        addItemType(1, R.layout.tjbaoliao_item_selected_file_img);
        addItemType(3, R.layout.tjbaoliao_item_selected_file_video);
        addItemType(0, R.layout.tjbaoliao_add_img_item);
        addItemType(4, R.layout.tjbaoliao_add_video_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFile myFile) {
        // The delete button is registered as a child-click view on every bind, so its taps go to
        // the adapter's child click listener.
        addChildClickViewIds(R.id.iv_del);
        switch (helper.getItemViewType()) {
            case 1:
                // The file is given this row's tvBar view, so code holding the file can reach it.
                myFile.setTvBar((TextView) helper.getView(R.id.tvBar));
                GlideUtils.loadImage((ImageView) helper.getView(R.id.image), myFile.getAbsolutePath());
                break;
            case 3:
                myFile.setTvBar((TextView) helper.getView(R.id.tvBar));
                ((ImageView) helper.getView(R.id.image)).setImageBitmap(ThumbnailUtils.createVideoThumbnail(
                        myFile.getAbsolutePath(), MediaStore.Video.Thumbnails.MICRO_KIND));
                break;
            // Add cells (0 and 4) have nothing per item to bind.
            default:
                break;
        }
    }
}
