package pl.tallatix.ui.features.favorite

/**
 * The sheet the wish list screen shows: the price explanation or the delete-all confirmation.
 */
enum class BottomSheetType { Price, Delete }
