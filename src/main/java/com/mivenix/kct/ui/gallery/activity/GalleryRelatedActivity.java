/*
 * Lists the contents passed in the "related_contents" extra in a grid, each cell showing a title
 * and an image loaded with Glide. A tapped item is opened by its type through
 * OpenHandler.openContent, and then this screen closes. The adapter reads the relatedContents
 * field, which is filled once from the extra before the adapter is set.
 */
package com.mivenix.kct.ui.gallery.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 相关图集：图集详情滑过最后一张后打开，列出详情带来的 "related_contents"，点一项按其类型打开。
 */
public class GalleryRelatedActivity extends BaseActivityByDust {

    @ViewInject(R.id.gallery_related_grid)
    private GridView gridView;

    private List<Content> relatedContents = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_related;
    }

    @Override
    protected void initEventAndData() {
        // An absent extra leaves the list empty and the grid blank. The cast is unchecked, so a
        // list of another element type fails only when an item is read.
        List<Content> list = (List<Content>) getIntent().getSerializableExtra("related_contents");
        if (list != null) {
            relatedContents.addAll(list);
        }
        gridView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return relatedContents.size();
            }

            @Override
            public Content getItem(int position) {
                return relatedContents.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are reused: a recycled view has its title and image overwritten, so every
                // cell must set both.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_video_correlation, parent, false);
                }
                Content content = getItem(position);
                ((TextView) convertView.findViewById(R.id.tv_title)).setText(content.getTitle());
                Glide.with(context).load(content.getImgUrl()).into((ImageView) convertView.findViewById(R.id.iv_img));
                return convertView;
            }
        });
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            OpenHandler.openContent(context, relatedContents.get(position));
            // Closing after the start means Back from the opened content skips this grid.
            finish();
        });
    }

    @Event(R.id.gallery_related_back)
    private void onClickBack(View view) {
        finish();
    }
}
