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
        // The screen is named, not linked, so this module builds before the vote page does.
        Intent intent = new Intent().setClassName(context, "com.tj.tjvote.VoteDetailActivity");
        intent.putExtra("id", voteId);
        intent.putExtra("raffleId", voteRaffleId);
        intent.putExtra("isFromHD", isFromHuodong);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
