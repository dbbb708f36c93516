package com.mivenix.kct.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.liveroom.bean.Flower;

/**
 * Picks one of the room's flowers (its flowersOption) to send; the send button (flower_sure) hands
 * the chosen flower, one of it, to the listener. A flower with a charge type other than 0 costs money.
 */
public class FlowerDialog extends Dialog {

    public interface FlowerClickListener {
        void onClick(View v, Flower flower);
    }

    private final Content content;
    private final FlowerClickListener listener;
    private Flower chosen;

    public FlowerDialog(Context context, Content content, int styleType, FlowerClickListener listener) {
        super(context);
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_flower);
        LinearLayout options = findViewById(R.id.flower_options);
        if (content.getFlowersOption() != null) {
            for (final Flower flower : content.getFlowersOption()) {
                final TextView option = new TextView(getContext());
                option.setText(flower.getTitle() + " " + flower.getAmount());
                option.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(flower);
                    }
                });
                options.addView(option);
                if (chosen == null) {
                    choose(flower);
                }
            }
        }
        findViewById(R.id.flower_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen != null && listener != null) {
                    listener.onClick(v, chosen);
                }
            }
        });
    }

    private void choose(Flower flower) {
        chosen = flower;
        chosen.setNumber(1);
        chosen.setTotal(flower.getAmount());
        chosen.setMoney(flower.getChargeType() != 0);
    }
}
