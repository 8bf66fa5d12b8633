package pl.tallatix.ui.features.offer.configurator.variants

/**
 * Which filter sheet the variants screen shows over its list.
 */
enum class BottomSheetType {
    Sort,
    Date,
    Duration,
    Transport,
    Catering,
    Airport,
}
