/*
 * Fires three requests without waiting between them: the draw's title, its prize list and the
 * member's draws left. The count is kept in surplusTimes, which every draw checks. The shake
 * listener lives only between onResume and onPause, and it calls draw() just as the button does.
 * draw() checks login, then the in-flight flag, then the count, and posts the draw. Its reply
 * refreshes the count and the result line, and onFinished clears the flag. Every reply arrives
 * through Done, whose onError shows a network-failure toast.
 */
package com.tj.tjshake.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Content;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.R;

import org.xutils.common.Callback;

import java.util.List;

/**
 * One lottery draw (adId, its form in huodongType): its name and prizes, the member's draws left, and
 * a draw by shaking the phone or by the button; the prize won, or none, is shown.
 */
public class ShakeDetialActivity extends JBaseActivity implements SensorEventListener {

    /** A shake: the acceleration beyond gravity that counts as one, in m/s². */
    private static final float SHAKE = 12f;

    /**
     * Raffle id from the "adId" extra, 0 when the extra is absent, and sent as is with every
     * request.
     */
    private int drawRaffleId;
    /**
     * Draws left as last reported by the server. It starts at 0, so draw() refuses until loadTimes
     * or a draw reply sets it.
     */
    private int surplusTimes;
    /**
     * True from posting a draw until its onFinished, so repeated shakes in that time start no
     * second request.
     */
    private boolean drawing;
    private TextView tvTitle;
    private TextView tvTimes;
    private TextView tvAwards;
    private TextView tvResult;
    private SensorManager sensorManager;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_detail;
    }

    @Override
    protected void initEventAndData() {
        drawRaffleId = getIntent().getIntExtra("adId", 0);
        tvTitle = findViewById(R.id.tjshake_tv_title);
        tvTimes = findViewById(R.id.tjshake_tv_times);
        tvAwards = findViewById(R.id.tjshake_tv_awards);
        tvResult = findViewById(R.id.tjshake_tv_result);
        findViewById(R.id.tjshake_btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.tjshake_btn_draw).setOnClickListener(v -> draw());
        // Used only in onResume and onPause, so shake listening follows the activity's visible
        // lifetime.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // One try covers all three requests. If an earlier call throws, the later ones are not
        // sent, and the exception is only printed.
        try {
            Api.findOneDrawRaffleById(drawRaffleId, 0, new Done() {
                @Override
                public void onSuccess(String result) {
                    Content raffle = JsonParser.getDrawRaffleItem(result);
                    // A reply that doesn't parse leaves the title as laid out.
                    if (raffle != null) {
                        tvTitle.setText(raffle.getTitle());
                    }
                }
            });
            Api.listAwardByDrawRaffleId(drawRaffleId, new Done() {
                @Override
                public void onSuccess(String result) {
                    List<Content> awards = JsonParser.listAwardByDrawRaffleId(result);
                    StringBuilder text = new StringBuilder();
                    if (awards != null) {
                        for (Content award : awards) {
                            // One line per prize, "name：details". trim drops the last newline, and
                            // a null or empty list leaves the text empty.
                            text.append(award.getAwardName()).append("：").append(award.getDetails()).append('\n');
                        }
                    }
                    tvAwards.setText(text.toString().trim());
                }
            });
            loadTimes();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void loadTimes() throws Throwable {
        Api.getDrawRaffleTimes(drawRaffleId, User.getInstance().getUserId(), 0, new Done() {
            @Override
            public void onSuccess(String result) {
                // A reply that doesn't parse leaves surplusTimes and its text as they were.
                Content times = JsonParser.getDrawRaffleTimes(result);
                if (times != null) {
                    showTimes(times.getSurplusTimes());
                }
            }
        });
    }

    private void showTimes(int times) {
        // The only place surplusTimes changes, so the shown text and the draw check always agree.
        surplusTimes = times;
        tvTimes.setText("剩余" + times + "次抽奖机会");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device without an accelerometer gets null here and can only draw with the button.
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Magnitude of the acceleration minus standard gravity. For example, (0, 0, 22) gives 22 −
        // 9.81 ≈ 12.19 > 12 and draws, while a phone at rest gives about 0.
        if (Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH > SHAKE) {
            draw();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** One draw; a shake while a draw is on its way is not another. */
    private void draw() {
        // Not logged in: stop listening so further shakes don't open login again and again, then
        // open login. onResume registers again when this screen returns.
        if (!User.isAlreadyLogined()) {
            sensorManager.unregisterListener(this);
            TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            return;
        }
        if (drawing) {
            return;
        }
        // Also true before the count request has answered, since surplusTimes starts at 0.
        if (surplusTimes <= 0) {
            ToastUtils.showToast("您的抽奖次数已用完");
            return;
        }
        // Set before posting, so a shake that comes before the reply is ignored.
        drawing = true;
        try {
            // Sends the current count together with the raffle id and the user id.
            Api.doDrawRaffle(surplusTimes, drawRaffleId, User.getInstance().getUserId(), 0, new Done() {
                @Override
                public void onSuccess(String result) {
                    Content drawn = JsonParser.doDrawRaffle(result);
                    // Unreadable reply: the count and the result line stay as they were, and
                    // onFinished still clears drawing.
                    if (drawn == null) {
                        ToastUtils.showToast("抽奖失败");
                        return;
                    }
                    showTimes(drawn.getSurplusTimes());
                    // A result of 1 means a prize, shown with its name. Any other value shows the
                    // no-prize text.
                    tvResult.setText(drawn.getResult() == 1 ? "恭喜您获得" + drawn.getAwardName() : "很遗憾，没有中奖");
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so drawing is
                    // cleared whatever the outcome.
                    drawing = false;
                }
            });
        } catch (Throwable e) {
            // The request was never posted, so no callback will clear the flag. It is cleared here
            // instead.
            drawing = false;
        }
    }

    /**
     * Base for all four requests in this activity. Each subclass supplies onSuccess; errors become
     * a toast, and cancel and finish do nothing unless overridden, as draw() does.
     */
    private abstract class Done implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showToast("网络请求失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
