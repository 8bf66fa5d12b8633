package pl.tallatix.ui.features.search

/**
 * The card of the search form that is open; null when none is.
 */
enum class SearchCardType { Destination, Date, Departure, Participants }
