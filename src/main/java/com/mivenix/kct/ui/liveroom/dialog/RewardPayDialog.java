/*
 * Puts the given total text into the layout. On the confirm tap it reads which radio button in the
 * pay-type group is checked and reports that choice to the listener as a number.
 */
package com.mivenix.kct.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivenix.kct.R;

/**
 * Shows the sum to pay and lets the user choose how (1: WeChat, 2: Alipay); the confirm button
 * (reward_pay_sure) hands the chosen way to the listener.
 */
public class RewardPayDialog extends Dialog {

    public interface RewardPayClickListener {
        void onClick(View v, int payType);
    }

    /**
     * Shown exactly as given, with no formatting, so the caller must pass it ready to display.
     */
    private final String total;
    private final RewardPayClickListener listener;

    public RewardPayDialog(Context context, int styleType, String total, RewardPayClickListener listener) {
        super(context);
        this.total = total;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_reward_pay);
        ((TextView) findViewById(R.id.reward_pay_total)).setText(total);
        final RadioGroup payTypes = findViewById(R.id.reward_pay_types);
        findViewById(R.id.reward_pay_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Any state other than the WeChat button being checked, including none checked
                    // (-1), maps to 2, so Alipay is the fallback.
                    listener.onClick(v, payTypes.getCheckedRadioButtonId() == R.id.reward_pay_wechat ? 1 : 2);
                }
            }
        });
    }
}
