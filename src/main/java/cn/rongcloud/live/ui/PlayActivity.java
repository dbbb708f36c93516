/*
 * An empty fragment-capable activity: onCreate only runs the base setup and sets no content view.
 */
package cn.rongcloud.live.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class PlayActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
