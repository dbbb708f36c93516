/*
 * Dialog that collects comment text and posts it through one of three endpoints, chosen by flags
 * the caller sets before the user taps publish. setBaoliao routes to MMSApi.saveComment with
 * baoliao_id. setIsChanel(true) with setChannel routes to MMSApi.addLiveComment. Otherwise
 * setContent, plus an optional setParentId, routes to Api.addCommentData. Every route shows a
 * progress dialog, dismisses it in its callback and closes this dialog only when the response
 * reports success; closing with text typed needs a second press within 2800 ms, and a successful
 * content comment posts a CommentEvent that HtmlCommentFragment observes to reload its list.
 */
package com.mivenix.kct.ui.comment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mivenix.kct.R;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.api.MMSApi;
import com.mivenix.kct.bean.Channel;
import com.mivenix.kct.bean.Content;
import com.mivenix.kct.event.CommentEvent;
import com.mivenix.kct.hepler.QianChuanBPHelper;
import com.mivenix.kct.listener.CallBack;
import com.mivenix.kct.ui.handler.ShakeChanceHandler;
import com.mivenix.kct.utils.JSONObject;
import com.mivenix.kct.utils.ToastUtils;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Desc:评论内容填写对话框
 */
public class CommentPublishDialog extends Dialog {

    /**
     * Kept from the constructor for the raffle-chance request made after a successful content
     * comment.
     */
    private Context context;
    /**
     * Filled by x.view().inject in init; it is null until then, so anything touching it must run
     * after injection.
     */
    @ViewInject(R.id.comment_edit)
    private EditText edit;    //输入框
    private Content content;
    private Channel channel;
    private boolean isChanel;
    /**
     * content must not be null here; the raffle id and chance are copied as ints at this moment,
     * so later changes to content's raffle fields are not seen by this dialog.
     */
    public void setContent(Content content) {
        this.content = content;
        relatedRaffleId = content.getRelatedRaffleId();
        relatedRaffleChance = content.getRelatedRaffleChance();
    }

    /**
     * Sent unchanged as the parent argument of Api.addCommentData; only the content route uses it.
     */
    private String parentId = "0";    // 回复的评论id, "0": 评论稿件

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Checked after a successful content comment: above 0 triggers
     * ShakeChanceHandler.getDrawRaffleChance, while 0, the default when setContent was never
     * called, skips it.
     */
    private int relatedRaffleId;      // 摇奖的id
    private int relatedRaffleChance;  // 摇奖机会

    /**
     * Held so later calls update or dismiss the same progress dialog instead of stacking new ones.
     */
    private ProgressDialog dialog;

    /**
     * Time in ms of the last close attempt that was blocked with a warning; starting at 0 makes
     * the first attempt count as far more than 2800 ms later.
     */
    private long lastTime = 0;

    private int baoliao_id;
    /**
     * Once set by setBaoliao it is never cleared, and it takes priority over isChanel in
     * onClickPublish.
     */
    private boolean isBaoliao;

    public void setBaoliao_id(int baoliao_id) {
        this.baoliao_id = baoliao_id;
    }

    public void setBaoliao(){
        isBaoliao=true;
    }
    public CommentPublishDialog(Context context) {
        super(context);
        init(context);
    }

    public CommentPublishDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected CommentPublishDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A tap outside would close without going through onClose, so it is disabled and closing
        // goes through the close button or back key, both of which call onClose.
        setCanceledOnTouchOutside(false);
        View layout = getLayoutInflater().inflate(R.layout.dialog_comment_publish, null);
        setContentView(layout);
        x.view().inject(this,layout);
        edit.requestFocus();
    }

    /**
     * onClose returning true means the close was blocked to show the warning; only false
     * dismisses.
     */
    @Event(R.id.btn_comment_close)
    private void onClickClose(View view) {
        if(!onClose()) {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed when onClose blocks it; otherwise the key goes on to the default
        // Dialog handling.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(onClose()) {
                return true;
            }
            super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true to block a close. Empty input never blocks. With text, a press more than 2800
     * ms after the last blocked one shows a warning, stores the time and blocks; a press within
     * 2800 ms lets the close through. Example: a press at 10000 ms with lastTime 0 blocks, a press
     * at 11500 ms (1500 ms later) closes, and one at 14000 ms (4000 ms later) would warn again.
     */
    private boolean onClose() {
        if(TextUtils.isEmpty(edit.getText().toString())) {
            return false;
        }

        if(System.currentTimeMillis() -lastTime > 2800) {
            ToastUtils.showToast("再按一次舍弃评论内容");
            lastTime = System.currentTimeMillis();
            return true;
        }

        return false;
    }

    protected void showProgressDialog(String msg) {
        showProgressDialog("", msg);
    }

    /**
     * Reuses a visible progress dialog by changing its texts and creates a new one only when none
     * is showing, so repeated calls don't stack dialogs.
     */
    protected void showProgressDialog(String title, String message) {
        if(dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(getContext(), title, message);
        }
    }

    protected void dismissProgressDialog() {
        // Does nothing when no progress dialog was created or it is already hidden, so every
        // callback path may call it.
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * 发表评论
     * @param view
     */
    @Event(R.id.btn_comment_publish)
    private void onClickPublish(View view){
        final String comment = edit.getText().toString();
        // Empty input stops here, before any progress dialog or request.
        if(TextUtils.isEmpty(comment)) {
            ToastUtils.showToast("请填写评论内容");
            return;
        }
        showProgressDialog("正在发表评论...");
        // Branch order sets priority: baoliao first, then live channel, then the content comment;
        // with both flags set, the baoliao route wins.
        if(isBaoliao){
            try {
                // The first argument is a fixed 0, and the target id comes from setBaoliao_id.
                MMSApi.saveComment(0, baoliao_id, comment, new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            dismissProgressDialog();
                            if(!TextUtils.isEmpty(result)) {
                                JSONObject json = new JSONObject(result);
                                // This route takes a JSON boolean success field as the outcome; an
                                // empty body also counts as failure.
                                boolean success = json.getBoolean("success");
                                if(success) {
                                    ToastUtils.showToast("评论成功");
                                    dismiss();
                                }else{
                                    ToastUtils.showToast("评论失败");
                                }
                            }else{
                                ToastUtils.showToast("评论失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t, boolean isOnCallback) {
                        ToastUtils.showToast("评论失败");
                        dismissProgressDialog();
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

        }else {
            if (isChanel){
                try {
                    // channel must have been set through setChannel whenever isChanel is true,
                    // because its id is read here.
                    MMSApi.addLiveComment(channel.getChannel_id(), comment, new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                dismissProgressDialog();
                                if(!TextUtils.isEmpty(result)) {
                                    JSONObject json = new JSONObject(result);
                                    // This endpoint reports success as the string "1" in its
                                    // result field; any other value shows failure and leaves the
                                    // dialog open with the text, so it can be sent again.
                                    String success = json.getString("result");
                                    if(success.equals("1")) {
                                        ToastUtils.showToast("评论成功");
                                        dismiss();
                                    }else{
                                        ToastUtils.showToast("评论失败");
                                    }
                                }else{
                                    ToastUtils.showToast("评论失败");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t, boolean isOnCallback) {
                            ToastUtils.showToast("评论失败");
                            dismissProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }else {
                try {
                    // The content route sends the item's type, ids, title, code and
                    // getFrechannelId value together with parentId; the remaining arguments are
                    // fixed empty strings and zeros.
                    Api.addCommentData(content.getContentType(), content.getRealId(), content.getContentId(), comment, content.getTitle(), "", content.getCode(), "", parentId, 0, 0, 0, "", "", content.getFrechannelId(), new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                dismissProgressDialog();
                                JSONObject json = new JSONObject(result);
                                // Here suc == 1 means success, and the server's message is the
                                // toast text in both outcomes.
                                int suc = json.getInt("suc");
                                String message = json.getString("message");
                                if(suc == 1) {
                                    JsonParser.filterData(result);
                                    ToastUtils.showToast(message);
                                    dismiss();
                                    // Broadcasts that a comment was added; HtmlCommentFragment
                                    // observes this event and reruns its page's setBody to reload
                                    // the list.
                                    LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class).post(new CommentEvent());

                                    if(relatedRaffleId > 0) {
                                        // The fixed 6 and the null callback are passed as they
                                        // stand; this request only runs when the content carried a
                                        // raffle id above 0.
                                        ShakeChanceHandler.getDrawRaffleChance(context, relatedRaffleId, content.getRealId(), 6,null);
                                    }
                                    // 评论后取消关于我的小红点
                                    remarkPublish();
                                } else {
                                    ToastUtils.showToast(message);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showToast("评论失败");
                            }
                        }

                        @Override
                        public void onError(Throwable t, boolean isOnCallback) {
                            // Request failure only shows a toast; the dialog stays open with its
                            // text.
                            ToastUtils.showToast("评论失败");
                            dismissProgressDialog();
                        }
                    });
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setIsChanel(boolean isChanel){
        this.isChanel = isChanel;
    }

    /**
     * 把关于我的小红点去掉
     */
    private void remarkPublish() {

        // Uses the same real id and content type that the comment request sent.
        QianChuanBPHelper.remarkPublish(content.getRealId(), content.getContentType());


    }
}
