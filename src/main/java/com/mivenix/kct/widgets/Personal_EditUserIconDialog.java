/*
 * Offers a bottom dialog that either starts the camera, writing to a timestamp-named JPEG under
 * Constants.FILE_IMAGE_PATH, or opens the gallery picker, each for a result on the hosting
 * activity. The chosen camera file name is published through UserInfoActivity.mCameraPhotoName
 * before launch. Each option dismisses the dialog after launching.
 */
package com.mivenix.kct.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivenix.kct.R;
import com.mivenix.kct.common.Constants;
import com.mivenix.kct.ui.activity.UserInfoActivity;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class Personal_EditUserIconDialog extends Dialog implements View.OnClickListener {
    private Context         mContext    = null;
    private TextView        mTvCamera   = null;
    private TextView        mTvLocal    = null;
    private TextView        mTvCancel   = null;
    private Boolean         mIsUserIcon = true;
    
    /**
     * context must be an Activity, since both launch options cast it to start an activity for a
     * result.
     */
    public Personal_EditUserIconDialog(Context context, Boolean sUserIcon) {
        super(context, R.style.AlertDialog);
        this.mContext = context;
        this.mIsUserIcon = sUserIcon;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Anchors the window at the bottom, horizontally centered.
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        onWindowAttributesChanged(lp);

        setContentView(R.layout.personal_seticondialog);
        
        onInitControl();
    }
    
    private void onInitControl() {
        mTvCamera = (TextView) this.findViewById(R.id.mTvCamera);
        mTvLocal = (TextView) this.findViewById(R.id.mTvLocal);
        mTvCancel = (TextView) this.findViewById(R.id.mTvCancel);
        
        mTvCamera.setOnClickListener(this);
        mTvLocal.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        
        switch (view.getId()) {
            case R.id.mTvCancel: {
                dismiss();
                break;
            }
            case R.id.mTvCamera: {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // DateFormat's hh is the 12-hour field, so 14:05:09 and 02:05:09 both yield 020509
                // in the time part.
                final String currentName = DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))+".jpg";
                final File Dir = new File(Constants.FILE_IMAGE_PATH);
                // Creates the image directory if needed so the camera app has a place to write.
                if (!Dir.exists()) {
                    Dir.mkdirs();//创建文件夹
                }
                // Stored before launch; the returned photo sits at FILE_IMAGE_PATH plus this name.
                UserInfoActivity.mCameraPhotoName = currentName;
                // Request code 1 marks a camera result; the EXTRA_OUTPUT file URI tells the camera
                // where to save the full image.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Constants.FILE_IMAGE_PATH,currentName)));
                ((Activity) mContext).startActivityForResult(intent, 1);
                dismiss();
                break;
            }
            case R.id.mTvLocal: {
                // Request code 2 marks a gallery pick from external image storage.
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                ((Activity) mContext).startActivityForResult(intent, 2);
                dismiss();
                break;
            }
        }
    }
    
    
}
