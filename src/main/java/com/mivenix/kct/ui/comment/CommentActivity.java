/*
 * Hosts a comment list screen by building a CommentFragment from the launching intent and adding
 * it to the container. The intent either flags a "baoliao" item by an int id or carries a
 * serialized Content. The fragment reports each comment total back through a listener, and the
 * activity shows it in a header text. The back and "all comments" taps close the screen, and the
 * publish button only acts in Content mode.
 */
package com.mivenix.kct.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.BaseActivityByDust;
import com.mivenix.kct.ui.handler.OpenHandler;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class CommentActivity extends BaseActivityByDust {
  public static final String EXTRA_CONTENT = "content";

  @ViewInject(R.id.comment_count)
  private TextView commentCountText;

  private Content content;
  private boolean isBaoliao;
  private int baoliao_id;

  @Override
  protected void initEventAndData() {

    isBaoliao = getIntent().getBooleanExtra("isBaoliao", false);

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

    // The id or the Content is stored while it is read. In baoliao mode content stays null, so
    // onClickPublishComment returns early. A missing id extra becomes 0.
    CommentFragment fragment =
        isBaoliao ? CommentFragment.newBaoInstance(baoliao_id = getIntent().getIntExtra("baoliao_id", 0)) : CommentFragment.newInstance(content = (Content) getIntent().getSerializableExtra(EXTRA_CONTENT));
    if (isBaoliao) {
      // newBaoInstance sets only the id, so this flag is what switches the fragment to the baoliao
      // request and its total-based paging.
      fragment.setIsBaoliao(isBaoliao);
    }
    fragment.setOnCommentTotalListener(new CommentFragment.OnCommentTotalListener() {
      @Override
      public void onCommentTotal(int total) {
        // The header stays hidden until the first total arrives, and each later page load
        // overwrites it. For example, 12 gives "共12条评论" and 0 gives the no-comments text.
        commentCountText.setVisibility(View.VISIBLE);
        if (total > 0) {
          commentCountText.setText("共" + total + "条评论");
        } else {
          commentCountText.setText("还没有人评论");
        }
      }
    });
    transaction.add(R.id.comment_fragment_container, fragment);
    // Commits even if the activity has already saved its state, instead of throwing.
    transaction.commitAllowingStateLoss();
  }

  @Event(R.id.btn_back)
  private void onClickBack(View v) {
    finish();
  }

  @Event(R.id.ll_comment_all)
  private void onClick(View v) {
    finish();
  }

  @Event(R.id.comment_publish)
  private void onClickPublishComment(View v) {
    if (content == null) return;
    OpenHandler.openCommentPublish(this, content, false);
  }

  @Override
  protected int getLayout() {
    return R.layout.activity_comment;
  }
}
