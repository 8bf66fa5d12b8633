/*
 * Holds two fixed dp elevation values, reachable through WAKTheme.elevations.
 */
package pl.tallatix.ui.theme

import androidx.compose.ui.unit.dp

/**
 * Application elevations
 */
object WAKElevations {

    val lowElevation = 2.dp
    val mediumElevation = 4.dp
}
