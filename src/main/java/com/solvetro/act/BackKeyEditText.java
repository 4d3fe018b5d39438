/*
 * An EditText that, when Back arrives before the input method handles it, hides the soft keyboard
 * through KeyboardUtil and still returns false, so the key goes on to normal handling.
 */
package com.solvetro.act;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.lib.with.util.KeyboardUtil;

public class BackKeyEditText extends EditText {
    private Context context;

    public BackKeyEditText(Context context) {
        super(context);
        this.context = context;
    }
    public BackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtil.get(context).hide(this);

            return false;
        }
        return false;
    }
}
