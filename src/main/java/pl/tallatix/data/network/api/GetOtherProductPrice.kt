package pl.tallatix.data.network.api

import pl.tallatix.data.network.api.model.offer.request.OfferCheckParticipant
import pl.tallatix.domain.features.offer.configurator.products.other.model.OfferOtherProductPrice

internal suspend fun OfferRepositoryImpl.getOtherProductPrice(
    adults: Int,
    children: List<String?>,
    dateFrom: String,
    dateTo: String,
    code: String,
    productType: String,
): OfferOtherProductPrice {
    // Adults get ids 1..adults and children continue after them. For example, 2 adults and 1 child
    // give ids 1, 2, 3. Every adult gets the same fixed birthdate.
    val checkSegments = listOf(
        List(adults) {
            OfferCheckParticipant(
                id = it + 1,
                birthdate = "1980-01-01", // hard-coded
                type = OfferCheckParticipant.Type.adult,
                rightToOffer = true,
            )
        },
        children
            .mapIndexed { index, item ->
                OfferCheckParticipant(
                    id = index + adults + 1,
                    birthdate = item,
                    type = OfferCheckParticipant.Type.child,
                    rightToOffer = true,
                )
            },
    ).flatten()

    return offerService.getOtherPrice(
        query = "tour",
        dateFrom = dateFrom,
        dateTo = dateTo,
        services = buildMap {
            // Allocation and participant indices come from the same list, so allocation N always
            // describes participant N.
            checkSegments
                .mapIndexed { index, item -> item.toCheckedQueryPairs("services[0][allocations][$index]") }
                .flatten()
                .let(::putAll)

            // Only one service is sent, always at index 0 and always marked checked.
            listOf(
                "services[0][code]" to code,
                "services[0][type]" to productType,
                "services[0][checked]" to "true",
            ).let(::putAll)
        },
        participants = checkSegments
            .mapIndexed { index, participant -> participant.toParticipantQueryPairs("participants[$index]") }
            .flatten()
            .toMap(),
    ).toOfferOtherProductPrice()
}
