/*
 * Converts the domain OfferBasic into the UI model OfferBasicUI in one extension function, field
 * by field. Scalar values such as ids, names, prices, dates, flags and slugs are copied unchanged.
 * Nested domain parts (labels, rating, media, configurators, advantages, description, promotion
 * and facilities) are rebuilt as OfferBasicUI's nested types, often under new field names.
 * Description detail texts and the promotion text go through toFormattedTextUI, and the weather
 * month goes through toWeatherMonthUI. Lists are mapped one element at a time, so each UI list
 * keeps the order and size of its domain list.
 */
package pl.tallatix.ui.features.offer.model

import pl.tallatix.domain.features.offer.basic.model.OfferBasic
import pl.tallatix.ui.common.model.toFormattedTextUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesGroupUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilitiesUI
import pl.tallatix.ui.features.offer.facilities.model.OfferFacilityUI
import pl.tallatix.ui.features.weather.model.toWeatherMonthUI

/**
 * The function takes no parameters and reads only its receiver, so the result depends only on the
 * OfferBasic it is called on. Nothing is filtered or sorted, so an empty domain list yields an
 * empty UI list.
 */
fun OfferBasic.toOfferBasicUI(

): OfferBasicUI {
    // Optional parts keep their nullability: a missing video or promotion stays null.
    return OfferBasicUI(
        hash = hash,
        offerId = offerId,
        offerCode = offerCode,
        offerName = offerName,
        offerSubname = offerSubname,
        offerTypeId = offerTypeId,
        offerTypeCode = offerTypeCode,
        offerTypeCountry = offerTypeCountry,
        offerTypeRegion = offerTypeRegion,
        offerTypeCity = offerTypeCity,
        offerTypeCountryId = offerTypeCountryId,
        offerTypeRegionId = offerTypeRegionId,
        offerTypeCityId = offerTypeCityId,
        offerTypeCountryCode = offerTypeCountryCode,
        offerTypeProviderCode = offerTypeProviderCode,
        offerTypeProviderName = offerTypeProviderName,
        offerTypeProviderId = offerTypeProviderId,
        offerTypeDuration = offerTypeDuration,
        offerTypeCategory = offerTypeCategory,
        offerTypeLabels = offerTypeLabels.map {
            // Each domain label yields exactly one UI label whose name and colours are copied as
            // they arrive, without parsing or validating the colour values.
            OfferBasicUI.Label(
                name = it.name,
                backgroundColor = it.backgroundColor,
                textColor = it.textColor
            )
        },
        offerTypeRating = OfferBasicUI.Rating(
            count = offerTypeRating.count,
            valueLabel = offerTypeRating.valueLabel,
            ratingLabel = offerTypeRating.ratingLabel,
            opinionsLabel = offerTypeRating.opinionsLabel,
            opinionsHeaderLabel = offerTypeRating.opinionsHeaderLabel,
            value = offerTypeRating.value
        ),
        media = OfferBasicUI.Media(
            video = media.video?.let { video ->
                OfferBasicUI.Media.Video(
                    url = video.url,
                    thumbnail = video.thumbnailUrl
                )
            },
            photos = media.photos.map {
                // Photos keep their source order, and tags are passed through as is.
                OfferBasicUI.Media.Photo(
                    url = it.url,
                    tags = it.tags
                )
            }
        ),
        mapTransportTypeId = mapTransportTypeId,
        configurationItems = configurators.map {
            // The when is used as a value and has no else branch, so adding a new
            // Configurator.Type without adding a branch here stops the code from compiling rather
            // than failing at runtime.
            val type = when (it.type) {
                OfferBasic.Configurator.Type.Participants -> OfferBasicUI.ConfigurationItem.Type.Participants
                OfferBasic.Configurator.Type.Date -> OfferBasicUI.ConfigurationItem.Type.Date
                // Only this case and Catering change their names: a Departure configurator becomes
                // a City item and a Catering configurator becomes a Board item. Participants, Date
                // and Transport keep the same names.
                OfferBasic.Configurator.Type.Departure -> OfferBasicUI.ConfigurationItem.Type.City
                OfferBasic.Configurator.Type.Catering -> OfferBasicUI.ConfigurationItem.Type.Board
                OfferBasic.Configurator.Type.Transport -> OfferBasicUI.ConfigurationItem.Type.Transport
            }
            // iconUrl and inactiveIconUrl become icon and inactiveIcon, and headerValue becomes
            // value. dropdownValue keeps its name, and type comes from the when above.
            OfferBasicUI.ConfigurationItem(
                title = it.title,
                icon = it.iconUrl,
                inactiveIcon = it.inactiveIconUrl,
                value = it.headerValue,
                dropdownValue = it.dropdownValue,
                type = type
            )
        },
        latitude = latitude,
        longitude = longitude,
        objectName = objectName,
        advantages = advantages.let {
            // Here let only scopes the non-null advantages object. Its data list is passed on
            // unchanged as items, and its title is kept as title.
            OfferBasicUI.Advantages(
                title = it.title,
                items = it.data
            )
        },
        description = description.let { description ->
            OfferBasicUI.Description(
                expandableCount = description.expandableCount,
                title = description.headerTitle,
                showMoreLabel = description.expandableShowMoreLabel,
                details = description.data.map { detail ->
                    OfferBasicUI.DescriptionDetail(
                        title = detail.label,
                        content = detail.text.toFormattedTextUI()
                    )
                },
                attachments = description.attachments.map { attachment ->
                    OfferBasicUI.Attachment(
                        title = attachment.title,
                        content = attachment.content,
                        url = attachment.link,
                        icon = attachment.iconUrl
                    )
                }
            )
        },
        promotion = promotion?.let {
            // Names cross over in this block. The domain headerTitle becomes the UI title, while
            // the domain title is formatted into the UI text. A maintainer matching fields by name
            // would otherwise swap the header and the body.
            OfferBasicUI.Promotion(
                title = it.headerTitle,
                icon = it.iconUrl,
                expandableCount = it.expandableCount,
                type = it.type,
                text = it.title.toFormattedTextUI()
            )
        },
        weather = availableWeatherMonth.toWeatherMonthUI(),
        buyTitle = buyTitle,
        bookTitle = bookTitle,
        offerDepartureDate = offerDepartureDate,
        offerDepartureCode = offerDepartureCode,
        offerDepartureName = offerDepartureName,
        offerDepartureReturnDate = offerDepartureReturnDate,
        offerDepartureId = offerDepartureId,
        offerPriceValue = offerPriceValue,
        offerPriceCurrency = offerPriceCurrency,
        offerDepartureCateringId = offerDepartureCateringId,
        offerDepartureCateringName = offerDepartureCateringName,
        offerDepartureTypeId = offerDepartureTypeId,
        offerTotalPriceTitle = offerTotalPriceTitle,
        offerTourPriceTitle = offerTourPriceTitle,
        facilities = OfferFacilitiesUI(
            title = offerFacilities.title,
            showMoreLabel = offerFacilities.showMoreLabel,
            topFacilities = offerFacilities.topFacilities.map {
                // Top facilities become a flat list of items, while allFacilities below keep their
                // grouping under each group's label. The same facility can therefore appear in
                // both lists if the domain data contains it in both.
                OfferFacilityUI(
                    label = it.label,
                    icon = it.icon
                )
            },
            allFacilities = offerFacilities.allFacilities.map {
                // The domain group's facilities list becomes the UI group's facilities.
                OfferFacilitiesGroupUI(
                    label = it.label,
                    facilities = it.facilities.map { facility ->
                        OfferFacilityUI(
                            label = facility.label,
                            icon = facility.icon
                        )
                    }
                )
            }
        ),
        isOfferSki = isOfferSki,
        isOfferDedicated = isOfferDedicated,
        isOfferFirstMinute = isOfferFirstMinute,
        isOfferLastMinute = isOfferLastMinute,
        citySlug = citySlug,
        countrySlug = countrySlug,
        regionSlug = regionSlug,
        slug = slug
    )
}
