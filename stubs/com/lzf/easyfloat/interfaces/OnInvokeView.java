// Stand-in for EasyFloat (not served): com.lzf.easyfloat.interfaces.OnInvokeView.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Gets the float's inflated view, to set it up. */
public interface OnInvokeView {
    void invoke(View view);
}
