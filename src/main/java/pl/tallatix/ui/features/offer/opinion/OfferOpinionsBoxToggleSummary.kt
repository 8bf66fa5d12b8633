package pl.tallatix.ui.features.offer.opinion

import androidx.compose.runtime.MutableState

import pl.tallatix.ui.analytics.WAKAnalytics

/**
 * Flips the summary between expanded and collapsed and logs which way it went.
 */
internal class OfferOpinionsBoxToggleSummary(
    private val analytics: WAKAnalytics,
    private val expanded: MutableState<Boolean>,
): () -> Unit {

    override fun invoke() {
        analytics.trackDetailedEvent(
            action = "pdp_click",
            category = "pdp_opinions_section",
            stickerName = "pdp_layer",
            typeName = "button_link",
            description = if (expanded.value) "zwin_podsumowanie" else "rozwin_podsumowanie",
            value = "",
            main = "offer",
            status = "active"
        )
        expanded.value = !expanded.value
    }

}
