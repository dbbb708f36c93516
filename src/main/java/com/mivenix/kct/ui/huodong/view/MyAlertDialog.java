package com.mivenix.kct.ui.huodong.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivenix.kct.R;

/**
 * Progress dialog that shows a percent label beside the bar. Values set before onCreate are kept
 * in fields and applied once the views exist.
 */
public class MyAlertDialog extends AlertDialog {
	private Context context;
	private ProgressBar mProgress;
	private TextView mProgressinfo;
	private TextView progress_perc;
	private Button  button_cancle;
	private Handler mViewUpdateHandler;
	private int mProgressVal;
	private int mMax;
	private CharSequence mMessage;
	public MyAlertDialog(Context context) {
		super(context);
		this.context=context;
	}
	public MyAlertDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}
	@Override
	public void setCanceledOnTouchOutside(boolean cancel){
		super.setCanceledOnTouchOutside(cancel);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.progress_bg);
		mProgress = (ProgressBar) findViewById(R.id.progress);
		mProgressinfo=(TextView) findViewById(R.id.progress_message);
		progress_perc=(TextView)findViewById(R.id.progress_perc);
		button_cancle=(Button) findViewById(R.id.button_cancle);
		// The label shows the bar's raw progress followed by "%", so it reads as a percentage only
		// when max is 100; progress 30 of max 60 shows "30%".
		mViewUpdateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				int progress = MyAlertDialog.this.mProgress.getProgress();
				progress_perc.setText(progress+"%");
			}
		};
		// Must come after the handler is created, since onProgressChanged posts to it.
		onProgressChanged();
		
		if (mMessage != null) {
			setMessage(mMessage);
		}
		// Zero or negative stored values are skipped, leaving the layout's defaults.
		if (mMax > 0) {
			setMax(mMax);
		}
		if (mProgressVal > 0) {
			setProgress(mProgressVal);
		}
	}
    /**
     * Changes the indeterminate mode of the progress bar, if it has been created.
     * 
     * @param indeterminate boolean to set the indeterminate mode.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        }
    }
	
	public void setProgressStyle(int style) {
    }
	private void onProgressChanged() {
		mViewUpdateHandler.sendEmptyMessage(0);
	}
	public int getMax() {
        if (mProgress != null) {
            return mProgress.getMax();
        }
        return mMax;
    }
    
    /**
     * Sets the maximum allowed progress value. Before the dialog is created
     * the value is kept and applied in onCreate.
     * @param max the maximum value
     */
    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
            
            onProgressChanged();
        } else {
            mMax = max;
        }
    }
    
    /**
     * Sets the current progress. Before the dialog is created the value
     * is kept and applied in onCreate.
     * 
     * @param value the current progress.
     */
    public void setProgress(int value) {
        // Gated on the bar existing; before that, the value is only stored, and onCreate applies it.
        if (mProgress != null) {
            mProgress.setProgress(value);

            onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }
	 @Override
	    public void setMessage(CharSequence message) {
	        if (mProgressinfo != null) {
	        	mProgressinfo.setText(message);
	        } else {
	            mMessage = message;
	        }
	    }
	 }
