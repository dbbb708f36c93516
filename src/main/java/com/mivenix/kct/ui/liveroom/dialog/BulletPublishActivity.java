package com.mivenix.kct.ui.liveroom.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mivenix.kct.R;

/**
 * The form for a bullet comment over the live picture: the written text goes back to the room as
 * the result ("bullet"); an empty text is refused.
 */
public class BulletPublishActivity extends Activity {

    public static final String EXTRA_BULLET = "bullet";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bullet_publish);
        final EditText input = findViewById(R.id.et_bullet);
        findViewById(R.id.btn_bullet_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getApplicationContext(), "请输入弹幕内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_BULLET, text));
                finish();
            }
        });
    }
}
