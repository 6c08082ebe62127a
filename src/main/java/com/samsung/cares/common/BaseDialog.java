package com.samsung.cares.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.samsung.cares.global.R;

/**
 * Basic dialog, common for all dialogs of the application
 */
public class BaseDialog extends Dialog {
    /**
     * Current context of the dialog, set in constructor
     */
    protected Context mContext;
    
    /**
     * Constructor, enables NO_TITLE feature and sets context to certain theme
     * 
     * @param context
     *            - the context for the dialog to show in. Should not be null
     *            (unless you want to get NPE some time later :)
     */
    public BaseDialog(Context context) {
        super(context, R.style.Theme_PopUpDialog);
        // The title feature must be requested before content is set, so it is done here in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = context;
    }
}
