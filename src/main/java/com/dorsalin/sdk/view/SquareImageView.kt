package com.dorsalin.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var maxMeasuredWidth: Int = 0

    // Keeps the largest width measured so far and uses it for both sides.
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The size only grows. A later, narrower spec still gets the earlier larger width, and the
        // height spec is ignored.
        maxMeasuredWidth = Math.max(maxMeasuredWidth, View.MeasureSpec.getSize(widthMeasureSpec))
        setMeasuredDimension(maxMeasuredWidth, maxMeasuredWidth)
    }
}
