package pl.tallatix.ui.features.offer.model

import pl.tallatix.domain.features.offer.basic.model.OfferBasic
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilityUI
import pl.tallatix.ui.features.weather.model.toWeatherMonthUI

/**
 * Builds the UI model by copying fields one-to-one, with nested domain types rebuilt as their UI
 * counterparts; nothing is filtered or reordered.
 */
fun OfferBasic.toOfferBasicUI(

): OfferBasicUI {
    // Optional parts keep their nullability: a missing video or promotion stays null, but missing
    // description attachments become an empty list.
    return OfferBasicUI(
        id = id,
        nights = nights,
        name = name,
        country = country,
        region = region,
        hotelStars = stars,
        city = city,
        departure = preferredDeparture,
        destination = transport,
        flightTime = flightTime,
        adults = adults,
        kids = kids,
        infants = infants,
        longDescription = shortDescription,
        price = minPrice,
        offersCount = maxPrice,
        rating = averageRating,
        ratingValue = ratingValue,
        ratings = labels.map {
            // Labels keep their source order.
            OfferBasicUI.Label(
                title = it.title,
                icon = it.icon,
                color = it.color
            )
        },
        ratingReviews = OfferBasicUI.Rating(
            count = rating.count,
            label = rating.label,
            description = rating.description,
            source = rating.source,
            url = rating.url,
            score = rating.score
        ),
        media = OfferBasicUI.Media(
            video = media.video?.let { video ->
                OfferBasicUI.Media.Video(
                    url = video.url,
                    thumbnail = video.thumbnail
                )
            },
            photos = media.photos.map {
                // Photos keep their source order, and sizes is passed through as is.
                OfferBasicUI.Media.Photo(
                    url = it.url,
                    sizes = it.sizes
                )
            }
        ),
        reviewsCount = reviewsCount,
        subtitle = subtitle,
        maxGroupSize = maxGroupSize,
        configurators = configurators.map {
            // No else branch, so a new domain configurator type without a matching UI type is a
            // compile error, not a silent fallback.
            val type = when (it.type) {
                OfferBasic.Configurator.Type.Participants -> OfferBasicUI.ConfigurationItem.Type.Participants
                OfferBasic.Configurator.Type.Date -> OfferBasicUI.ConfigurationItem.Type.Date
                OfferBasic.Configurator.Type.Departure -> OfferBasicUI.ConfigurationItem.Type.Departure
                OfferBasic.Configurator.Type.Catering -> OfferBasicUI.ConfigurationItem.Type.Catering
                OfferBasic.Configurator.Type.Transport -> OfferBasicUI.ConfigurationItem.Type.Transport
            }
            // Configurators keep their source order; only the type is translated, and the other
            // fields are copied directly.
            OfferBasicUI.ConfigurationItem(
                title = it.title,
                value = it.value,
                hint = it.hint,
                icon = it.icon,
                unit = it.unit,
                type = type
            )
        },
        latitude = latitude,
        longitude = longitude,
        bookingUrl = bookingUrl,
        advantages = advantages.let {
            // let is only for scoping here, so advantages is expected to be non-null; there is no
            // null check.
            OfferBasicUI.Advantages(
                title = it.title,
                items = it.items
            )
        },
        description = description.let { description ->
            OfferBasicUI.Description(
                sortOrder = description.sortOrder,
                title = description.title,
                text = description.text,
                details = description.details.map { detail ->
                    OfferBasicUI.DescriptionDetail(
                        title = detail.title,
                        content = detail.content.toFormattedTextUI()
                    )
                },
                attachments = description.attachments?.map { attachment ->
                    OfferBasicUI.Attachment(
                        title = attachment.title,
                        url = attachment.url,
                        type = attachment.type,
                        size = attachment.size
                    )
                } ?: emptyList()
            )
        },
        promotion = promotion?.let {
            // The promotion text goes through toFormattedTextUI, the same conversion used for
            // description detail content.
            OfferBasicUI.Promotion(
                title = it.title,
                subtitle = it.subtitle,
                discount = it.discount,
                code = it.code,
                text = it.text.toFormattedTextUI()
            )
        },
        weather = weather.toWeatherMonthUI(),
        weatherLabel = weatherLabel,
        weatherNote = weatherNote,
        priority = priority,
        notice = notice,
        ratingsCount = ratingsCount,
        hotelCode = hotelCode,
        operatorCode = operatorCode,
        tourCode = tourCode,
        bookingCode = bookingCode,
        nightsCount = nightsCount,
        contactPhone = contactPhone,
        inquiryUrl = inquiryUrl,
        ctaLabel = ctaLabel,
        facilities = OfferFacilitiesUI(
            title = facilities.title,
            showMoreLabel = facilities.showMoreLabel,
            topFacilities = facilities.topFacilities.map {
                // Top facilities are copied separately from allFacilities, so an entry may appear
                // in both.
                OfferFacilityUI(
                    label = it.label,
                    icon = it.icon
                )
            },
            allFacilities = facilities.allFacilities.map {
                // The domain group's facilities list becomes the UI group's list property.
                OfferFacilitiesGroupUI(
                    label = it.label,
                    list = it.facilities.map { facility ->
                        OfferFacilityUI(
                            label = facility.label,
                            icon = facility.icon
                        )
                    }
                )
            }
        ),
        isAvailable = isAvailable,
        isFeatured = isFeatured,
        isNew = isNew,
        isLastMinute = isLastMinute,
        seoTitle = seoTitle,
        seoDescription = seoDescription,
        canonicalUrl = canonicalUrl,
        shareUrl = shareUrl
    )
}
