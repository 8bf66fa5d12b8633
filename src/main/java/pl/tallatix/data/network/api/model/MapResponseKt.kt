/*
 * Converts a decoded MapResponse into the domain OfferMap. Header, expandable and button fields
 * are read from meta, and each data entry becomes an Attraction.
 */
package pl.tallatix.data.network.api.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.offer.map.model.OfferMap

/**
 * A null data list gives an empty attractions list. count comes from meta.expandable, so it need
 * not equal the number of attractions.
 */
fun MapResponse.toOfferMap(): OfferMap = OfferMap(
    title = meta.header.title,
    showMoreLabel = meta.expandable.showMoreLabel,
    count = meta.expandable.count,
    photoUrl = meta.photoUrl,
    buttonLabel = meta.buttonLabel,
    attractions = (data ?: emptyList()).map {
        // Attractions keep the order of data, and a non-null photoUrls list becomes immutable.
        OfferMap.Attraction(
            id = it.id,
            category = it.attributes.category,
            distance = it.attributes.distance,
            label = it.attributes.label,
            latitude = it.attributes.latitude,
            longitude = it.attributes.longitude,
            name = it.attributes.name,
            photoUrls = it.attributes.photoUrls?.toImmutableList(),
            text = it.attributes.text,
            iconUrl = it.attributes.iconUrl,
        )
    }.toImmutableList(),
)
