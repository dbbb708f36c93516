/*
 * Activity that shows the replies to one comment: it reads the Content and the comment id from its
 * intent extras, adds an HtmlCommentReplyFragment built from both, and puts the reply count the
 * fragment reports into the header.
 */
package com.mivenix.kct.ui.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_comment_reply)
public class HtmlCommentReplyActivity extends BaseActivityByDust {
    /**
     * Keys read by initEventAndData; callers put the Content and the parent comment id under them.
     */
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_ID = "id";
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;

    private Content content;


    private String commentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_comment_reply;
    }

    @Override
    protected void initEventAndData() {
        content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT);
        commentId = getIntent().getStringExtra(EXTRA_ID);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A missing extra is passed on as null to the fragment; no check happens here.
        HtmlCommentReplyFragment fragment = HtmlCommentReplyFragment.newInstance(commentId,content);
        fragment.setOnContentListener(new HtmlCommentReplyFragment.OnContentListener() {
            @Override
            public void onContentData(int commentCount, ContentCommentJsonBean contentCommentJson) {
                // Example: a count of 5 sets the header to "5条回复".
                userHeaderText.setText(commentCount+"条回复");
            }
        });
        transaction.add(R.id.comment_fragment_container, fragment);
        // Adds the fragment once; commitAllowingStateLoss lets this go through even after state
        // was saved.
        transaction.commitAllowingStateLoss();
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }

    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
    }


}
