package pl.tallatix.ui.analytics

import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

interface WAKAnalytics {

    /**
     * Sends the event with an empty labels string.
     */
    fun trackSimpleEventDefaults(event: String) {
        trackEvent(event, "")
    }

    fun trackEvent(
        event: String,
        labels: String
    )

    /**
     * Only eventName is required. Other fields default to null and extraN to empty. Because extraN
     * comes last, pass the fields before it by name.
     */
    fun trackDetailedEvent(
        eventName: String,
        labels: String? = null,
        page: String? = null,
        mediaType: Long? = null,
        collection: String? = null,
        title: String? = null,
        buttonType: String? = null,
        section: String? = null,
        layer: String? = null,
        eventAction: String? = null,
        state: String? = null,
        error: String? = null,
        errorName: String? = null,
        errorMessage: String? = null,
        buttonId: Long? = null,
        productId: String? = null,
        variantName: String? = null,
        screen: String? = null,
        productCategory: String? = null,
        productName: String? = null,
        quantity: Int? = null,
        noteTitle: String? = null,
        extra1: String? = null,
        extra2: String? = null,
        vararg extraN: String
    )

    fun trackPageView(
        screen: String,
        type: String? = null,
        sectionName: String? = null,
        productId: Long? = null,
        idFieldName: String? = null,
        layer: String? = null,
        layerIdentifier: String? = null,
        stepName: Int? = null,
        productCategory: Int? = null,
        productName: String? = null,
        productCount: Int? = null,
        productNumber: String? = null,
        productAdultCount: String? = null,
        productChildCount: String? = null,
        productStore: String? = null,
        productType: String? = null,
        extra1: String? = null,
        extra2: String? = null
    )

    /**
     * Items are untyped, so any list element type is accepted.
     */
    fun trackListing(items: List<*>, vertical: String, page: Int, position: Int, total: Int)

    /**
     * Position defaults to 0 when the caller does not give one.
     */
    fun trackOfferView(
        item: OfferBasicUI,
        page: Int,
        upselling: Int,
        total: Int,
        tab: String? = null,
        originalOffer: OfferCheckUI? = null,
        position: Int = 0
    )

    /**
     * No defaults here, so every field must be supplied. Backticks keep `internal` apart from the
     * visibility modifier.
     */
    fun trackOfferPrice(
        type: Int,
        item: OfferBasicUI,
        intranetType: Int,
        page: Int,
        tab: String,
        rooms: List<*>,
        position: Int,
        label: String,
        materializedId: OfferCheckUI,
        `internal`: Int,
        indicators: Int,
        mtp: Int,
    )

    fun trackOfferListingItem(
        item: OfferListingUI.OfferListingItemUI,
        position: Int,
        monitoringPosition: Int,
        total: Int,
    )

    /**
     * Takes Exception, not Throwable, so an Error cannot be logged here.
     */
    fun logException(
        exception: Exception,
        section: String,
        vararg extraN: String
    )


    class AnalyticsClickType

    class AnalyticsEvent

    class AnalyticsPageType

    class AnalyticsFormName

    class AnalyticsSection

    class AnalyticsLayer

    class AnalyticsAction

    class AnalyticsButtonState

    class AnalyticsErrorName

    class AnalyticsButtonError

    class AnalyticsErrorType

    class AnalyticsScreen

    class AppErrorSection
}
