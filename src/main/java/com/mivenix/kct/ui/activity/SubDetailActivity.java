/*
 * Displays one SubServiceData item passed in the launching intent: its image, name, article count,
 * description and company, plus a back button that closes the screen. onCreate sets the layout,
 * injects the views, and then fills them from the intent.
 */
package com.mivenix.kct.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.SubServiceData;
import com.mivenix.kct.ui.activity.base.StatusBarActivity;
import com.mivenix.kct.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SubDetailActivity extends StatusBarActivity {

    @InjectView(R.id.sub_news_back)
    ImageView sub_news_back;
    @InjectView(R.id.sub_news_image)
    CircleImageView sub_news_image;
    @InjectView(R.id.sub_news_title)
    TextView sub_news_title;
    @InjectView(R.id.sub_count_tv)
    TextView sub_count_tv;
    @InjectView(R.id.sub_desc_tv)
    TextView sub_desc_tv;
    @InjectView(R.id.sub_com_tv)
    TextView sub_com_tv;

    private SubServiceData service_data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_detail);
        // Injection must follow setContentView, because the views are looked up in that layout;
        // initData then relies on them being set.
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        // Reads the item stored under the key service_data; if the extra is absent, this is null
        // and the getters below fail.
        service_data = (SubServiceData) getIntent().getSerializableExtra("service_data");
        ImageLoader.getInstance().displayImage(service_data.getService_img(),sub_news_image);
        sub_news_title.setText(service_data.getService_name());
        // The count is placed inside the label, e.g. 12 gives 文章12篇.
        sub_count_tv.setText("文章"+service_data.getService_count()+"篇");
        sub_desc_tv.setText(service_data.getService_desc());
        sub_com_tv.setText(service_data.getService_company());

        sub_news_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
