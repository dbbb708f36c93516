/*
 * Fetches and records how many times a piece of content has been shared, using ShareCardApi, and
 * shows that count in a TextView. Both easyShare overloads ask the server for the current count
 * through queryShareState, parse the JSON reply, update the view, and then pass the count on to
 * the caller's callback. addShareDataByContent reports a new share. Only when its reply carries a
 * positive count does it post a ShareResultEvent on the default EventBus and notify the callback.
 * A count is read from data.shareQuantity when suc equals 1, and any other reply yields 0, which
 * hides or blanks the view.
 */
package com.tj.tjshare.handler;

import android.view.View;
import android.widget.TextView;

import com.tj.tjshare.bean.Share;
import com.tj.tjshare.event.ShareResultEvent;
import com.tj.tjshare.http.ShareCardApi;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ShareHandler {

    /**
     * The callback may be null. The view is always updated before the callback receives the count.
     */
    public static void easyShare(Share share, TextView shareTv, OnShareStateCallback shareStateCallback) {
        queryShareState(share, new OnShareStateCallback() {
            @Override
            public void onShareComplete(int count) {
                updateShareView(count, shareTv);
                if (shareStateCallback != null) {
                    shareStateCallback.onShareComplete(count);
                }
            }
        });
    }

    /**
     * Works like the overload above, except that isVisible decides whether a zero count hides the
     * view or leaves it shown with empty text.
     */
    public static void easyShare(Share share,TextView shareTv, boolean isVisible, OnShareStateCallback shareStateCallback) {
        queryShareState(share, new OnShareStateCallback() {
            @Override
            public void onShareComplete(int count) {
                updateShareView(count, shareTv, isVisible);
                if (shareStateCallback != null) {
                    shareStateCallback.onShareComplete(count);
                }
            }
        });
    }

    /**
     * A cancelled request produces no callback at all, while an error reports a count of 0.
     */
    private static void queryShareState(Share share, OnShareStateCallback shareStateCallback) {
        ShareCardApi.queryShareCountByContent(share.getContentType(), share.getContentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int shareCount = parseQueryResult(result);
                if (shareStateCallback != null) {
                    shareStateCallback.onShareComplete(shareCount);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error is reported as a count of 0, so the view ends up hidden or cleared,
                // just as for an empty result.
                shareStateCallback.onShareComplete(0);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    public static void addShareDataByContent(Share share, OnShareStateCallback shareStateCallback) {
        // A content id of zero or below sends no request and never calls back.
        if (share.getContentId() <= 0) {
            return;
        }
        ShareCardApi.addShareCountByContent(share.getContentType(), share.getContentId(), share.getShareType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                int shareCount = parseAddResult(result);
                // A count of 0 means the reply failed or could not be parsed, and it neither posts
                // the event nor calls the callback.
                if (shareCount > 0) {
                    EventBus.getDefault().post(new ShareResultEvent(share));
                    if (shareStateCallback != null) {
                        shareStateCallback.onShareComplete(shareCount);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Turns {"suc":1,"data":{"shareQuantity":7}} into 7. A missing suc, any suc other than 1, a
     * missing data object or malformed JSON all give 0; for example, {"suc":0} gives 0.
     */
    private static int parseAddResult(String result) {
        int shareCount = 0;
        try {
            JSONObject jObject = new JSONObject(result);
            int suc = jObject.optInt("suc", 0);
            if (suc == 1) {
                JSONObject object = jObject.optJSONObject("data");
                if (object != null) {
                    shareCount = object.optInt("shareQuantity", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareCount;
    }


    /**
     * Parses query replies by the same rules as parseAddResult, so the same shapes of input give
     * the same counts.
     */
    private static int parseQueryResult(String result) {
        int shareCount = 0;
        try {
            JSONObject jObject = new JSONObject(result);
            int suc = jObject.optInt("suc", 0);
            if (suc == 1) {
                JSONObject object = jObject.optJSONObject("data");
                if (object != null) {
                    shareCount = object.optInt("shareQuantity", 0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shareCount;
    }


    /**
     * A null view is ignored. A count of zero or below hides the view with GONE, and any positive
     * count shows it with the formatted text.
     */
    public static void updateShareView(int shareCount, TextView shareTv) {
        if (shareTv == null) {
            return;
        } else {
            if (shareCount <= 0) {
                shareTv.setVisibility(View.GONE);
            } else {
                shareTv.setVisibility(View.VISIBLE);
                shareTv.setText(formatShareCount(shareCount));
            }
        }
    }

    /**
     * With isVisible true, a zero count leaves the view visible with empty text. With false, it
     * hides the view just as the two-argument overload does.
     */
    public static void updateShareView(int shareCount, TextView shareTv, boolean isVisible) {
        if (shareTv == null) {
            return;
        } else {
            if (shareCount <= 0) {
                shareTv.setText("");
                if (isVisible) {
                    shareTv.setVisibility(View.VISIBLE);
                } else {
                    shareTv.setVisibility(View.GONE);
                }
            } else {
                shareTv.setVisibility(View.VISIBLE);
                shareTv.setText(formatShareCount(shareCount));
            }
        }
    }


    /**
     * Caps the displayed number: 42 gives "42", 1000 gives "999+", and 0 or a negative number
     * gives "".
     */
    private static String formatShareCount(int shareCount) {
        if (shareCount <= 0) {
            return "";
        } else if (shareCount > 999) {
            return "999+";
        } else {
            return String.valueOf(shareCount);
        }
    }


    /**
     * Receives the share count once a query or an add has completed.
     */
    public interface OnShareStateCallback {
        void onShareComplete(int shareCount);
    }

}
