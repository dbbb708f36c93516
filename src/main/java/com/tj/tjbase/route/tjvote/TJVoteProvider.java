package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 投票模块对外接口
 */
public interface TJVoteProvider extends IBaseProvider {

    /**
     * 投票详情页
     */
    void launchVoteDetail(Context context, int voteId, int voteRaffleId, boolean isFromHuodong);
}
