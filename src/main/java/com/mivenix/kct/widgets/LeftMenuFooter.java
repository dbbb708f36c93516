/*
 * Builds the footer of the left menu from the leftmenu_footer layout and turns four of its areas
 * into shortcuts that start other screens. The search box opens SearchActivity and the first row
 * opens SetupActivity. The second row opens BaoLiaoActivity with the "isbl" extra set to false,
 * and the third opens NewsDetail2Activity with a fixed page address under the "url" extra. The
 * FragmentActivity passed in serves both as the view's context and as the launcher for every
 * click.
 */
package com.mivenix.kct.widgets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.activity.BaoLiaoActivity;
import com.mivenix.kct.ui.activity.NewsDetail2Activity;
import com.mivenix.kct.ui.activity.SearchActivity;
import com.mivenix.kct.ui.activity.SetupActivity;

public class LeftMenuFooter extends LinearLayout {
    private View search_box;
    private View linerlayout1;
    private View linerlayout2;
    private View linerlayout3;

    /**
     * The activity is final so the anonymous click handlers can capture it.
     */
    public LeftMenuFooter(final FragmentActivity activity) {
        super(activity);
        initViews(activity);
    }

    private void initViews(final FragmentActivity activity) {
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as root adds the layout's children directly to the footer,
        // which is why the findViewById calls below find them.
        mInflater.inflate(R.layout.leftmenu_footer, this);

        search_box=findViewById(R.id.search_box);
        search_box.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SearchActivity.class));
            }
        });
        linerlayout1=findViewById(R.id.linerlayout1);
        linerlayout1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, SetupActivity.class));
            }
        });
        linerlayout2=findViewById(R.id.linerlayout2);
        linerlayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BaoLiaoActivity.class);
                intent.putExtra("isbl", false);
                activity.startActivity(intent);
            }
        });
        linerlayout3=findViewById(R.id.linerlayout3);
        linerlayout3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(activity, NewsDetail2Activity.class);
                // The target page is fixed in code, so pointing this row elsewhere means editing
                // this string.
                intent1.putExtra("url", "http://www.news-portal.example/index.php?m=content&c=index&a=show&catid=15&id=33066");
                activity.startActivity(intent1);
            }
        });

    }
}
