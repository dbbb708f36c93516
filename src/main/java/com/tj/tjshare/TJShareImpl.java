/*
 * Routing provider registered under RoutePath.TJ_SHARE that opens the share-card screen and shows
 * the share dialog. Both launch methods start NewShareCardActivity with the bean under "bean",
 * plus either a title list or an index. showShareDialogFragment places the dialog at the bottom of
 * its window, spanning the full width.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjshare.TJShareProvider;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.Shareable;
import com.tj.tjbase.route.RoutePath;

import java.util.ArrayList;

@Route(path = RoutePath.TJ_SHARE)
public class TJShareImpl implements TJShareProvider {

    @Override
    public void init(Context context) {
    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean bean, ArrayList<String> titleList) {
        Intent intent = new Intent(context, NewShareCardActivity.class);
        // The context must be able to start an activity; from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK, startActivity throws.
        intent.putExtra("bean", bean);
        intent.putExtra("title_list", titleList);
        context.startActivity(intent);
    }

    @Override
    public void launchNewsCardActivity(Context context, ShareCardBean bean, int index) {
        Intent intent = new Intent(context, NewShareCardActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    public void showShareDialogFragment(Context context, Shareable shareable, int productId) {
        NewShareDialogFragment fragment = new NewShareDialogFragment(context, shareable, productId);
        // Gravity is set before show, while the padding removal and the MATCH_PARENT width with
        // wrap-content height are applied to the window after it is shown.
        Window window = fragment.getWindow();
        window.setGravity(Gravity.BOTTOM);
        fragment.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }
}
