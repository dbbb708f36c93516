package com.mivenix.kct.ui.liveroom.dialog;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.liveroom.bean.Flower;

/**
 * Picks one of the room's flowers (its flowersOption) to send; the send button (flower_sure) hands
 * the chosen flower, one of it, to the listener. A flower with a charge type other than 0 costs money.
 */
public class FlowerDialog extends OptionsDialog<Flower> {

    public interface FlowerClickListener extends OptionClickListener<Flower> {
    }

    public FlowerDialog(Context context, Content content, int styleType, FlowerClickListener listener) {
        super(context, content.getFlowersOption(), R.layout.dialog_live_flower, R.id.flower_options, R.id.flower_sure, listener);
    }

    @Override
    String label(Flower flower) {
        return flower.getTitle() + " " + flower.getAmount();
    }

    @Override
    void choose(Flower flower) {
        super.choose(flower);
        flower.setNumber(1);
        flower.setTotal(flower.getAmount());
        flower.setMoney(flower.getChargeType() != 0);
    }
}
