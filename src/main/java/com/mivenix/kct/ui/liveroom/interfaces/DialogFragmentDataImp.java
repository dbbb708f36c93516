package com.mivenix.kct.ui.liveroom.interfaces;

/**
 * A host that a live room dialog hands its message back to.
 */
public interface DialogFragmentDataImp {

    void showMessage(String message);
}
