/*
 * Lists the fixed icon button dimensions as the container edge and icon edge in dp. For example,
 * Normal gives a 40 dp circle with a 24 dp icon.
 */
package pl.tallatix.ui.widgets

abstract class WAKIconButtonSize(open val containerSize: Float, open val iconSize: Float) {
    object Small : WAKIconButtonSize(
        containerSize = 32f,
        iconSize = 16f
    )

    object Normal : WAKIconButtonSize(
        containerSize = 40f,
        iconSize = 24f
    )

    object Big : WAKIconButtonSize(
        containerSize = 48f,
        iconSize = 34f
    )

    /**
     * Same container as Small but with a 20 dp icon, which leaves (32 - 20) / 2 = 6 dp on each
     * side.
     */
    object IconTopBar : WAKIconButtonSize(
        containerSize = 32f,
        iconSize = 20f
    )
}
