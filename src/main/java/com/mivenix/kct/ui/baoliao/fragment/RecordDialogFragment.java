/*
 * A dialog for recording a voice clip by holding a button, playing it back and handing its file
 * path to a listener. onCreateView injects the views and creates one AudioRecorder bound to the
 * time label. Touch events on the record button start and finish recording, and a non-empty path
 * from finishSound swaps the record button for the use button. Clicks then play the clip or
 * deliver the path through OnResultListener and dismiss, and onDestroy stops playback.
 */
package com.mivenix.kct.ui.baoliao.fragment;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mivenix.kct.R;
import com.mivenix.kct.utils.AudioRecorder;

import java.io.File;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_dialog_record)
public class RecordDialogFragment extends DialogFragment {
    private AudioRecorder recorder;
    /**
     * Path returned by the last finishSound; empty or null means nothing was recorded.
     */
    private String filePath;
    @ViewInject(R.id.txt_time)
    private TextView timeText;
    @ViewInject(R.id.voice_image_play)
    private ImageView imagePlay;
    @ViewInject(R.id.btn_start)
    private Button recordBtn;
    @ViewInject(R.id.btn_use)
    private Button btn_over;
    private OnResultListener onResultListener;

    /**
     * Set once a recording gives a non-empty path and never reset; play and use both require it.
     */
    private boolean isHaveReadio = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // views must be injected before the recorder gets the time label
        View view = x.view().inject(this, inflater, container);
        recorder = new AudioRecorder(getActivity(), timeText);
        return view;
    }

    @Event(value = {R.id.btn_use, R.id.voice_image_play}, type = View.OnClickListener.class)
    private void onClick(View v) {

        switch (v.getId()) {
            case R.id.voice_image_play:
                if (isHaveReadio) {
                    File file = new File(filePath);
                    recorder.play(getActivity(), file.getPath(), imagePlay);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), "您还没有录音,无法播放", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_use:
                if (isHaveReadio) {
                    // With no listener set, the use button does nothing and the dialog stays open.
                    if (onResultListener != null) {
                        onResultListener.onResult(filePath);
                        dismiss();
                    }
                }
                break;
        }

    }

    @Event(value = R.id.btn_start, type = View.OnTouchListener.class)
    private boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // The pattern {0, 50} with repeat -1 vibrates once, for 50 ms, with no initial
                // delay.
                vibrator.vibrate(new long[]{0, 50}, -1);
                recordBtn.setBackgroundResource(R.mipmap.btn_copyvoice_press);
                recordBtn.setText("松开完成");
                recorder.startSound();
                break;
            // A cancelled gesture, such as a parent view taking over the touch, finishes the
            // recording the same way as lifting the finger.
            case MotionEvent.ACTION_CANCEL:
                filePath = recorder.finishSound();

                recordBtn.setBackgroundResource(R.drawable.btn_copyvoice_selector);
                // Once a clip exists the record button is hidden, so only one clip can be made per
                // dialog.
                if (!TextUtils.isEmpty(filePath)) {
                    isHaveReadio = true;
                    btn_over.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.GONE);
                } else {
                    // Empty path: the button gets back its idle label so the user can hold it
                    // again.
                    recordBtn.setText("按住录音");
                }
                break;
            case MotionEvent.ACTION_UP:
                filePath = recorder.finishSound();

                recordBtn.setBackgroundResource(R.drawable.btn_copyvoice_selector);

                if (!TextUtils.isEmpty(filePath)) {
                    isHaveReadio = true;
                    btn_over.setVisibility(View.VISIBLE);
                    recordBtn.setVisibility(View.GONE);
                } else {
                    recordBtn.setText("按住录音");
                }
                break;


        }
        // Returning true consumes the event, so the later up and cancel events keep coming to this
        // button.
        return true;
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        // Must be called before the use button is tapped, or the result is not delivered.
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onResult(String result);
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            // Stops playback if the dialog is destroyed while a clip is playing.
            recorder.stopPlay();
        }
        super.onDestroy();
    }
}
