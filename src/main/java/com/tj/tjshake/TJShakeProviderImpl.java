package com.tj.tjshake;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.mivenix.kct.ui.handler.ShakeChanceHandler;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjshake.TJShakeProvider;

/**
 * Routes the shake (lottery draw) screens and asks the server for a draw chance. The screens are
 * named, not linked, so the route builds before them.
 */
@Route(path = RoutePath.TJ_SHAKE)
public class TJShakeProviderImpl implements TJShakeProvider {

    private static final String PACKAGE = "com.tj.tjshake.activity.";

    @Override
    public void init(Context context) {

    }

    private static Intent screen(Context context, String screen) {
        Intent intent = new Intent().setClassName(context, PACKAGE + screen);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public void launchShakeListActivity(Context context) {
        context.startActivity(screen(context, "ShakeListActivity"));
    }

    @Override
    public void launchShakeDetialActivity(Context context, int huodongType, int adId, int pageNo, String advRemark, int draw_qualification_id) {
        context.startActivity(screen(context, "ShakeDetialActivity")
                .putExtra("huodongType", huodongType)
                .putExtra("adId", adId)
                .putExtra("pageNo", pageNo)
                .putExtra("advRemark", advRemark)
                .putExtra("draw_qualification_id", draw_qualification_id));
    }

    /**
     * The callers pass the draw id, the content id and the content type; without a callback a
     * granted chance shows the raffle dialog.
     */
    @Override
    public void getDrawRaffleChance(Context context, int huodongType, int cityId, int page, final com.tj.tjbase.http.CallbackInterface1 callbackInterface1) {
        CallbackInterface1 callback = null;
        if (callbackInterface1 != null) {
            callback = new CallbackInterface1() {
                @Override
                public void onComplete(boolean success, int data) {
                    callbackInterface1.onComplete(success, data);
                }
            };
        }
        ShakeChanceHandler.getDrawRaffleChance(context, huodongType, cityId, page, callback);
    }
}
