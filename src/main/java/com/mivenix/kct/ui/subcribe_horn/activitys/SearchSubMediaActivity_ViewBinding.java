/*
 * Connects a SearchSubMediaActivity to its views. The constructor looks up the list, refresh
 * layout and search input by id into the activity's fields. It also attaches click listeners that
 * forward to the activity's close and back handlers. unbind reverses this, clearing the fields and
 * listeners before the parent binding's unbind, and may run only once.
 */
package com.mivenix.kct.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivenix.kct.R;
import com.mivenix.kct.base.MvpBaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchSubMediaActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a null value is how a second unbind call is detected.
     */
    private SearchSubMediaActivity target;

    /**
     * Views are kept so unbind can detach their click listeners.
     */
    private View view7f0908e5;
    private View view7f0900d2;

    public SearchSubMediaActivity_ViewBinding(SearchSubMediaActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public SearchSubMediaActivity_ViewBinding(final SearchSubMediaActivity target, View source) {
        // The parent binding runs first, so its fields are set before these.
        super(target, source);

        this.target = target;

        // Throws if the id is absent or the view is not of the given class, and the quoted text
        // names the field in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.editText_search = Utils.findRequiredViewAsType(source, R.id.input_search, "field 'editText_search'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_close, "method 'onCloseClick'");
        view7f0908e5 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so the
        // close handler is not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view7f0900d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchSubMediaActivity target = this.target;
        // A second unbind throws instead of clearing the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.editText_search = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        view7f0908e5.setOnClickListener(null);
        view7f0908e5 = null;
        view7f0900d2.setOnClickListener(null);
        view7f0900d2 = null;

        super.unbind();
    }
}
