/*
 * Hosts a VoteFragment for one vote: the integer ids are read from the intent, and a new fragment
 * receiving them replaces the content of frame_layout. The fragment reports the vote title back
 * through a listener that updates the header. onNewIntent repeats the same read-and-build
 * sequence, so relaunching this activity with new extras rebuilds the fragment.
 */
package com.mivenix.kct.ui.vote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * <pre>
 *     desc   : 调查投票详情
 * </pre>
 */

public class VoteDetailActivity extends BaseActivityByDust{

    /**
     * Filled in by xUtils view injection from the layout.
     */
    @ViewInject(R.id.title)
    private TextView tv_title;

    public static final String EXTRA_ID="id";
    public static final String RAFFLE_ID="raffleId";
    public static final String EXTRA_COUNTID="countID";
    public static final String FROM_HD="isFromHD";
    /**
     * Each id falls back to 0 when its extra is absent.
     */
    private int id;
    private int raffleId;
    private int countId;

    @Override
    protected int getLayout() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        initIntent(getIntent());
        init();
    }

    /**
     * Replacing the stored intent before init runs keeps every value read in init in line with the
     * latest launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent){
        id = intent.getIntExtra(EXTRA_ID, 0);
        raffleId=intent.getIntExtra(RAFFLE_ID, 0);
        countId=intent.getIntExtra(EXTRA_COUNTID, 0);

    }

    /**
     * xUtils binds this to clicks on the top-left view; it closes the screen.
     */
    @Event(R.id.iv_top_left)
    private void onClickBack(View view){
        finish();
    }

    private void init(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        VoteFragment voteFragment = new VoteFragment();
        voteFragment.setVoteId(id);
        voteFragment.setCountId(countId);
        voteFragment.setRaffleId(raffleId);
        // This flag is read from getIntent(), which onNewIntent sets to the intent passed to initIntent.
        voteFragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD, false));
        voteFragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String string) {
                // An empty or null title from the fragment falls back to "投票".
                if(TextUtils.isEmpty(string)){
                    tv_title.setText("投票");
                }else {
                    tv_title.setText(string);
                }
            }
        });

        // replace removes any fragment already in the container, so repeated init calls leave one
        // VoteFragment.
        transaction.replace(R.id.frame_layout, voteFragment);
        transaction.commit();

    }



}
