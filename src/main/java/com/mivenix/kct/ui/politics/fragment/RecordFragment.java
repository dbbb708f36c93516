/*
 * Keeps the HTML text in a field so it can arrive before or after the view exists. onCreateView
 * shows whatever is stored, and setDetailsContent stores new text and shows it at once if the view
 * is already there.
 */
package com.mivenix.kct.ui.politics.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mivenix.kct.ui.base.BaseFragment;

/**
 * The record of a politics topic: its detailed text (HTML), given by the detail screen once loaded.
 */
public class RecordFragment extends BaseFragment {

    private String detailed = "";
    private TextView textView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setText(Html.fromHtml(detailed));
        return textView;
    }

    public void setDetailsContent(String detailed) {
        // null becomes an empty string, so Html.fromHtml always gets a string.
        this.detailed = detailed == null ? "" : detailed;
        if (textView != null) {
            textView.setText(Html.fromHtml(this.detailed));
        }
    }
}
