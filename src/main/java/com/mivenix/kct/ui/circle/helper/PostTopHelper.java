/*
 * Handles the like button of a circle post: it draws the icon and count, sends a like or unlike
 * request, and redraws from the reply. easyTop draws through updateTopView, then on click calls
 * addZan or cancleZan. Their success callback calls easyTop again with the flipped state and the
 * new count, which rebinds the listener, and posts a PostTopEvent so EventBus subscribers see the
 * change. A request that fails, throws, or gets a reply whose suc is not 1 leaves the view
 * unchanged and posts nothing.
 */
package com.mivenix.kct.ui.circle.helper;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.ui.base.AddCancleZanCallback;
import com.mivenix.kct.ui.circle.event.PostTopEvent;
import com.mivenix.kct.ui.handler.OpenHandler;
import com.mivenix.kct.utils.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class PostTopHelper {
    /**
     * Draws the given state at once, then wires the click. The listener works from the isTop and
     * topCount passed here; each callback redraws and rewires from the state and count it reports.
     */
    public static void easyTop(Context context, String likeType, int postId, int topCount, boolean isTop, final ImageView zanBtn, final TextView numTV) {

        // Drawn before the listener is set, so the view shows the given state even if the user
        // never taps.
        updateTopView(context, likeType, topCount, zanBtn, numTV, isTop);

        zanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap while logged out opens login and sends no request.
                if (!User.getInstance().isLogined()) {
                    OpenHandler.openUserLoginActivity(context);
                    return;
                }

                // Example: liked with count 5, a tap unlikes; if the reply carries no count the
                // callback gets 4, redraws 4 as unliked, and rebinds so the next tap likes.
                if (isTop) {
                    cancleZan(postId, topCount, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isAddSuss, int topCount) {
                            easyTop(context, likeType, postId, topCount, false, zanBtn, numTV);
                            // Posted after the redraw, with the count the request reported.
                            EventBus.getDefault().post(new PostTopEvent(false, postId, topCount));
                        }
                    });
                } else {
                    addZan(postId, topCount, new AddCancleZanCallback() {
                        @Override
                        public void onComplete(boolean isAddSuss, int topCount) {
                            easyTop(context, likeType, postId, topCount, true, zanBtn, numTV);
                            EventBus.getDefault().post(new PostTopEvent(true, postId, topCount));
                        }
                    });
                }
            }
        });

    }

    /**
     * Passes 1 to topPostOfCircle, and count is the count before the like. The callback runs only
     * when the reply parses and its suc is 1. Errors are printed, and cancellation and completion
     * are ignored.
     */
    public static void addZan(int postId, final int count, final AddCancleZanCallback addCancleZanCallback) {

        Api.topPostOfCircle(postId, 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("suc") == 1) { //点赞成功

                        // The data field is itself a JSON string and is parsed a second time into
                        // an object.
                        String dataStrr = jsonObject.getString("data");
                        JSONObject dataObj = new JSONObject(dataStrr);
                        // Falls back to count + 1 when data has neither key, and "topCount" wins
                        // over "data". Example: count 5 with data {} gives 6, and with
                        // {"topCount":9} gives 9.
                        int topCount = count + 1;
                        if (dataObj.has("topCount")) {
                            topCount = dataObj.optInt("topCount");
                        } else if (dataObj.has("data")) {
                            topCount = dataObj.optInt("data");
                        }

                        // isAddSuss is always true when this line is reached.
                        if (addCancleZanCallback != null) {
                            addCancleZanCallback.onComplete(true, topCount);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Mirrors addZan, but passes 2 to topPostOfCircle, falls back to count - 1, and ignores
     * request errors silently. The outer catch covers exceptions thrown while starting the
     * request.
     */
    public static void cancleZan(int postId, final int count, final AddCancleZanCallback addCancleZanCallback) {
        try {
            Api.topPostOfCircle(postId, 2, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.getInt("suc") == 1) {  //点赞取消了

                            String dataStrr = jsonObject.getString("data");
                            JSONObject dataObj = new JSONObject(dataStrr);
                            // Example: count 5 with no count key in data gives 4, and count 0
                            // gives -1.
                            int topCount = count - 1;
                            if (dataObj.has("topCount")) {
                                topCount = dataObj.optInt("topCount");
                            } else if (dataObj.has("data")) {
                                topCount = dataObj.optInt("data");
                            }

                            if (addCancleZanCallback != null) {
                                addCancleZanCallback.onComplete(true, topCount);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }

            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Sets the icon for the like state and the count text. likeType must not be null, since a
     * switch on a null String throws NullPointerException.
     */
    public static void updateTopView(Context context, String likeType, int count, ImageView iconImage, TextView numTV, boolean isTop) {


        // "09", the empty string and any unlisted type all use the bundled mipmap icons.
        switch (likeType) {
            case "09": //极客圈点赞
            case "":
                Glide.with(iconImage.getContext()).load(isTop ? R.mipmap.selected_like_logo : R.mipmap.like_logo).into(iconImage);
                break;
            // Types 10 and 11 load remote icons whose URLs are read from ConfigKeep under separate
            // normal and pressed key pairs.
            case "10":
                String normalUrl = ConfigKeep.getString("topIconUrlNormal1", "");
                String pressUrl = ConfigKeep.getString("topIconUrlPress1", "");
                Glide.with(iconImage.getContext()).load(isTop ? pressUrl : normalUrl).into(iconImage);
                break;
            case "11":
                String normalUrl2 = ConfigKeep.getString("topIconUrlNormal2", "");
                String pressUrl2 = ConfigKeep.getString("topIconUrlPress2", "");
                Glide.with(iconImage.getContext()).load(isTop ? pressUrl2 : normalUrl2).into(iconImage);
                break;
            default:
                Glide.with(iconImage.getContext()).load(isTop ? R.mipmap.selected_like_logo : R.mipmap.like_logo).into(iconImage);
                break;
        }


        // The count text is capped: 1000 shows 999+, while 999 shows 999.
        if (count > 999) {
            numTV.setText("999+");
        } else {
            numTV.setText(count + "");
        }
    }

    /**
     * Shows a comment count with the same 999+ cap as the like count.
     */
    public static void easyCommentTop(int count, TextView commCount) {
        // Zero sets the text but leaves visibility as it was. Any other count, negatives included,
        // also makes the view visible.
        if (count == 0) {
            commCount.setText("0");
        } else {
            commCount.setVisibility(View.VISIBLE);
            if (count > 999) {
                commCount.setText("999+");
            } else {
                commCount.setText(count + "");
            }
        }
    }
}
