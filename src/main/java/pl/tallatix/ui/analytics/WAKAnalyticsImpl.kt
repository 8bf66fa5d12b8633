/*
 * Builds Firebase Analytics event bundles for offer listings, offer details, errors, screens and
 * generic UI events, and sends each one through logEvent. The listing and offer methods turn each
 * offer into a child Bundle of item keys and wrap those bundles in a parent Bundle under "items".
 * trackOfferPrice writes the list id, mapped list name, index, joined boards, offer id, enter type
 * and filter type into fields. trackOfferView and logSelectItem then read those fields back, so
 * their output depends on the most recent trackOfferPrice call. Category names pass through
 * mappingCategory before they are reported.
 */
package pl.tallatix.ui.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Singleton
import kotlin.math.abs
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Person
import pl.tallatix.ui.features.offer.listing.model.OfferListingUI.OfferListingItemUI.OfferListingPriceUI.OfferListingPriceUIType.Total
import pl.tallatix.ui.features.offer.model.OfferBasicUI
import pl.tallatix.ui.features.offer.price.model.OfferCheckUI

/**
 * The fields below are per-instance state, so every caller of this instance shares them and later
 * calls overwrite earlier ones.
 */
@Singleton
class WAKAnalyticsImpl(private val firebaseAnalytics: FirebaseAnalytics) : WAKAnalytics {
    // region var
    private var selectedIndex: Int = 0
    /**
     * Is "direct" when trackOfferPrice gets index 0 and "listing" otherwise; stays "" until that
     * method runs.
     */
    private var itemListId: String = ""
    /**
     * Nullable because mappingCategory passes a null category through unchanged; logSelectItem and
     * trackOfferView both report it.
     */
    private var itemListName: String? = ""
    /**
     * Holds the board names joined with ", ", so ["HB", "AI"] becomes "HB, AI".
     */
    private var itemVariant: String = ""
    private var itemId: Int = 0
    /**
     * Echoed as item_parameter_15 by trackOfferView.
     */
    private var enterType: String = ""
    /**
     * Zero means the person filter, which gives the "person" label and "0" for item_parameter_21;
     * any other value gives "total" and is compared with the room price.
     */
    private var filterType: Int = 0
    // endregion

    override fun logViewItemList(
        items: List<OfferListingUI.OfferListingItemUI>,
        listName: String?,
        index: Int,
        adults: Int,
        children: Int
    ) {
        // Positions continue from index, so with index 20 and three items the reported indexes are
        // 20, 21 and 22.
        val bundleItems = items.mapIndexed { position, item ->
            Bundle().apply {
                putString("item_id", item.value.toString())
                putInt("index", index.plus(position))
                putString("item_name", item.label)
                putString("item_category", item.localization.cityName)
                putString("item_category2", item.localization.regionName)
                putString("item_category3", item.localization.countryName)
                putString("item_brand", item.provider.label.lowercase())
                putString("item_variant", item.catering.label.orEmpty())
                // Price and quantity go in as Int here, while logSelectItem sends the same keys as
                // strings.
                putInt("price", item.price.value)
                putInt("quantity", 1)
                // The price lands in the per slot for a Person price and in the room slot for a
                // Total price, and the other slot gets "not_set". A Person price of 1999 starts
                // "per:_1999_room:_not_set_filter:_" and ends with the lowercased type text and
                // "_price_summary:_not_set".
                putString(
                    "item_parameter_1",
                    "per:_" + (item.price.value.takeIf { item.price.type == Person }
                        ?.toString() ?: "not_set") +
                            "_room:_" + (item.price.value.takeIf { item.price.type == Total }
                        ?.toString() ?: "not_set") +
                            "_filter:_" + item.price.type.toString()
                        .lowercase() +
                            "_price_summary:_" + "not_set"
                )
                // Only the departure label is filled in, and the arrival part is left empty.
                putString(
                    "item_parameter_2",
                    "departure:_" + item.departure.label + "_arrival:_"
                )
                // Here d is the transport start date and dtt is the number of nights. The
                // offer-detail events use daysToTrip() for dtt instead.
                putString(
                    "item_parameter_5",
                    "d:_" + item.transport.startDate + "_dtt:_" + item.transport.nights
                )
                putString(
                    "item_parameter_7",
                    "departure:_" + item.transport.startDate + "_return:_" + item.transport.endDate
                )
                // For 2 adults and 1 child this gives "adult:_2_child:_1".
                putString(
                    "item_parameter_9",
                    "adult:_" + adults + "_child:_" + children
                )
                // Parameters 15 and 21 are empty in listing events; only the two offer-detail
                // events fill them from the enter type and the filter value.
                putString("item_parameter_15", "")
                putString("item_parameter_21", "")
            }
        }

        // The list id is always "listing" here, and the list name comes from the listName argument
        // after mapping. The item bundles are passed as a Parcelable array because Bundle
        // implements Parcelable.
        Bundle().apply {
            putString("item_list_id", "listing")
            putString("item_list_name", mappingCategory(listName))
            putParcelableArray("items", bundleItems.toTypedArray())
        }.also { firebaseAnalytics.logEvent("view_item_list", it) }
    }

    /**
     * Sends one flat select_item bundle without an "items" array, and every value is a String,
     * including index, price and quantity.
     */
    override fun logSelectItem(
        item: OfferListingUI.OfferListingItemUI,
        index: Int,
        adults: Int,
        children: Int
    ) {
        // Builds the same per/room/filter prefix as logViewItemList; the price summary is appended
        // when the bundle is filled.
        val itemParameter1Arg0 =
            "per:_" + (item.price.value.takeIf { item.price.type == Person }
                ?.toString() ?: "not_set") + "_room:_" +

                (item.price.value.takeIf { item.price.type == Total }
                    ?.toString() ?: "not_set") + "_filter:_" +

                item.price.type.toString().lowercase()

        Bundle().apply {
            putString("item_id", item.value.toString())
            putString("index", index.toString())
            putString("item_name", item.label)
            // The list name comes from the stored itemListName, not from an argument. It therefore
            // reflects the last trackOfferPrice call, or "" if that method has not run.
            putString("item_list_name", mappingCategory(itemListName))
            putString("item_brand", item.provider.label.lowercase())
            putString("item_category", item.localization.cityName)
            putString("item_category2", item.localization.regionName)
            putString("item_category3", item.localization.countryName)
            putString("item_variant", item.catering.label.orEmpty())
            putString("price", item.price.value.toString())
            putString("quantity", "1")
            putString(
                "item_parameter_1",
                itemParameter1Arg0 + "_price_summary:_not_set"
            )
            putString(
                "item_parameter_2",
                "departure:_" + item.departure.label + "_arrival:_"
            )
            putString(
                "item_parameter_5",
                "d:_" + item.transport.startDate + "_dtt:_" + item.transport.nights
            )
            putString(
                "item_parameter_7",
                "departure:_" + item.transport.startDate + "_return:_" + item.transport.endDate
            )
            putString(
                "item_parameter_9",
                "adult:_" + adults + "_child:_" + children
            )
            putString("item_parameter_15", "")
            putString("item_parameter_21", "")
        }.also { firebaseAnalytics.logEvent("select_item", it) }
    }

    /**
     * Logs view_item and records the state that trackOfferView reuses. It must run before
     * trackOfferView for the add_to_cart event to carry this offer's id, index, variant and list
     * data.
     */
    override fun trackOfferPrice(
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
    ) {
        this.selectedIndex = index

        // Index 0 counts as a direct entry and any other index as a listing entry, so index 3
        // gives "listing".
        this.itemListId = when (index) {
            0 -> "direct"
            else -> "listing"
        }

        // The mapped name is stored here so that logSelectItem and trackOfferView report the same
        // value.
        this.itemListName = mappingCategory(listName)

        this.itemVariant = boards.joinToString(", ")

        this.itemId = offerId

        val bundleItems = arrayOf(
            Bundle().apply {
                putString("item_id", offerId.toString())
                putInt("index", index)
                putString("item_name", offer.objectName)
                putString("item_category", offer.offerTypeCity.orEmpty())
                putString("item_category2", offer.offerTypeRegion)
                putString("item_category3", offer.offerTypeCountry)
                putString("item_brand", offer.offerTypeProviderName.lowercase())
                putString("item_variant", boards.joinToString(", "))
                putInt("price", price)
                putInt("quantity", 1)
                // The per slot takes the first participant's price. If the participant list is
                // empty, firstOrNull yields null and string concatenation writes "null". With a
                // participant price of 1500, a check price of 3000, filterType 0 and
                // hasReservationService 1, the result is
                // "per:_1500_room:_3000_filter:_person_price_summary:_1".
                putString(
                    "item_parameter_1",
                    "per:_" + check.participants.firstOrNull()?.price +
                            "_room:_" +
                            check.price +
                            "_filter:_" + (if (filterType == 0) "person" else "total") +
                            "_price_summary:_" + hasReservationService
                )
                putString(
                    "item_parameter_2",
                    "departure:_" + offer.offerDepartureCode + "_arrival:_"
                )
                // Unlike the listing events, dtt here is offer.daysToTrip() rather than a night
                // count.
                putString(
                    "item_parameter_5",
                    "d:_" + offer.offerDepartureDate + "_dtt:_" + offer.daysToTrip()
                )
                putString(
                    "item_parameter_7",
                    "departure:_" + offer.offerDepartureDate + "_return:_" + offer.offerDepartureReturnDate
                )
                putString(
                    "item_parameter_9",
                    "adult:_" + adults + "_child:_" + children
                )

                // The qualified this is required because an unqualified enterType or filterType
                // inside this block resolves to the method parameters, so nothing would be written
                // to the fields.
                this@WAKAnalyticsImpl.enterType = enterType
                this@WAKAnalyticsImpl.filterType = filterType

                // The enter type is sent unchanged. For parameter 21, filterType 0 gives "0";
                // otherwise a check price of 3200 with filterType 3000 gives "200", and abs keeps
                // the result non-negative when the filter value is higher.
                putString("item_parameter_15", enterType)
                // difference between the room price and the filter value
                putString(
                    "item_parameter_21",
                    if (filterType == 0) "0" else check.price.let { abs(it - filterType).toString() }
                )
            }
        )

        // Currency is fixed to "PLN", and the value is the price as a String, while the item
        // bundle holds the same price as an Int.
        Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", "PLN")
            putString("value", "$price")
            putParcelableArray("items", bundleItems)
        }.also { firebaseAnalytics.logEvent("view_item", it) }

    }

    /**
     * Logs add_to_cart. The item id, index, variant, list id, list name, enter type and filter
     * type all come from the fields set by the last trackOfferPrice call rather than from this
     * method's arguments.
     */
    override fun trackOfferView(
        item: OfferBasicUI,
        price: Int,
        adults: Int,
        children: Int,
        boardCode: String,
        check: OfferCheckUI,
        hasReservationService: Int
    ) {
        val bundleItems = arrayOf(
            Bundle().apply {
                // The id comes from the stored itemId, so it matches the offer passed to the last
                // trackOfferPrice call.
                putString("item_id", itemId.toString())
                putInt("index", selectedIndex)
                putString("item_name", item.objectName)
                putString("item_category", item.offerTypeCity.orEmpty())
                putString("item_category2", item.offerTypeRegion)
                putString("item_category3", item.offerTypeCountry)
                putString("item_brand", item.offerTypeProviderName.lowercase())
                putString("item_variant", itemVariant)
                putInt("price", price)
                putInt("quantity", 1)
                // The format matches trackOfferPrice, but the person/total choice uses the stored
                // filterType.
                putString(
                    "item_parameter_1",
                    "per:_" + check.participants.firstOrNull()?.price +
                            "_room:_" + check.price +
                            "_filter:_" + (if (filterType == 0) "person" else "total") +
                            "_price_summary:_" + hasReservationService
                )
                putString(
                    "item_parameter_2",
                    "departure:_" + item.offerDepartureCode + "_arrival:_"
                )
                putString(
                    "item_parameter_5",
                    "d:_" + item.offerDepartureDate + "_dtt:_" + item.daysToTrip()
                )
                putString(
                    "item_parameter_7",
                    "departure:_" + item.offerDepartureDate + "_return:_" + item.offerDepartureReturnDate
                )
                putString(
                    "item_parameter_9",
                    "adult:_" + adults + "_child:_" + children
                )

                // Parameters 15 and 21 are derived from the stored enter type and filter value, so
                // they repeat the values sent with view_item.
                putString("item_parameter_15", enterType)
                // difference between the room price and the filter value
                putString(
                    "item_parameter_21",
                    if (filterType == 0) "0" else check.price.let { abs(it - filterType).toString() }
                )
            }
        )

        Bundle().apply {
            putString("item_list_id", itemListId)
            putString("item_list_name", itemListName)
            putString("currency", "PLN")
            putString("value", "$price")
            putParcelableArray("items", bundleItems)
        }.also { firebaseAnalytics.logEvent("add_to_cart", it) }
    }

    // custom event
    override fun logException(exception: Exception, section: String?, vararg other: String?) {
        // Only the exception's simple class name is sent, not its message. Extra values are
        // numbered from 1, so ("a", null) gives extra_param_1 "a" and extra_param_2 null.
        Bundle().apply {
            putString("error_name", exception.javaClass.simpleName)
            putString("section", section)
            other.forEachIndexed { index, param ->
                this.putString("extra_param_${index + 1}", param)
            }
        }
            .also { firebaseAnalytics.logEvent("app_error", it) }
    }

    /**
     * screen_view
     */
    override fun trackEvent(screenName: String?, virtualScreenName: String) {
        // The same screenName is reported as both screen_name and page_type.
        Bundle().apply {
            putString("screen_name", screenName)
            putString("page_type", screenName)
            // An empty virtual name leaves the virtual_page key out entirely.
            if (virtualScreenName.isNotEmpty()) {
                putString("virtual_page", virtualScreenName)
            }
        }.also {
            firebaseAnalytics.logEvent("screen_view", it)
        }
    }

    override fun trackDetailedEvent(
        eventName: String?,
        sectionNameValue: String?,
        formNameValue: String?,
        formStepValue: Long?,
        layerNameValue: String?,
        clickTypeValue: String?,
        clickTextValue: String?,
        clickNameValue: String?,
        layerSearchTabValue: String?,
        pageTypeValue: String?,
        menuLevelValue: String?,
        buttonStateValue: String?,
        buttonErrorValue: String?,
        actionValue: String?,
        clipboardActionValue: Long?,
        methodValue: String?,
        contentTypeValue: String?,
        participantsValue: String?,
        destinationValue: String?,
        boardValue: String?,
        daysToTripValue: Int?,
        tourOperatorValue: String?,
        labelValue: String?,
        label2Value: String?,
        vararg other: String?
    ) {
        // Only non-null arguments are added, and some keys differ from the argument names:
        // clipboardActionValue is sent as "clipbc", and daysToTrip and tourOperator use camelCase
        // keys.
        Bundle().apply {
            sectionNameValue?.let { putString("section", it) }
            layerNameValue?.let { putString("layer", it) }
            formNameValue?.let { putString("form_name", it) }
            formStepValue?.let { putLong("form_step", it) }
            clickTypeValue?.let { putString("click_type", it) }
            clickTextValue?.let { putString("click_text", it) }
            clickNameValue?.let { putString("click_name", it) }
            layerSearchTabValue?.let { putString("layer_search_tab", it) }
            pageTypeValue?.let { putString("page_type", it) }
            menuLevelValue?.let { putString("menu_level", it) }
            buttonStateValue?.let { putString("button_state", it) }
            buttonErrorValue?.let { putString("button_error", it) }
            actionValue?.let { putString("action", it) }
            clipboardActionValue?.let { putLong("clipbc", it) }
            methodValue?.let { putString("method", it) }
            contentTypeValue?.let { putString("content_type", it) }
            labelValue?.let { putString("label", it) }
            label2Value?.let { putString("label2", it) }
            participantsValue?.let { putString("participants", it) }
            destinationValue?.let { putString("destination", it) }
            boardValue?.let { putString("board", it) }
            daysToTripValue?.let { putInt("daysToTrip", it) }
            tourOperatorValue?.let { putString("tourOperator", it) }
            // Varargs are numbered from 1 as extra_param_N, and a null entry is still put under
            // its key.
            other.forEachIndexed { index, param ->
                this.putString("extra_param_${index + 1}", param)
            }
        }
            .also {
                // A null event name is sent as an empty string.
                firebaseAnalytics.logEvent(eventName.orEmpty(), it)
            }
    }

    override fun trackPageView(
        eventName: String?,
        errorType: String?,
        formName: String?,
        formStep: Long?,
        errorName: String?,
        errorText: String?,
        errorInputName: String?,
        days: Int?,
        participantsValue: Int?,
        participantsTextValue: String?,
        numberOfFiltersValue: Int?,
        pageTypeValue: String?,
        destinationValue: String?,
        boardValue: String?,
        tourOperatorValue: String?,
        departureValue: String?,
        offerTypeValue: String?,
        layerValue: String?
    ) {
        // Each value is added only when non-null, and numbers are turned into strings; formStep 2
        // becomes "2", and days goes under "days_to_trip".
        Bundle().apply {
            if (errorType != null) putString("error_type", errorType)
            if (errorName != null) putString("error_name", errorName)
            if (formName != null) putString("form_name", formName)
            if (formStep != null) putString("form_step", "$formStep")
            if (errorText != null) putString("error_text", errorText)
            if (errorInputName != null) putString("error_input_name", errorInputName)
            if (days != null) putString("days_to_trip", "$days")
            if (participantsValue != null) putString(
                "participants",
                "$participantsValue"
            )
            // Both participant arguments write the same "participants" key. When both are
            // non-null, the text value is put last and replaces the number.
            if (participantsTextValue != null) putString(
                "participants",
                participantsTextValue
            )
            if (numberOfFiltersValue != null) putString(
                "number_of_filters",
                "$numberOfFiltersValue"
            )
            if (pageTypeValue != null) putString("page_type", pageTypeValue)
            if (destinationValue != null) putString("destination", destinationValue)
            if (boardValue != null) putString("board", boardValue)
            if (tourOperatorValue != null) putString("tour_operator", tourOperatorValue)
            if (departureValue != null) putString("departure", departureValue)
            if (offerTypeValue != null) putString("offer_type", offerTypeValue)
            if (layerValue != null) putString("layer", layerValue)
        }
            .also {
                // A null event name is sent as an empty string here too.
                firebaseAnalytics.logEvent(eventName.orEmpty(), it)
            }
    }

    // maps list category names to the names reported to analytics
    private fun mappingCategory(category: String?): String? = when (category) {
        "Wczasy All Inclusive" -> "Wczasy | All Inclusive"
        "Wycieczki Objazdowe" -> "Wyc. objazdowe"
        "Dla rodzin" -> "Wczasy | dla rodzin"
        "Dla senior\u00f3w" -> "Wczasy | dla senior\u00f3w"
        "Wczasy Egzotyka" -> "Wczasy"
        else -> category
    }
}
