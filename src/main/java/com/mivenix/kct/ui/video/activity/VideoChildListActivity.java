/*
 * Shows one video column. It reads the column's name, id and subcolumn flag from the launching
 * Intent and sets the title. It then places either a tab fragment for the subcolumns or a plain
 * video list fragment in the container.
 */
package com.mivenix.kct.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.ui.base.BaseActivity;
import com.mivenix.kct.ui.video.fragment.ChildTabFragment;
import com.mivenix.kct.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_child_list)
public class VideoChildListActivity extends BaseActivity {
    private  String columnName;
    private int columnId;
    private  boolean existSubcolumn;
    Intent intent;
    @ViewInject(R.id.title)
    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        intent = getIntent();
        columnName = intent.getStringExtra("columnName");
        titleView.setText(columnName);
        // A missing columnId defaults to 0, and a missing existSubcolumn defaults to false, which
        // selects the plain list.
        columnId = intent.getIntExtra("columnId",0);
        existSubcolumn = intent.getBooleanExtra("existSubcolumn",false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = existSubcolumn? ChildTabFragment.newInstance(columnId):VideoListFragment.newInstance(columnId,columnName);
        // The fragment is added only when the container is empty, so a fragment restored after
        // recreation is not doubled. In that case the fragment built above goes unused.
        if (fragmentManager.findFragmentById(R.id.video_fragment_container) == null) {
            fragmentTransaction.add(R.id.video_fragment_container,fragment);
        }
        // Commits even if the activity's state was already saved, a case in which commit would
        // throw.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The back button closes this activity.
     */
    @Event(R.id.back)
    private void onClickBack(View view){
        finish();
    }
}
