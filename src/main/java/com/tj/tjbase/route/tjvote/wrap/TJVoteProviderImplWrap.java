/*
 * Entry point to the vote module. A single instance, built on the first getInstance, gets its
 * provider by one ARouter injection. Calls are forwarded, and exceptions are printed and dropped.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

public class TJVoteProviderImplWrap {

    /**
     * ARouter 注入；没有实现时各调用只打印异常
     */
    @Autowired
    TJVoteProvider tjVoteProvider;

    private TJVoteProviderImplWrap() {
        // Injection happens only here; a provider absent at this point stays null afterwards.
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return Holder.instance;
    }

    /**
     * 投票详情页
     */
    public void launchVoteDetail(Context context, int voteId, int voteRaffleId, boolean isFromHuodong) {
        try {
            // A null provider throws NullPointerException, which is caught, so the detail page
            // just does not open.
            tjVoteProvider.launchVoteDetail(context, voteId, voteRaffleId, isFromHuodong);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class Holder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }
}
