/*
 * Screen that shows a titled SpecialListFragment for a column passed in the intent, with a back
 * button that closes it.
 */
package com.mivenix.kct.ui.special;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialMoreListActivity extends BaseActivityByDust {

    public static final String EXTRA_COUNTID = "countID";

    @ViewInject(R.id.title)
    private TextView title;

    private Column column;
    private int countId;
    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }

    @Override
    protected void initEventAndData() {
        // The intent must carry a "column" extra; without it, the next line that reads its name
        // fails.
        column = (Column) getIntent().getSerializableExtra("column");
        // Falls back to 0 when no count id is given.
        countId = getIntent().getIntExtra(EXTRA_COUNTID,0);
        title.setText(column.getName());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        SpecialListFragment fragment = SpecialListFragment.newInstance(column.getId(),countId);
        fragmentTransaction.replace(R.id.more_fragment_container,fragment);
        // Unlike commit, this does not throw if the activity state has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Event(value = R.id.back)
    private void backClick(View view){
        finish();
    }
}
