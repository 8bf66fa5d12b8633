/*
 * Groups the typography, elevation and colour objects under one entry point.
 */
package pl.tallatix.ui.theme

/**
 * Application theme object
 */
object WAKTheme {

    val typography: WAKTypography = WAKTypography
    val elevations: WAKElevations = WAKElevations
    val colors: WAKColors = WAKColors
}
