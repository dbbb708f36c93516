/*
 * Activity that hosts HtmlCommentFragment for the Content passed in its intent extra, sets the
 * header title and opens the publish screen when the content allows comments. The fragment is
 * added to comment_fragment_container once, in initEventAndData.
 */
package com.mivenix.kct.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.ToastUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HtmlCommentActivity extends BaseActivityByDust {
    /**
     * Same key that initEventAndData reads, so callers should put the Content under this constant.
     */
    public static final String EXTRA_CONTENT = "content";
    @ViewInject(R.id.comment_count)
    private TextView commentCountText;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    private Content content;


    @Override
    protected int getLayout() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initEventAndData() {
        // Must run before setText below, since it assigns userHeaderText.
        initView();
        content = (Content) getIntent().getSerializableExtra("content");
        userHeaderText.setText("评论");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A null content still creates the fragment, which then skips its web setup.
        HtmlCommentFragment fragment = HtmlCommentFragment.newInstance(content);
        fragment.setOnCommentTotalListener(new HtmlCommentFragment.OnCommentTotalListener() {
            @Override
            public void onCommentTotal(int total) {
            }
        });
        transaction.add(R.id.comment_fragment_container, fragment);
        // commitAllowingStateLoss lets the add go through even after state was saved, at the cost
        // that the transaction may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.comment_publish)
    private void onClickPublishComment(View view) {
        // Missing content, for example no extra in the intent, makes the button do nothing.
        if(content == null) {
            return;
        }

        if(content.isAllowComment()) {
            OpenHandler.openCommentPublish(this, content, false);
        } else {
            ToastUtils.showToast("暂不支持评论");
        }
    }

    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
    }

}
