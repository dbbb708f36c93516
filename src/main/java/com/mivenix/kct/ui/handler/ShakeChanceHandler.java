/*
 * Requests a lottery draw chance for the current user and reports the outcome. With a callback,
 * success passes the raffle form as an int, while failure, error and cancellation pass false and
 * 0. Without a callback, success opens ObtainRaffleDialog, whose positive button opens the lottery
 * content, and other outcomes do nothing.
 */
package com.mivenix.kct.ui.handler;

import android.content.Context;
import android.text.TextUtils;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.ui.base.CallbackInterface1;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;

import org.xutils.common.Callback;

public class ShakeChanceHandler {

    /**
     * callback may be null, which selects the dialog path; drawRaffleId also becomes the id of the
     * Content opened from that dialog.
     */
    public static void getDrawRaffleChance(final Context context, final int drawRaffleId,int drawType, int drawNum,final CallbackInterface1 callback) {

        try {
            Api.getDrawRaffleChance(drawRaffleId,drawType,drawNum,User.getInstance().getUserId(), new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    String states = JsonParser.getResultCode(result);
                    final String raffleForm = JsonParser.getResultDaffleForm(result);
                    // Only a result code equal to "1" counts as success; null, empty or any other
                    // code is a failure.
                    if (!TextUtils.isEmpty(states) && states.equals("1")) {
                        if (callback != null) {
                            // The raffle form from the response is parsed to an int here, and
                            // again when the dialog's positive button is pressed.
                            callback.onComplete(true, Integer.parseInt(raffleForm));
                        } else {
                            OpenHandler.openObtainRaffleDialog(context, new ObtainRaffleDialog.OnClickPositiveListener() {
                                @Override
                                public void onClickPositive() {
                                    // Builds a LOTTERY content with lottery type 2 and the parsed
                                    // raffle form, then lets OpenHandler open it.
                                    Content content = new Content();
                                    content.setRaffleForm(Integer.parseInt(raffleForm));
                                    content.setType(Content.Type.LOTTERY);
                                    content.setLottery_type(2);
                                    content.setId(drawRaffleId);
                                    OpenHandler.openContent(context, content);
                                }
                            });
                        }
                    } else {
                        // Without a callback, a failed request is silent.
                        if (callback != null) {

                            callback.onComplete(false, 0);
                        }
                    }


                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (callback != null) {
                        callback.onComplete(false, 0);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    if (callback != null) {
                        callback.onComplete(false, 0);
                    }
                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            // An exception that reaches this catch is only printed; the callback is not told about
            // it.
            e.printStackTrace();
        }

    }


}
