package com.mivenix.kct.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.liveroom.bean.Reward;

/**
 * Picks one of the room's reward amounts (its donationOption); the confirm button (reward_sure)
 * hands the chosen reward to the listener.
 */
public class RewardDialog extends Dialog {

    public interface RewardClickListener {
        void onClick(View v, Reward reward);
    }

    private final Content content;
    private final RewardClickListener listener;
    private Reward chosen;

    public RewardDialog(Context context, Content content, int styleType, RewardClickListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_reward);
        LinearLayout options = findViewById(R.id.reward_options);
        if (content.getDonationOption() != null) {
            for (final Reward reward : content.getDonationOption()) {
                TextView option = new TextView(getContext());
                option.setText(reward.getName() + " " + reward.getAmount());
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chosen = reward;
                    }
                });
                options.addView(option);
                if (chosen == null) {
                    chosen = reward;
                }
            }
        }
        findViewById(R.id.reward_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen != null && listener != null) {
                    listener.onClick(v, chosen);
                }
            }
        });
    }
}
