package com.quavizo.lhhlib.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

public class DialogUtils {

    /**
     * A dialog with the given layout, already showing.
     */
    public static Dialog showCustomDlg(Context context, int layoutId) {
        Dialog dialog = showCustomDlgs(context, layoutId);
        dialog.show();
        return dialog;
    }

    /**
     * A dialog with the given layout; the caller shows it.
     */
    public static Dialog showCustomDlgs(Context context, int layoutId) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        return dialog;
    }
}
