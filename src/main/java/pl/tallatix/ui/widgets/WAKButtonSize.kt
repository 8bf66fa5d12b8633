package pl.tallatix.ui.widgets

/**
 * Presets pass their arguments by position in this order: width, vertical padding, horizontal
 * padding, height, icon size.
 */
abstract class WAKButtonSize(val width: Float, val verticalPadding: Float, val horizontalPadding: Float, val height: Float, val iconSize: Float) {

    class Big: WAKButtonSize(48f, 8f, 12f, 48f, 18f) {

        companion object {
            val instance = Big() }
    }

    class Normal: WAKButtonSize(40f, 8f, 8f, 32f, 18f) {

        companion object {
            val instance = Normal() }
    }

    class Small: WAKButtonSize(32f, 16f, 4f, 16f, 16f) {

        companion object {
            val instance = Small() }
    }

    class Custom(width: Float, verticalPadding: Float, horizontalPadding: Float, height: Float, iconSize: Float) : WAKButtonSize(width, verticalPadding, horizontalPadding, height, iconSize)

    /**
     * This always returns a Custom, so copying a preset loses its Big, Normal or Small type.
     */
    fun copy(horizontalPadding: Float = this.horizontalPadding, height: Float = this.height) = Custom(
        width = this.width,
        verticalPadding = this.verticalPadding,
        horizontalPadding = horizontalPadding,
        height = height,
        iconSize = this.iconSize
    )
}
