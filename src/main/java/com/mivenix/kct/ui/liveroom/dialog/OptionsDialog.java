/*
 * Builds one plain text row per option inside the layout's option container during onCreate;
 * tapping a row stores that option through choose, and the send button passes the stored option
 * on. The chosen field is the only state that the rows and the button share. Subclasses supply
 * each row's text through label and may extend choose, as FlowerDialog does to set number, total
 * and money.
 */
package com.mivenix.kct.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Picks one of the room's options (a text each; the first is chosen at the start); the send button hands the chosen
 * option to the listener. FlowerDialog and RewardDialog are the two kinds.
 */
public abstract class OptionsDialog<T> extends Dialog {

    public interface OptionClickListener<T> {
        void onClick(View v, T option);
    }

    private final List<T> options;
    private final int layout;
    private final int optionsId;
    private final int sureId;
    private final OptionClickListener<T> listener;
    private T chosen;

    OptionsDialog(Context context, List<T> options, int layout, int optionsId, int sureId, OptionClickListener<T> listener) {
        super(context);
        this.options = options;
        this.layout = layout;
        this.optionsId = optionsId;
        this.sureId = sureId;
        this.listener = listener;
    }

    abstract String label(T option);

    /**
     * Every selection goes through here, including the automatic first pick, so an override also
     * runs for the default option.
     */
    void choose(T option) {
        chosen = option;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        LinearLayout list = findViewById(optionsId);
        if (options != null) {
            for (final T option : options) {
                TextView text = new TextView(getContext());
                text.setText(label(option));
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(option);
                    }
                });
                list.addView(text);
                // Only the first option is picked automatically; with a null or empty list nothing
                // is chosen and the send button does nothing.
                if (chosen == null) {
                    choose(option);
                }
            }
        }
        findViewById(sureId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chosen != null && listener != null) {
                    listener.onClick(v, chosen);
                }
            }
        });
    }
}
