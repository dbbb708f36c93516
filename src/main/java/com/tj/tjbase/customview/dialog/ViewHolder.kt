/*
 * Extension functions on ViewHolder that look up a child view by id through getView and apply one
 * setting to it. The text setters cast the view to JTextView, so an id that points at another view
 * type throws ClassCastException; the click and background setters work on any View. Nothing is
 * cached, so each call looks the view up again.
 */
package com.tj.tjbase.customview.dialog

import android.view.View
import com.tj.tjbase.customview.JTextView

/**
 * 管理TextView
 */
fun ViewHolder.setText(viewId: Int, textId: Int) {
    (getView(viewId) as JTextView).setText(textId)
}

/**
 * 管理TextView
 */
fun ViewHolder.setText(viewId: Int, text: CharSequence) {
    (getView(viewId) as JTextView).setText(text)
}

/**
 * 管理TextView
 */
fun ViewHolder.setTextColor(viewId: Int, colorId: Int) {
    (getView(viewId) as JTextView).setTextColor(colorId)
}

/**
 * A null listener is passed straight through, which clears any click handler on that view.
 */
fun ViewHolder.setOnClickListener(viewId: Int, clickListener: View.OnClickListener?) {
    getView(viewId).setOnClickListener(clickListener)
}

fun ViewHolder.setBackgroundResource(viewId: Int, resId: Int) {
    getView(viewId).setBackgroundResource(resId)
}

fun ViewHolder.setBackgroundColor(viewId: Int, colorId: Int) {
    getView(viewId).setBackgroundColor(colorId)
}
