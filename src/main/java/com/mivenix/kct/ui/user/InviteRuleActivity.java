/*
 * Shows a static invitation rules screen: it inflates the layout, sets the header title and closes
 * when the back icon is tapped.
 */
package com.mivenix.kct.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mivenix.kct.R;

public class InviteRuleActivity extends AppCompatActivity {


    private ImageView userHeaderBackIcon;
    private TextView userHeaderText, tv_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_rule);
        // The views must be looked up before the title and click listener below are set on them,
        // or those lines would hit null fields.
        initView();

        userHeaderText.setText("邀请规则");

        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }
}
