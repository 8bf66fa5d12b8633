package pl.tallatix.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Application spacing steps. extraLarge is the width left for a 48dp icon button, or for the
 * neighbouring page that peeks into a pager.
 */
object Paddings {
    val extraSmall = 4.dp
    val small = 8.dp
    val medium = 16.dp
    val large = 24.dp
    val extraLarge = 48.dp

    // The short names the feature code calls the same steps by.
    val a get() = extraSmall
    val b get() = small
    val c get() = medium
    val d get() = large
    val e get() = extraLarge
}
