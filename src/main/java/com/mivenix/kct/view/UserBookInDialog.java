package com.mivenix.kct.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The mine tab's daily sign-in dialog. The tabs keep a field of this type; the sign-in itself shows the base
 * module's UserSignIsSucDialog.
 */
public class UserBookInDialog extends Dialog {

    public UserBookInDialog(Context context) {
        super(context);
    }
}
