package pl.tallatix.ui.widgets

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import pl.tallatix.R

/**
 * Size of WAKRatingStars' stars: the height of the row and the full and half star images.
 */
enum class StarSize(val starSize: Dp, @DrawableRes val fullStarRes: Int, @DrawableRes val halfStarRes: Int) {
    MEDIUM(16.dp, R.drawable.ic_star, R.drawable.ic_star_half),
}
