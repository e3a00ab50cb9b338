/*
 * Margin-aware params that FlexLayout requires of its children; each constructor only forwards to
 * MarginLayoutParams.
 */
package com.share.yellowriverlive.ui.main

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

class FlexLayoutParams : ViewGroup.MarginLayoutParams
{
    constructor(c: Context?, attrs: AttributeSet?) : super(c, attrs)
    constructor(source: ViewGroup.LayoutParams?) : super(source)
    constructor(width: Int, height: Int) : super(width, height)
}
