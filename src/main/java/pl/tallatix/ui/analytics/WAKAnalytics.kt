/*
 * Declares the analytics calls that screens make: screen views, detailed click and form events,
 * page views, list and item e-commerce events, and exception logging. Implementations do the
 * sending. Only trackSimpleEventDefaults has a body here. According to its doc, trackOfferPrice
 * stores list values that trackOfferView sends later, so it should be called first for the same
 * offer.
 */
package pl.tallatix.ui.analytics

import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

interface WAKAnalytics {

    /**
     * Passes an empty virtualScreenName, so under trackEvent's contract no virtual_page goes with
     * the screen_view.
     */
    fun trackSimpleEventDefaults(event: String) {
        trackEvent(event, "")
    }

    /**
     * screen_view for screenName; an empty virtualScreenName sends no virtual_page.
     */
    fun trackEvent(
        screenName: String?,
        virtualScreenName: String
    )

    /**
     * Only eventName is required. Other fields default to null and are then left out; other is
     * sent as extra_param_1, extra_param_2, ... Because other comes last, pass the fields before it
     * by name.
     */
    fun trackDetailedEvent(
        eventName: String?,
        sectionNameValue: String? = null,
        formNameValue: String? = null,
        formStepValue: Long? = null,
        layerNameValue: String? = null,
        clickTypeValue: String? = null,
        clickTextValue: String? = null,
        clickNameValue: String? = null,
        layerSearchTabValue: String? = null,
        pageTypeValue: String? = null,
        menuLevelValue: String? = null,
        buttonStateValue: String? = null,
        buttonErrorValue: String? = null,
        actionValue: String? = null,
        clipboardActionValue: Long? = null,
        methodValue: String? = null,
        contentTypeValue: String? = null,
        participantsValue: String? = null,
        destinationValue: String? = null,
        boardValue: String? = null,
        daysToTripValue: Int? = null,
        tourOperatorValue: String? = null,
        labelValue: String? = null,
        label2Value: String? = null,
        vararg other: String?
    )

    /**
     * Only eventName is required and every other parameter defaults to null. Callers should name
     * the fields they set, e.g. trackPageView(name, formName = form, formStep = 2).
     */
    fun trackPageView(
        eventName: String?,
        errorType: String? = null,
        formName: String? = null,
        formStep: Long? = null,
        errorName: String? = null,
        errorText: String? = null,
        errorInputName: String? = null,
        days: Int? = null,
        participantsValue: Int? = null,
        participantsTextValue: String? = null,
        numberOfFiltersValue: Int? = null,
        pageTypeValue: String? = null,
        destinationValue: String? = null,
        boardValue: String? = null,
        tourOperatorValue: String? = null,
        departureValue: String? = null,
        offerTypeValue: String? = null,
        layerValue: String? = null
    )

    /**
     * view_item_list; index is the list position of the first item.
     */
    fun logViewItemList(
        items: List<OfferListingUI.OfferListingItemUI>,
        listName: String?,
        index: Int,
        adults: Int,
        children: Int
    )

    /**
     * Here index is the selected item's position in its list. Adults and children are passed just
     * as in logViewItemList.
     */
    fun logSelectItem(
        item: OfferListingUI.OfferListingItemUI,
        index: Int,
        adults: Int,
        children: Int
    )

    /**
     * view_item; also keeps the list values that trackOfferView sends later.
     */
    fun trackOfferPrice(
        offerId: Int,
        offer: OfferBasicUI,
        price: Int,
        index: Int,
        listName: String?,
        boards: List<String>,
        filterType: Int,
        enterType: String,
        check: OfferCheckUI,
        adults: Int,
        children: Int,
        hasReservationService: Int
    )

    /**
     * add_to_cart
     */
    fun trackOfferView(
        item: OfferBasicUI,
        price: Int,
        adults: Int,
        children: Int,
        boardCode: String,
        check: OfferCheckUI,
        hasReservationService: Int
    )

    /**
     * Because other is a vararg, any extra strings can follow section positionally with no named
     * arguments.
     */
    fun logException(
        exception: Exception,
        section: String?,
        vararg other: String?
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
