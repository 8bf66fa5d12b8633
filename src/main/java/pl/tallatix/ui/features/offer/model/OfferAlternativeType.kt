/*
 * Describes the alternative box's offer kinds, each tying together a badge, a title and a button
 * string resource. analyticsValue turns a constant's name into snake case by putting an underscore
 * between each lower-case letter and the upper-case letter after it. For example,
 * SameDayDifferentAirport becomes "same_day_different_airport". Renaming a constant therefore
 * changes the value that analytics report.
 */
package pl.tallatix.ui.features.offer.model

import androidx.annotation.StringRes
import pl.tallatix.R

/**
 * What the alternative box offers instead of an unavailable term: a variant that differs in date,
 * departure place or catering, the same hotel from another provider, or a listing search.
 * A badgeRes of 0 means the box shows no badge line.
 */
enum class OfferAlternativeType(
    @StringRes val badgeRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val buttonRes: Int,
) {
    /**
     * Variants that differ in one thing have their own title. All eleven variant kinds, up to
     * DateBusCatering, share the variant button.
     */
    Date(R.string.offer_alternative_badge, R.string.offer_alternative_title_date, R.string.offer_alternative_button_variant),
    Catering(R.string.offer_alternative_badge, R.string.offer_alternative_title_catering, R.string.offer_alternative_button_variant),
    Airport(R.string.offer_alternative_badge, R.string.offer_alternative_title_airport, R.string.offer_alternative_button_variant),
    Bus(R.string.offer_alternative_badge, R.string.offer_alternative_title_bus, R.string.offer_alternative_button_variant),
    /**
     * Variants that differ in two or more things all share the "similar" title, so only the
     * constant's name tells them apart.
     */
    DateCatering(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    DateAirport(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    DateBus(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    CateringAirport(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    CateringBus(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    DateAirportCatering(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    DateBusCatering(R.string.offer_alternative_badge, R.string.offer_alternative_title_similar, R.string.offer_alternative_button_variant),
    /**
     * Provider and Other send the user to a listing rather than to a variant.
     */
    Provider(R.string.offer_alternative_badge, R.string.offer_alternative_title_provider, R.string.offer_alternative_button_listing),
    Other(R.string.offer_alternative_badge, R.string.offer_alternative_title_other, R.string.offer_alternative_button_listing),
    /**
     * The three SameDay kinds reuse the titles of Airport, Date and Provider and add no badge, so
     * their title alone cannot tell them from those kinds.
     */
    SameDayDifferentAirport(0, R.string.offer_alternative_title_airport, R.string.offer_alternative_button_listing),
    SameDayBeforeOrAfter(0, R.string.offer_alternative_title_date, R.string.offer_alternative_button_listing),
    SameDayDoNotCareProvider(0, R.string.offer_alternative_title_provider, R.string.offer_alternative_button_listing);

    /** The type as analytics report it: DateAirport gives "date_airport". */
    fun analyticsValue(): String = name.replace(Regex("(?<=[a-z])(?=[A-Z])"), "_").lowercase()
}
