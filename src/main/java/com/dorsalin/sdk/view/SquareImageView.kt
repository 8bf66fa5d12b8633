package com.dorsalin.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var maxMeasuredWidth: Int = 0

    // Uses the width of the current measure spec for both sides.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size follows the current width spec, and the height spec is ignored.
        maxMeasuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(maxMeasuredWidth, maxMeasuredWidth)
    }
}
