/*
 * Draws a drawable resource onto a 40 by 40 dp bitmap and wraps it as a Maps BitmapDescriptor,
 * returning null when ContextCompat finds no drawable.
 */
package pl.tallatix.ui.utils

import android.content.Context
import android.graphics.Bitmap

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

fun drawableToBitmapDescriptor(context: Context, density: Density, resId: Int): BitmapDescriptor? {

    val width = 40.dp
    val height = 40.dp

    return ContextCompat.getDrawable(context, resId)?.let { drawable ->
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The Density converts dp to pixels, so at density 2.0 each side is 80 px; toInt()
        // truncates any fraction.
        val bitmap = Bitmap.createBitmap(
            with(density) { width.toPx().toInt() },
            with(density) { height.toPx().toInt() },
            Bitmap.Config.ARGB_8888
        )
        val canvas = android.graphics.Canvas(bitmap)
        drawable.draw(canvas)
        BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
