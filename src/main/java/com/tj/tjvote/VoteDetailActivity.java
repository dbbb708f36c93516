/*
 * Hosts a vote detail screen by placing a freshly built VoteFragment into a container. Vote,
 * raffle and count ids come from intent extras, read both on first start and when a new intent
 * arrives. The fragment reports its vote title back, and the activity shows it, shortened, in its
 * header.
 */
package com.tj.tjvote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;

/***
 * 投票详情
 */
public class VoteDetailActivity extends JBaseActivity {

    /**
     * Intent extra keys that callers use to pass the vote, raffle and count ids and the
     * activity-list flag.
     */
    public static final String EXTRA_ID = "id";
    public static final String RAFFLE_ID = "raffleId";
    public static final String EXTRA_COUNTID = "countID";
    public static final String FROM_HD = "isFromHD";//是否是来自活动列表的投票
    private ImageView back;
    private JTextView mTitle;
    private int voteId;
    private int raffleId;
    private int countId;

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        mTitle = (JTextView) findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initIntent must run before init, because init copies the id fields into the new
        // fragment.
        initIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because init reads the FROM_HD flag through
        // getIntent rather than from a field.
        setIntent(intent);
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent) {
        // A missing extra yields 0 for each id.
        voteId = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void init(){
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        VoteFragment fragment = new VoteFragment();
        fragment.setVoteId(voteId);
        fragment.setCountId(countId);
        fragment.setRaffleId(raffleId);
        fragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD, false));
        fragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
                // An empty or null title falls back to a fixed default header.
                if(TextUtils.isEmpty(title)){
                    mTitle.setText("投票详情");
                } else{
                    String showTitle = title;
                    // A 12-character title keeps its first 10 characters plus "...", giving 13
                    // characters. A title of 10 or fewer is shown whole.
                    if(showTitle.length()>10) {
                        showTitle = showTitle.substring(0, 10)+"...";
                    }
                    mTitle.setText(showTitle);
                }

            }
        });
        // replace drops any fragment already in the container, so a new intent fully swaps the
        // vote shown.
        transaction.replace(R.id.vote_container, fragment);
        // Allowing state loss lets the commit go through even after state has been saved, for
        // example during onNewIntent, at the risk of losing the transaction on restore.
        transaction.commitAllowingStateLoss();
    }
}
