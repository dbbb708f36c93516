/*
 * launchVoteDetail passes the vote id, its raffle id and the from-activity flag under
 * VoteDetailActivity's own key constants, so sender and receiver use the same keys. NEW_TASK lets
 * the call come from a non-Activity context.
 */
package com.tj.tjvote;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * Routes the vote screen: the vote detail page of a vote and its raffle.
 */
@Route(path = RoutePath.TJ_VOTE)
public class TJVoteImpl implements TJVoteProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchVoteDetail(Context context, int voteId, int voteRaffleId, boolean isFromHuodong) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra(VoteDetailActivity.EXTRA_ID, voteId);
        intent.putExtra(VoteDetailActivity.RAFFLE_ID, voteRaffleId);
        intent.putExtra(VoteDetailActivity.FROM_HD, isFromHuodong);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
