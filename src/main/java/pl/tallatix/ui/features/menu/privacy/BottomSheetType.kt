package pl.tallatix.ui.features.menu.privacy

/**
 * The sheet the privacy screen shows.
 */
enum class BottomSheetType { Licences }
