/*
 * Shows a paged, pull-to-refresh comment list for one of three sources chosen by factory: a
 * Content (real id plus type), a baoliao id, or a live Channel. onViewCreated wires the listeners
 * and sets the starting page, then calls loadData, which picks the request from the
 * isBaoliao/isChannel flags. Each successful response clears the adapter on the first page,
 * appends the parsed comments, and reports a total to the listener. Refresh resets the shared Page
 * and load-more advances it, and both then call loadData again. The inner adapter and view holder
 * render the rows and handle like taps.
 */
package com.mivenix.kct.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.MMSApi;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Comment;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.ui.base.BaseFragment;
import com.mivenix.kct.ui.handler.CallbackHandle;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.ui.handler.TopCommentHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.UserIdentityUtil;
import com.mivenix.kct.utils.Utils;
import com.mivenix.kct.view.ItemDivider;
import com.mivenix.kct.view.LoadMoreRecyclerView;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_comment)
public class CommentFragment extends BaseFragment {
  private static final String TAG = "CommentFragment";

  @ViewInject(R.id.swipe_refresh_layout)
  private SwipeRefreshLayout swipeRefreshLayout;

  @ViewInject(R.id.loadmore_recycler_view)
  private LoadMoreRecyclerView recyclerView;

  private CommentAdapter adapter;

  private Channel channel;
  /**
   * Id sent to the content or baoliao request: the Content's real id, or the id passed to
   * newBaoInstance. It is not used in channel mode.
   */
  private int cid;
  private Content.Type type;
  /**
   * Shared with every CallbackHandle. The refresh and load-more listeners change it before
   * loadData reads it, so it always describes the page being requested.
   */
  private Page page = new Page();
  private List<Comment> comments;
  private OnCommentTotalListener onCommentTotalListener;
  private boolean isChannel;
  private Content content;
  private boolean isBaoliao;
  /**
   * Set only in baoliao mode, from the response's pageInfo, and kept from the previous response
   * when pageInfo is empty. onLoadMore compares it against the next page's start to decide whether
   * to request more.
   */
  private int total;

  interface OnCommentTotalListener {
    void onCommentTotal(int total);
  }

  private void setCid(int cid) {
    this.cid = cid;
  }

  public void setIsBaoliao(boolean isBaoliao) {
    this.isBaoliao = isBaoliao;
  }

  public void setIsChannel(boolean isChannel) {
    this.isChannel = isChannel;
  }

  public void setChannel(Channel channel) {
    this.channel = channel;
  }

  /**
   * A null type falls back to NEWS, so type.value() in loadData has a value for Content comments.
   */
  private void setType(Content.Type type) {
    if (type != null) {
      this.type = type;
    } else {
      this.type = Content.Type.NEWS;
    }
  }

  public void setContent(Content content) {
    this.content = content;
  }

  public static CommentFragment newInstance(Content content) {
    CommentFragment fragment = new CommentFragment();
    fragment.setCid(content.getRealId());
    fragment.setType(content.getType());
    fragment.setContent(content);
    return fragment;
  }

  /**
   * Only the id is set here. setIsBaoliao(true) must also be called before the view is created, or
   * loadData takes the Content branch.
   */
  public static CommentFragment newBaoInstance(int id) {
    CommentFragment fragment = new CommentFragment();
    fragment.setCid(id);
    return fragment;
  }

  /**
   * Channel mode uses 1-based pages, and init and onRefresh both honour this flag.
   */
  public static CommentFragment newTVInstance(Channel channel) {
    CommentFragment fragment = new CommentFragment();
    fragment.setChannel(channel);
    fragment.setIsChannel(true);

    return fragment;
  }

  /**
   * init has to run first because the load callbacks use the adapter and the listeners. The total
   * listener must be set before this point for the first total to reach it.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    init();
    loadData();
  }

  private void init() {
    swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
    recyclerView.setOnLoadMoreListener(onLoadMoreListener);
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));

    adapter = new CommentAdapter();
    recyclerView.setAdapter(adapter);

    // Channel pages start at 1 and the others at 0. onRefresh resets the page the same way, and
    // the channel success branch clears on page 1.
    if (isChannel) {
      page.setCurrentPage(1);
    } else {
      page.setCurrentPage(0);
    }
  }

  @Event(R.id.comment_publish)
  private void onClickPublishComment(View v) {
    // The flags are checked in order: baoliao, then channel, then Content. A missing channel or
    // content makes the tap do nothing.
    if (isBaoliao) {
      OpenHandler.openBaoCommentPublish(getLifecycleActivity(), cid);
    } else {
      if (isChannel) {
        if (channel == null) return;
        OpenHandler.openTVCommentPublish(getLifecycleActivity(), channel);
      } else {
        if (content == null) return;
        OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);
      }
    }
  }

  public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
    this.onCommentTotalListener = onCommentTotalListener;
  }

  private void loadData() {
    if (isBaoliao) {
      MMSApi.getComments(cid, page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {

        @Override
        public void onSuccess(String result) {
          try {
            // Clearing before appending makes a refresh replace the list rather than add the same
            // comments again.
            if (page.isFirstPage()) {
              adapter.clear();
            }

            comments = JsonParser.getComments(result);
            adapter.addComments(comments);

            // pageInfo is itself a JSON string that must be parsed again to read total.
            String pageInfo = new JSONObject(result).getString("pageInfo");
            if (!TextUtils.isEmpty(pageInfo)) {
              JSONObject object = new JSONObject(pageInfo);
              total = object.getInt("total");
            }

            adapter.notifyDataSetChanged();

            if (onCommentTotalListener != null) {
              onCommentTotalListener.onCommentTotal(total);
            }

            // Tells the list view that this page's load has finished and passes the comments that
            // arrived.
            if (recyclerView != null) recyclerView.notifyMoreFinish(comments);
          } catch (Exception e) {
            // Any parsing failure is only printed, so neither the listener nor the list view is
            // notified for that response.
            e.printStackTrace();
          }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
          if (recyclerView != null) recyclerView.notifyLoadFaild();
        }
      });
    } else {
      if (isChannel) {
        MMSApi.listCommentOfLiveChannel(channel.getChannel_id(), page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
          @Override
          public void onSuccess(String result) {
            // Compares with 1 directly because channel paging starts at 1, not at the Page's usual
            // first page.
            if (page.getCurrentPage() == 1) adapter.clear();
            comments = JsonParser.getTVComments(result);
            adapter.addComments(comments);
            adapter.notifyDataSetChanged();

            if (onCommentTotalListener != null) {
              int total = JsonParser.parseCommentTotal(result);
              onCommentTotalListener.onCommentTotal(total);
            }

            if (recyclerView != null) recyclerView.notifyMoreFinish(comments);
          }

          @Override
          public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            if (recyclerView != null) recyclerView.notifyLoadFaild();
          }
        });
      } else {
        Api.listCommentByContentIdAndType(cid, type.value(), page, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
          @Override
          public void onSuccess(String result) {
            // Parsed before clearing. The order has no effect on the result, since the parsed list
            // is separate from the adapter's list.
            comments = JsonParser.listCommentByContentIdAndType(result);
            if (page.isFirstPage()) {
              adapter.clear();
            }
            adapter.addComments(comments);
            adapter.notifyDataSetChanged();

            if (onCommentTotalListener != null) {
              int total = JsonParser.parseCommentTotal(result);
              onCommentTotalListener.onCommentTotal(total);
            }

            if (recyclerView != null) recyclerView.notifyMoreFinish(comments);
          }

          @Override
          public void onError(Throwable ex, boolean isOnCallback) {
            super.onError(ex, isOnCallback);
            if (recyclerView != null) recyclerView.notifyLoadFaild();
          }
        });
      }
    }
  }

  LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
    @Override
    public void onLoadMore() {
      if (isBaoliao) {
        // A further page is requested only if it would start before total. With a page size of 10
        // and a total of 25, page 1 gives 20 < 25 and loads page 2, which holds items 20 to 24. At
        // page 2, 30 < 25 is false, so no request is made.
        if (((page.getCurrentPage() + 1) * page.getPageSize()) < total) {
          page.nextPage();
          loadData();
        } else {
          if (recyclerView != null) {
            // Ends the load-more state with an empty list instead of sending a request.
            recyclerView.notifyMoreFinish(new ArrayList<Comment>());
            adapter.notifyDataSetChanged();
          }
        }
      } else {
        // Content and channel modes have no total check. They advance and request on every
        // load-more trigger.
        page.nextPage();
        loadData();
      }
    }
  };

  SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
    @Override
    public void onRefresh() {
      if (isChannel) {
        // Matches init: channel mode restarts at page 1, and the others use the Page's own first
        // page.
        page.setCurrentPage(1);
      } else {
        page.setFirstPage();
      }
      loadData();
    }
  };

  class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {
    /**
     * Created lazily by the first addComments call. Until then the adapter reports zero items and
     * getItem returns null.
     */
    private List<Comment> comments;

    public void addComments(List<Comment> comments) {
      if (this.comments == null) {
        this.comments = new ArrayList<>();
      }
      if (comments != null) {
        this.comments.addAll(comments);
      }
    }

    public void clear() {
      if (this.comments != null) this.comments.clear();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View v = getLifecycleActivity().getLayoutInflater().inflate(R.layout.base_comment_item, null);
      CommentViewHolder commentViewHolder = new CommentViewHolder(v);

      // Visibility is fixed per holder from the mode flags. These flags do not change once the
      // list is showing, so reused holders stay correct. Baoliao hides both the avatar and the
      // like count, and channel hides only the like count.
      if (isBaoliao) {
        commentViewHolder.memberImg.setVisibility(View.GONE);
        commentViewHolder.topCount.setVisibility(View.GONE);
      } else {
        if (isChannel) {
          commentViewHolder.memberImg.setVisibility(View.VISIBLE);
          commentViewHolder.topCount.setVisibility(View.GONE);
        } else {
          commentViewHolder.memberImg.setVisibility(View.VISIBLE);
          commentViewHolder.topCount.setVisibility(View.VISIBLE);
        }
      }

      return commentViewHolder;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
      holder.setData(getItem(position));
    }

    @Override
    public int getItemCount() {
      return comments != null ? comments.size() : 0;
    }

    public Comment getItem(int position) {
      return comments != null ? comments.get(position) : null;
    }
  }

  class CommentViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.member_img)
    private ImageView memberImg;

    @ViewInject(R.id.member_name)
    public TextView memberName;

    @ViewInject(R.id.member_identity)
    private ImageView memberIdentity;


    @ViewInject(R.id.time)
    public TextView time;

    @ViewInject(R.id.comment_text)
    public TextView text;

    @ViewInject(R.id.top_count)
    public TextView topCount;

    public CommentViewHolder(View itemView) {
      super(itemView);
      // xUtils binds the annotated fields to the views inside this row.
      x.view().inject(this, itemView);
    }

    public void setData(final Comment comment) {
      if (comment != null) {
        try {
          GlideUtils.loaderCircleHead(context, comment.getMemberImg(), memberImg);
          memberName.setText(comment.getMemberName());

          IdentityInfoBean	identityInfo = comment.getIdentityInfo();
          UserIdentityUtil.setUserIdentity(context,identityInfo,memberIdentity, false);

          // Channel timestamps are shown as received. The others go through getHumanizationTime.
          if (isChannel) {
            time.setText("发表于" + comment.getCreateTime());
          } else {
            time.setText("发表于" + Utils.getHumanizationTime(comment.getCreateTime()));
          }
          // Any text containing an "<emo>" tag is replaced by a fixed notice instead of being
          // shown raw.
          if (comment.getText().contains("<emo>")) {
            text.setText("该内容不支持显示！");
          } else {
            text.setText(comment.getText());
          }
          topCount.setText(String.valueOf(comment.getTopCount()));
          // The listener is replaced on every bind so it captures the comment now in this row. The
          // count changes only when handleTop reports success, and then to the count it returns.
          topCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              TopCommentHandler.handleTop(comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean isSuccess, int count) {
                  if (isSuccess) {
                    topCount.setText(String.valueOf(count));
                  }
                }
              });
            }
          });
        } catch (Exception ex) {
          // Any exception during binding is only printed. Fields set before the exception keep
          // their new values.
          ex.printStackTrace();
        }
      }
    }
  }

}
