/*
 * An AppCompatEditText that picks its typeface from the type_face preference. Only the
 * three-argument constructor does this work, and the other two constructors chain into it.
 */
package com.jaltalor.jinantimes.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.jaltalor.jinantimes.utils.AppPrefs;
import com.jaltalor.jinantimes.utils.FontCache;

public class JaltalorEditTextView extends AppCompatEditText {

    public JaltalorEditTextView(Context context) {
        this(context, null);
    }

    public JaltalorEditTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JaltalorEditTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The defStyleAttr argument is not passed on; the superclass always receives
        // android.R.attr.editTextStyle.
        super(context, attrs, android.R.attr.editTextStyle);
        //文字类型代码
        if (attrs != null) {
            Typeface typeface = null;
            // A preference of 1, which is also the default, loads the cached title font, and 2
            // selects the system default; any other value leaves the typeface the style set.
            switch (AppPrefs.getInt2("type_face", 1)) {
                case 1:
                    typeface = FontCache.loadTypeface(context, FontCache.titleFontPath);
                    break;
                case 2:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            if (typeface != null) {
                setTypeface(typeface);
            }
        }
    }

}
