package com.mivenix.kct.ui.liveroom.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.R;

/**
 * The room's description ("info") in a window over the room; a tap on the close button ends it.
 */
public class DialogLiveInfoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_live_info);
        ((TextView) findViewById(R.id.tv_live_info)).setText(getIntent().getStringExtra("info"));
        findViewById(R.id.iv_live_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
