package pl.tallatix.ui.features.offer.opinion

/**
 * A link the opinions hand to the screen: its shown title and its address.
 */
data class URLUI(
    val title: String,
    val url: String,
)
