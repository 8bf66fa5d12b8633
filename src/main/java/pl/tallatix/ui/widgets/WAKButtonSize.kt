package pl.tallatix.ui.widgets

/**
 * Presets pass their arguments by position in this order: height, corner radius, vertical
 * padding, horizontal padding, icon size (all in dp).
 */
abstract class WAKButtonSize(val height: Float, val cornerRadius: Float, val verticalPadding: Float, val horizontalPadding: Float, val iconSize: Float) {

    object Big: WAKButtonSize(48f, 8f, 12f, 48f, 18f)

    object Normal: WAKButtonSize(40f, 8f, 8f, 32f, 18f)

    object Small: WAKButtonSize(32f, 16f, 4f, 16f, 16f)

    class Custom(height: Float, cornerRadius: Float, verticalPadding: Float, horizontalPadding: Float, iconSize: Float) : WAKButtonSize(height, cornerRadius, verticalPadding, horizontalPadding, iconSize)

    /**
     * This always returns a Custom, so copying a preset loses its Big, Normal or Small type.
     */
    fun copy(verticalPadding: Float = this.verticalPadding, horizontalPadding: Float = this.horizontalPadding) = Custom(
        height = this.height,
        cornerRadius = this.cornerRadius,
        verticalPadding = verticalPadding,
        horizontalPadding = horizontalPadding,
        iconSize = this.iconSize
    )
}
