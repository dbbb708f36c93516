package com.mivenix.kct.view;

import com.mivenix.kct.bean.CommentListEntity;
import com.mivenix.kct.view.base.BaseView;
import java.util.List;

/**
 * What the presenter of a comment list shows on its screen.
 */
public interface CommentListView extends BaseView {
    void loadCommentListData(List<CommentListEntity> list);
}
