package pl.tallatix.ui.features.menu.rating.rate

/**
 * The sheet the rating screen shows: the feedback form or the thanks.
 */
enum class BottomSheetType { Feedback, Thanks }
