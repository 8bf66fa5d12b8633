/*
 * Converts a domain WishList into the UI-layer WishListUI by copying every field one-to-one into
 * nested UI value types, with no filtering, formatting or defaults added. The header fields, the
 * login prompt data and the price and tooltip data are copied directly. Each item is rebuilt from
 * its nested groups: catering, departure, flags, localisation, provider, rating and transport. The
 * mapped items are then collected into an immutable list, so the resulting UI model exposes a
 * read-only item list.
 */
package pl.tallatix.ui.features.favorite.model

import kotlinx.collections.immutable.toImmutableList
import pl.tallatix.domain.features.favorites.model.WishList

/**
 * Items keep their source order, and an empty item list yields an empty immutable list. The same
 * Geo type holds the city, country and region, each built from that part's id and name. Item
 * fields such as promotions and kidsAges are passed through as they are, so any change to the
 * domain field types has to be mirrored in WishListUI.
 */
fun WishList.toWishListUI(): WishListUI = WishListUI(
  title = title,
  counterLabel = counterLabel,
  count = count,
  loginData = WishListUI.LoginData(
    loginBtn = loginData.loginBtn,
    registerBtn = loginData.registerBtn,
    text = loginData.text,
    icon = loginData.icon,
  ),
  priceData = WishListUI.PriceData(
    prefix = priceData.prefix,
    suffix = priceData.suffix,
    tooltipIcon = priceData.tooltipIcon,
    tooltipText = priceData.tooltipText,
    tooltipHeader = priceData.tooltipHeader
  ),
  checkPriceLabel = checkPriceLabel,
  customLabel = customLabel,
  isOverLimit = isOverLimit,
  items = items.map { data ->
    WishListUI.Item(
      catering = WishListUI.Item.Catering(
        id = data.catering.id,
        label = data.catering.label,
      ),
      departure = WishListUI.Item.Departure(
        id = data.departure.id,
        label = data.departure.label,
      ),
      flags = WishListUI.Item.Flags(
        isDedicated = data.flags.isDedicated,
        isFirstMinute = data.flags.isFirstMinute,
        isLastMinute = data.flags.isLastMinute,
      ),
      localisation = WishListUI.Item.Localisation(
        city = WishListUI.Item.Localisation.Geo(
          id = data.localisation.city.id,
          name = data.localisation.city.name,
        ),
        country = WishListUI.Item.Localisation.Geo(
          id = data.localisation.country.id,
          name = data.localisation.country.name,
        ),
        label = data.localisation.label,
        region = WishListUI.Item.Localisation.Geo(
          id = data.localisation.region.id,
          name = data.localisation.region.name,
        ),
      ),
      provider = WishListUI.Item.Provider(
        code = data.provider.code,
        id = data.provider.id,
        name = data.provider.name,
      ),
      rating = WishListUI.Item.Rating(
        opinionsLabel = data.rating.opinionsLabel,
        ratingLabel = data.rating.ratingLabel,
        value = data.rating.value,
        valueLabel = data.rating.valueLabel,
      ),
      transport = WishListUI.Item.Transport(
        endDate = data.transport.endDate,
        id = data.transport.id,
        nights = data.transport.nights,
        duration = data.transport.duration,
        label = data.transport.label,
        startDate = data.transport.startDate
      ),
      offerId = data.offerId,
      hash = data.hash,
      objectId = data.objectId,
      adults = data.adults,
      image = data.image,
      favoritesOfferId = data.favoritesOfferId,
      objectCategory = data.objectCategory,
      priceLabel = data.priceLabel,
      label = data.label,
      promotions = data.promotions,
      kidsAges = data.kidsAges
    )
  }.toImmutableList()
)
