// Replaces HTextView (com.hanks.htextview): a TextView whose animateText shows the new text at once, without the animation effect.
package com.hanks.htextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class HTextView extends TextView {

    public HTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No effect: the text is shown the same way whatever the type. */
    public void setAnimateType(HTextViewType animateType) {
    }

    public void animateText(CharSequence text) {
        setText(text);
    }
}
