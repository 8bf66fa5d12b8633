package pl.tallatix.data.network.api

internal suspend fun OfferRepositoryImpl.share(
    id: Int,
    code: String,
    token: String,
    type: Int,
    departureCode: String,
    returnCode: String,
    rooms: Int,
    dateFrom: String,
    dateTo: String,
    duration: Int,
    adultCount: Int,
    childCount: Int,
    infantCount: Int,
    childAges: List<String>,
): String {
    // An empty childAges sends null for both the count and the ages. Otherwise dashes are removed
    // and the ages are comma-joined, so ["2015-03-01","2018-07-10"] becomes "20150301,20180710".
    // Spaces are also stripped from the returned URL.
    return parserService.buildOfferUrl(
        offerId = id,
        offerCode = code,
        token = token,
        reservationType = type,
        departureCode = departureCode,
        returnCode = returnCode,
        rooms = rooms,
        dateFrom = dateFrom,
        dateTo = dateTo,
        duration = duration,
        adultCount = adultCount,
        childCount = childCount,
        infantCount = infantCount,
        childAgesCount = childAges.size.takeIf { it > 0 },
        childAges = childAges.takeIf { it.isNotEmpty() }
            ?.joinToString { it.replace("-", "") }
            ?.replace(" ", ""),
    ).urlText.replace(" ", "")
}
