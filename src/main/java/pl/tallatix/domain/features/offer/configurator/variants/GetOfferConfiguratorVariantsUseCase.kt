/*
 * Fetches the configurator variants of one offer by passing the chosen filters and sort order
 * straight to the offer repository, and returns the repository's immutable list.
 */
package pl.tallatix.domain.features.offer.configurator.variants

import pl.tallatix.domain.features.offer.configurator.variants.model.OfferConfigurationVariant
import kotlinx.collections.immutable.ImmutableList
import javax.inject.Singleton
import pl.tallatix.domain.repositories.OfferRepository

/**
 * The suppression stops the linter from proposing a data class for this single-property class.
 */
@Suppress("UseDataClass")
@Singleton
class GetOfferConfiguratorVariantsUseCase(val offerRepository: OfferRepository) {
    /**
     * Each filter list and sortOrder is nullable and is forwarded as is, in declaration order.
     * Unlike the schedule use case, providerId here is a String.
     */
    suspend operator fun invoke(
        offerId: Int,
        adults: Int,
        providerId: String,
        selectedDurations: List<Int>?,
        kids: List<String>?,
        selectedCateringIds: List<Int>?,
        selectedTransportIds: List<Int>?,
        selectedDepartureIds: List<Int>?,
        selectedDepartureDate: List<String>?,
        sortOrder: Pair<String, String>?,
    ): ImmutableList<OfferConfigurationVariant> = offerRepository.getVariants(
        offerId, adults, providerId, selectedDurations, kids, selectedCateringIds, selectedTransportIds,
        selectedDepartureIds, selectedDepartureDate, sortOrder,
    )
}
