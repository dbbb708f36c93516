package com.mivenix.kct.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the older user-centre screens, which set their own layout: keeps the context and
 * shows toasts.
 */
public class BaseActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Screens that name their layout with @ContentView get it set and their views injected.
        org.xutils.x.view().inject(this);
    }

    /** A debug line in the log under the screen's name. */
    protected void p(String msg) {
        android.util.Log.d(getClass().getSimpleName(), msg);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
