package com.mivenix.kct.ui.liveroom.dialog;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.liveroom.bean.Reward;

/**
 * Picks one of the room's reward amounts (its donationOption); the confirm button (reward_sure)
 * hands the chosen reward to the listener.
 */
public class RewardDialog extends OptionsDialog<Reward> {

    public interface RewardClickListener extends OptionClickListener<Reward> {
    }

    public RewardDialog(Context context, Content content, int styleType, RewardClickListener listener) {
        super(context, content.getDonationOption(), R.layout.dialog_live_reward, R.id.reward_options, R.id.reward_sure, listener);
    }

    @Override
    String label(Reward reward) {
        return reward.getName() + " " + reward.getAmount();
    }
}
