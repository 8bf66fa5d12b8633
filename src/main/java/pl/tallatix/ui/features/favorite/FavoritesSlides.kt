package pl.tallatix.ui.features.favorite

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * The slides of the empty wish list's pager. The tree gives no slide content, so the pager has no
 * pages.
 */
enum class FavoritesSlides(
    val color: Color,
    @param:DrawableRes val imageRes: Int,
    val title: String,
    val subtitle: String,
);
