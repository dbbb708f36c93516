/*
 * The host sets voteId, countId, raffleId and the listener before the view exists, since
 * initEventAndData reads them once to start loadVote. loadVote fetches the vote detail and
 * rebuilds every row from itemList each time it answers. vote() posts one choice and, on success,
 * reloads, so the counts come from the server rather than being raised locally. Every request goes
 * through SimpleCallback, whose empty onError means a network failure shows nothing.
 */
package com.tj.tjvote;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjvote.http.VoteApi;
import com.tj.tjvote.http.VotePaser;

import org.xutils.common.Callback;

/**
 * 一次投票：标题交给 OnVoteTitleListener，下面列出各选项和票数。点一个选项投给它（要先登录），
 * 投上后重新取票数；这次投票带抽奖（raffleId）时再去领一次抽奖机会。
 */
public class VoteFragment extends JBaseFragment {

    public interface OnVoteTitleListener {
        void onVoteTitle(String title);
    }

    private int voteId;
    /**
     * Sent as the detail request's column id; 0 leaves it out of the request.
     */
    private int countId;
    /**
     * Above 0, a successful vote also requests a raffle chance.
     */
    private int raffleId;
    private boolean isFromHD;
    private OnVoteTitleListener onVoteTitleListener;
    private TextView descView;
    private LinearLayout itemsView;

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    /**
     * 是否从活动详情进来
     */
    public void setIsFromHD(boolean isFromHD) {
        this.isFromHD = isFromHD;
    }

    public void setOnVoteTitleListener(OnVoteTitleListener onVoteTitleListener) {
        this.onVoteTitleListener = onVoteTitleListener;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjvote_fragment_vote;
    }

    @Override
    protected void initEventAndData() {
        descView = (TextView) getView().findViewById(R.id.tjvote_tv_desc);
        itemsView = (LinearLayout) getView().findViewById(R.id.tjvote_ll_items);
        loadVote();
    }

    private void loadVote() {
        VoteApi.ballotDetailed(voteId, countId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any exception while reading is printed and stops the loop there: rows added
                    // before it stay, and later ones are missing.
                    JSONObject data = BaseJsonParser.filterData(result);
                    if (onVoteTitleListener != null) {
                        onVoteTitleListener.onVoteTitle(data.optString("title"));
                    }
                    descView.setText(data.optString("description"));
                    // Clears old rows first, since this runs again after every successful vote.
                    itemsView.removeAllViews();
                    JSONArray items = data.getJSONArray("itemList");
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject item = items.getJSONObject(i);
                        addItem(item.getInt("itemId"), item.getString("itemTitle"), item.getInt("amount"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addItem(final int itemId, String title, int amount) {
        TextView row = new TextView(mContext);
        row.setText(title + "  " + amount + "票");
        // 12dp in pixels, truncated: a density of 2.75 gives 33, and 1.5 gives 18.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // itemId is final so the anonymous listener can capture it.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vote(itemId);
            }
        });
        itemsView.addView(row);
    }

    private void vote(int itemId) {
        // Not logged in: open login and send nothing, so the member has to tap again after logging
        // in.
        if (!User.isAlreadyLogined()) {
            TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // The vote id and item id go as strings, one item per tap.
        VoteApi.addBallotData(User.getInstance().getUserId(), String.valueOf(voteId), String.valueOf(itemId), new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Only a parsed suc of 1 counts. An empty or unreadable reply gives 0 and the
                // failure toast.
                if (VotePaser.addBallotData(result) == 1) {
                    ToastUtils.showToast("投票成功");
                    if (raffleId > 0) {
                        // Passes the raffle id and vote id, with 3 and null as given, to the shake
                        // module's chance request.
                        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(mContext, raffleId, voteId, 3, null);
                    }
                    // Reloads right after the chance request is sent, without waiting for its
                    // answer.
                    loadVote();
                } else {
                    ToastUtils.showToast("投票失败");
                }
            }
        });
    }

    /**
     * Lets each request override only onSuccess. Errors and cancels are dropped without a message.
     */
    private abstract static class SimpleCallback implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
