package com.mivenix.kct.ui.vote;

/**
 * The vote of a vote detail screen: the vote module's fragment (its choices, ballots and the vote
 * button), hosted by the app's VoteDetailActivity.
 */
public class VoteFragment extends com.tj.tjvote.VoteFragment {
}
