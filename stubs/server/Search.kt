// Stand-in for the app's backend, for local runs and tests: home page, search form, destinations, departures,
// filters, autocomplete, the offer listing with its lowest prices, and deep-link parsing and share-URL building.
package stubs.server

import java.time.LocalDate
import java.util.Base64

const val WEB = "https://www.trip-offers.example"
private const val PAGE = 5

fun StubServer.mainPage(r: Req): Any {
    val mp = data.mainPage
    fun box(title: String, url: String, img: String, attrs: List<String>?) =
        o("attributes" to attrs, "backgroundColor" to "#FFFFFF", "imageUrl" to r.img(img), "title" to title, "url" to url)
    fun offerBox(o: Offer) = data.geo(o).let { (c, rg, co) ->
        val from = data.terms(o).minOfOrNull { data.price(it, null) } ?: 0
        box(data.hotel(o.hotelId).name, "/${data.offerTypes.first { it.id == o.typeId }.slug}/${data.hotel(o.hotelId).slug}", "hotel-${o.hotelId}-1",
            listOf("${co.name}, ${rg.name}, ${c.name}", "od ${zl(from)} / os."))
    }
    val sections = mp.sections.mapIndexed { i, (name, size, source) ->
        val items = when (source) {
            "countries" -> data.countries.filter { it.popular }.map { c ->
                val from = data.offers.filter { data.geo(it).third.id == c.id }.flatMap { data.terms(it) }.minOfOrNull { data.price(it, null) } ?: 0
                box(c.name, "/wczasy/${c.slug}", "country-${c.id}", listOf("od ${zl(from)} / os."))
            }
            "lastMinute" -> data.offers.filter { it.lastMinute }.map(::offerBox)
            else -> data.offers.filter { it.typeId == 2 }.map(::offerBox)
        }
        o("items" to items, "sectionInfo" to o("backgroundColor" to "#F5F5F5", "id" to i + 1, "text" to ft(plural(items.size, "propozycja", "propozycje", "propozycji")), "title" to name),
            "size" to size, "title" to name, "type" to "Boxes")
    }
    return o(
        "menu" to o("items" to mp.menu.map { (t, url, color) -> o("backgroundColor" to color, "imageUrl" to r.img("menu-" + url.trim('/')), "title" to t, "url" to url) }),
        "search" to o("imageUrl" to r.img("search"), "showIcon" to true, "text" to mp.search),
        "sections" to sections,
        "topInfo" to o("backgroundColor" to "#FFF3E0", "closeColor" to "#000000", "text" to listOf(link(mp.topInfo, "/lastminute"))),
    )
}

fun StubServer.searchForm(r: Req): Any {
    val dates = data.offers.flatMap { it.dates }.sorted()
    val popular = data.countries.filter { it.popular }.map { o("formName" to "destinationCountry", "formValue" to it.id, "label" to o("background" to "#E3F2FD", "color" to "#0D47A1", "value" to it.name)) } +
        data.offerTypes.map { o("formName" to "offerTypeList", "formValue" to it.id, "label" to o("background" to "#E8F5E9", "color" to "#1B5E20", "value" to it.label)) }
    return o(
        "data" to listOf(
            o("data" to popular, "icon" to null, "input" to null, "label" to "Popularne", "source" to "destination", "type" to "boubles"),
            o("data" to null, "icon" to r.img("calendar"), "input" to o("allowedMaxDate" to dates.last(), "allowedMinDate" to dates.first()), "label" to "Termin wyjazdu", "source" to "tripDate", "type" to null),
            o("data" to null, "icon" to r.img("departure"), "input" to null, "label" to "Wyjazd z", "source" to "departure", "type" to null),
            o("data" to null, "icon" to r.img("participants"), "input" to null, "label" to "Uczestnicy", "source" to "participants", "type" to null),
        ),
        "meta" to o("actions" to listOf(
            o("action" to null, "label" to "Wyczyść", "method" to null, "type" to "reset"),
            o("action" to "wak-logic/search/listing", "label" to "Szukaj", "method" to "GET", "type" to "submit")), "count" to 2),
    )
}

fun participants(): Any {
    val today = LocalDate.now()
    fun input(type: String, t: String, sub: String?, min: Int?, max: Int?, minDate: LocalDate? = null) = o(
        "input" to o("allowedMaxValue" to max, "allowedMinValue" to min, "allowedMaxDate" to minDate?.let { today.toString() }, "allowedMinDate" to minDate?.toString()),
        "inputType" to type, "meta" to o("header" to o("subTitle" to sub, "title" to t)))
    return o("data" to listOf(
        input("adultCount", "Dorośli", "od 18 lat", 1, 9), input("childCount", "Dzieci", "do 17 lat", 0, 4),
        // One birth-date input per child the form allows.
        *(1..4).map { input("childAge", "Data urodzenia dziecka $it", null, null, null, today.minusYears(18).plusDays(1)) }.toTypedArray()), "meta" to o("count" to 6))
}

fun StubServer.countries(r: Req): Any {
    fun entry(c: Geo) = o("expandable" to data.regions.any { it.parentId == c.id }, "icon" to r.img("flag-${c.code}"), "label" to c.name, "value" to c.id)
    fun group(label: String, type: String, list: List<Geo>) = o("data" to list.map(::entry), "expandable" to MORE,
        "form" to "destinationCountry", "formForExclude" to "excludeCountry", "label" to label, "type" to type)
    return o("data" to listOf(group("Popularne", "countryIconSelect", data.countries.filter { it.popular }), group("Wszystkie kraje", "countrySelect", data.countries)),
        "meta" to o("count" to data.countries.size, "header" to title("Dokąd jedziesz?")))
}

fun StubServer.regions(r: Req): Any {
    val c = data.countries.firstOrNull { it.id == r.vi("country") } ?: notFound("Nie ma kraju ${r.v("country")}.")
    val list = data.regions.filter { it.parentId == c.id }
    return o("data" to listOf(o("data" to list.map { g -> o("expandable" to data.cities.any { it.parentId == g.id }, "label" to g.name, "value" to g.id) },
        "expandable" to MORE, "form" to "destinationRegion", "type" to "regionSelect")),
        "meta" to o("count" to list.size, "header" to title(c.name)))
}

fun StubServer.cities(r: Req): Any {
    val g = data.regions.firstOrNull { it.id == r.vi("region") && it.parentId == r.vi("country") } ?: notFound("Nie ma regionu ${r.v("region")}.")
    val list = data.cities.filter { it.parentId == g.id }
    return o("data" to listOf(o("data" to list.map { lv(it.name, it.id) }, "form" to "destinationCity", "type" to "citySelect", "label" to g.name)),
        "meta" to o("count" to list.size, "header" to title(g.name)))
}

fun StubServer.departures(): Any {
    val planes = data.departures.filter { it.transport == 1 }
    val nested = o("append" to o("formName" to "transportType", "formValue" to 1),
        "data" to planes.groupBy { it.group }.entries.mapIndexed { i, (group, deps) ->
            o("data" to deps.map { d -> o("airports" to listOf(lv("${d.label} (${d.code})", d.id)), "label" to d.label, "value" to d.id) },
                "expandable" to o("count" to deps.size), "header" to title(group), "label" to group, "value" to 100 + i)
        },
        "expandable" to o("count" to planes.size, "showLessLabel" to "Pokaż mniej", "showMoreLabel" to "Pokaż więcej", "type" to "nestedDepartureSelect"),
        "header" to o("subTitle" to "Wybierz lotniska", "title" to "Samolot"))
    val others = data.transports.filter { it.id != 1 }.map { t ->
        val deps = data.departures.filter { it.transport == t.id }
        o("append" to o("formName" to "transportType", "formValue" to t.id), "data" to deps.map { o("data" to null, "expandable" to null, "header" to null, "label" to it.label, "value" to it.id) },
            "expandable" to o("count" to deps.size, "showLessLabel" to null, "showMoreLabel" to null, "type" to if (deps.size > 1) "flatDepartureSelect" else "noDepartureSelect"),
            "header" to o("subTitle" to null, "title" to t.label))
    }
    return o("data" to listOf(nested) + others, "meta" to o("count" to data.departures.size, "header" to o("formName" to "departure", "title" to "Skąd wyjeżdżasz?")))
}

/** The filter panel, built from the offers of the asked offer types. */
fun StubServer.filters(r: Req): Any {
    val types = r.ints("offerTypeList")
    val offers = data.offers.filter { types.isEmpty() || it.typeId in types }
    val hotels = offers.map { data.hotel(it.hotelId) }
    val terms = offers.flatMap { data.terms(it) }
    fun opt(id: Int, label: String, value: Any = id) = o("attributes" to o("label" to label), "value" to value, "id" to id)
    fun filter(id: Int, type: String, input: String, title: String, options: List<Map<String, Any?>>?, extra: Map<String, Any?> = o(), input2: Map<String, Any?>? = null) = o(
        "data" to options, "id" to id, "inputType" to input, "type" to type, "input" to input2,
        "meta" to o("expandable" to o("count" to (options?.size ?: 0), "showAtLeast" to 4, "showLessLabel" to "Pokaż mniej", "showMoreLabel" to "Pokaż więcej") + extra,
            "header" to o("subTitle" to null, "title" to title)))
    val days = terms.map { it.days }.distinct().sorted()
    val prices = terms.map { data.price(it, null) }
    val list = listOfNotNull(
        filter(1, "order", "singleSelectDropDown", "Sortuj", SORTS.mapIndexed { i, s -> opt(i + 1, s.second) }),
        filter(2, "offerTypeList", "singleSelectRadioButtonList", "Rodzaj wyjazdu", data.offerTypes.filter { t -> offers.any { it.typeId == t.id } }.map { opt(it.id, it.label) }),
        filter(3, "transportType", "singleSelectChipsList", "Transport", data.transports.filter { t -> terms.any { it.dep.transport == t.id } }.map { opt(it.id, it.label) }),
        filter(4, "cateringList", "multiSelectList", "Wyżywienie", data.caterings.filter { c -> terms.any { it.catering == c.id } }.map { opt(it.id, it.label) }),
        filter(5, "objectCategoryList", "multiSelectList", "Kategoria hotelu", hotels.map { it.category.toInt() }.distinct().sorted().map { opt(it, "☆$it") }),
        filter(6, "facilityList", "multiSelectList", "Udogodnienia", data.facilities.filter { f -> hotels.any { f.id in it.facilities } }.map { opt(it.id, it.label) }),
        filter(7, "priceRange", "twoInputNumbers", "Cena za osobę", null, input2 = o("allowedMinValue" to prices.minOrNull(), "allowedMaxValue" to prices.maxOrNull(), "defaultValue" to null)),
        filter(8, "durationList", "twoInputNumbersList", "Długość pobytu", days.map { opt(it, nDays(it)) },
            o("defaultMinId" to days.firstOrNull(), "defaultMaxId" to days.lastOrNull(), "dataDisplayOrder" to days)),
        filter(9, "promotionList", "multiSelectList", "Promocje", data.promotions.map { opt(it.id, it.label) }),
        filter(10, "providerList", "multiSelectList", "Organizator", data.providers.filter { p -> offers.any { it.providerId == p.id } }.map { opt(it.id, it.label) }),
        filter(11, "ratingList", "singleSelectChipsList", "Ocena", listOf(3, 4, 5).map { opt(it, "$it+") }),
        if (hotels.any { it.slope != null }) filter(12, "distanceFromSlopeList", "singleSelectChipsList", "Odległość od stoku", listOf(200, 500, 1000).map { opt(it, "do $it m") }) else null,
    )
    return o("data" to list, "meta" to o("count" to list.size, "header" to o("subtitle" to nOffers(offers.size), "title" to "Filtry")))
}

val SORTS = listOf("price:asc" to "Cena rosnąco", "price:desc" to "Cena malejąco", "rating:desc" to "Najlepiej oceniane", "date:asc" to "Najbliższy termin", "category:desc" to "Kategoria hotelu")

fun StubServer.autocomplete(r: Req): Any {
    val hint = norm(r.v("hint").trim())
    if (hint.length < 2) badRequest("Wpisz co najmniej 2 znaki.")
    fun d(g: Geo?) = lv((g?.name ?: ""), (g?.id ?: 0))
    fun item(label: String, value: Int, city: Geo?, region: Geo?, country: Geo?) = o("country" to d(country), "region" to d(region), "city" to d(city), "label" to label, "value" to value)
    fun up(city: Geo?, region: Geo?) = (region ?: city?.let { data.region(it.parentId) }).let { rg -> Triple(city, rg, rg?.let { data.country(it.parentId) }) }
    val groups = listOf(
        Triple("destinationCountry", "Kraje", data.countries.filter { norm(it.name).contains(hint) }.map { item(it.name, it.id, null, null, it) }),
        Triple("destinationRegion", "Regiony", data.regions.filter { norm(it.name).contains(hint) }.map { g -> up(null, g).let { item(g.name, g.id, null, g, it.third) } }),
        Triple("destinationCity", "Miejscowości", data.cities.filter { norm(it.name).contains(hint) }.map { c -> up(c, null).let { item(c.name, c.id, c, it.second, it.third) } }),
        Triple("hotel", "Hotele", data.hotels.filter { norm(it.name).contains(hint) && data.roundTrips.none { t -> data.offer(t.offerId)?.hotelId == it.id } }
            .map { h -> up(data.city(h.cityId), null).let { item(h.name, h.id, it.first, it.second, it.third) } }),
        Triple("roundTrip", "Wycieczki objazdowe", data.roundTrips.filter { norm(it.name).contains(hint) }.map { t -> up(data.city(t.cities[0]), null).let { item(t.name, t.id, it.first, it.second, it.third) } }),
    ).filter { it.third.isNotEmpty() }
    return o("data" to groups.map { (form, t, items) -> o("data" to items, "header" to o("formName" to form, "title" to t)) }, "meta" to o("count" to groups.sumOf { it.third.size }))
}

/** The listing: offers filtered by geo, departure, dates, party and filters, each at its cheapest term; sorted and paged. */
fun StubServer.listing(r: Req): Any {
    val party = r.party()
    val countries = r.ints("destinationCountry"); val regions = r.ints("destinationRegion"); val cities = r.ints("destinationCity")
    val hotels = r.ints("hotel"); val trips = r.ints("roundTrip").mapNotNull { id -> data.roundTrips.find { it.id == id }?.offerId }
    val anyGeo = (countries + regions + cities + hotels + trips).isNotEmpty()
    val excluded = r.ints("excludeCountry"); val deps = r.ints("departure"); val dates = r.list("tripDate").map(::date)
    val transport = r.ints("transportType"); val caterings = r.ints("cateringList"); val facilities = r.ints("facilityList")
    val categories = r.ints("objectCategoryList"); val priceRange = r.ints("priceRange"); val totalPrice = r.q("priceType") == "true"
    val days = r.ints("durationList"); val promos = r.ints("promotionList"); val providers = r.ints("providerList")
    val types = r.ints("offerTypeList"); val minRating = r.ints("ratingList").minOrNull(); val slope = r.ints("distanceFromSlopeList").maxOrNull()
    fun offerOk(o: Offer): Boolean {
        val (c, rg, co) = data.geo(o); val h = data.hotel(o.hotelId)
        return (!anyGeo || co.id in countries || rg.id in regions || c.id in cities || h.id in hotels || o.id in trips) && co.id !in excluded &&
            (types.isEmpty() || o.typeId in types) && (providers.isEmpty() || o.providerId in providers) &&
            (categories.isEmpty() || h.category.toInt() in categories) && h.facilities.containsAll(facilities) &&
            (promos.isEmpty() || 1 in promos && o.lastMinute || 2 in promos && o.firstMinute) &&
            (minRating == null || data.rating(h.id) >= minRating) && (slope == null || (h.slope ?: Int.MAX_VALUE) <= slope)
    }
    fun termOk(t: Term) = (deps.isEmpty() || t.dep.id in deps) && (transport.isEmpty() || t.dep.transport in transport) &&
        (caterings.isEmpty() || t.catering in caterings) && (dates.isEmpty() || !t.date.isBefore(dates[0])) && (dates.size < 2 || !t.end.isAfter(dates[1])) &&
        (days.isEmpty() || if (days.size == 2) t.days in days.min()..days.max() else t.days in days)
    fun shown(t: Term) = if (totalPrice) data.total(t, party) else data.price(t, null)
    val found = data.offers.filter(::offerOk).mapNotNull { o -> data.terms(o).filter(::termOk).mapNotNull { data.fit(it, party.size) }.minByOrNull { data.total(it, party) } }
        .filter { t -> priceRange.isEmpty() || shown(t) in priceRange.min()..(priceRange.getOrNull(1) ?: Int.MAX_VALUE) }
    val order = r.q("order")?.let { v -> v.toIntOrNull()?.let { SORTS.getOrNull(it - 1)?.first } ?: v } ?: "price:asc"
    val sorted = when (order) {
        "price:desc" -> found.sortedByDescending(::shown)
        "rating:desc" -> found.sortedByDescending { data.rating(it.offer.hotelId) }
        "date:asc" -> found.sortedBy { it.date }
        "category:desc" -> found.sortedByDescending { data.hotel(it.offer.hotelId).category }
        else -> found.sortedBy(::shown)
    }
    val from = r.q("cursor")?.let { runCatching { String(Base64.getUrlDecoder().decode(it)).removePrefix("offset:").toInt() }.getOrNull() ?: badRequest("Niepoprawny kursor.") } ?: 0
    val page = sorted.drop(from).take(PAGE)
    val next = from + page.size
    val where = (countries.map { data.country(it).name } + regions.map { data.region(it).name } + cities.map { data.city(it).name }).joinToString(", ").ifEmpty { "Wszystkie kierunki" }
    val banner = data.mainPage.banner
    return o(
        "data" to page.map { listingItem(r, it, party, totalPrice) },
        "meta" to o("count" to page.size, "cursor" to if (next < sorted.size) Base64.getUrlEncoder().withoutPadding().encodeToString("offset:$next".toByteArray()) else "",
            "header" to o("title" to where, "icon" to null),
            "banner" to if (from == 0) o("imageUrl" to r.img("banner"), "position" to banner["position"], "target" to banner["target"]) else null,
            "label" to ft(nOffers(sorted.size) + if (totalPrice) ", ceny za pobyt" else ", ceny za osobę"),
            "total" to sorted.size,
            "labels" to o("checkPriceLabel" to "Sprawdź cenę", "explainPriceButton" to "Rozumiem", "explainPriceHeader" to "Jak liczymy cenę?",
                "explainPriceLabel" to "Cena za osobę dorosłą z przelotem i wyżywieniem."),
            "formKeys" to o("formForExclude" to "excludeCountry")),
    )
}

fun StubServer.listingItem(r: Req, t: Term, party: List<LocalDate?>, totalPrice: Boolean): Map<String, Any?> {
    val o = t.offer; val h = data.hotel(o.hotelId); val (c, rg, co) = data.geo(o); val p = data.provider(o)
    val value = if (totalPrice) data.total(t, party) else data.price(t, null)
    val transport = data.transport(t.dep.transport)
    return o(
        "hash" to t.hash, "catering" to o("id" to t.catering, "label" to data.catering(t.catering)!!.label),
        "departure" to o("alternatives" to o.departures.filter { it != t.dep.id }.map { data.dep(it)!!.label }, "id" to t.dep.id, "label" to t.dep.label),
        "highlight" to if (o.lastMinute) o("textColor" to "#FFFFFF", "icon" to r.img("flame"), "value" to "Last minute -${o.discount}%", "backgroundColor" to "#E53935", "topColor" to "#B71C1C", "iconOnRight" to false) else null,
        "id" to o.id, "image" to o("alternatives" to (2..h.photos).map { r.img("hotel-${h.id}-$it") }, "url" to r.img("hotel-${h.id}-1")),
        "label" to h.name, "labels" to if (o.firstMinute) listOf(o("color" to "#2E7D32", "label" to "First minute")) else emptyList(),
        "localisation" to o("label" to "${co.name} / ${rg.name}", "country" to o("id" to co.id, "name" to co.name), "region" to o("id" to rg.id, "name" to rg.name), "city" to o("id" to c.id, "name" to c.name)),
        "object" to o("category" to h.category, "id" to h.id),
        "price" to o("currency" to "PLN", "oldLabel" to data.original(o, value)?.let { zl(it) }, "oldToolTip" to null,
            "toolTip" to if (totalPrice) "Cena za ${plural(party.size, "osobę", "osoby", "osób")}" else "Cena za osobę dorosłą", "type" to if (totalPrice) "Total" else "Person", "value" to value),
        "promotions" to if (o.discount > 0) listOf(o("color" to "#E53935", "icon" to r.img("promo"), "texts" to ft("Rabat ${o.discount}%"))) else emptyList(),
        "provider" to o("id" to p.id, "label" to p.label, "code" to p.slug),
        "flags" to o("isLastMinute" to o.lastMinute, "isFirstMinute" to o.firstMinute, "isDedicated" to false),
        "rating" to ratingOf(h.id), "showLowestPrice" to o.lastMinute,
        "transport" to o("endDate" to t.end.toString(), "nights" to t.nights, "duration" to t.days, "id" to transport.id, "label" to transport.label, "startDate" to t.date.toString()),
    )
}

fun StubServer.ratingOf(hotelId: Int): Map<String, Any?> {
    val v = data.rating(hotelId); val n = data.opinionsOf(hotelId).size
    return o("opinionsLabel" to plural(n, "opinia", "opinie", "opinii"), "valueLabel" to "%.1f".format(java.util.Locale.US, v) + "/6",
        "ratingLabel" to when { v >= 5.5 -> "Rewelacyjny"; v >= 5 -> "Bardzo dobry"; v >= 4 -> "Dobry"; else -> "Przeciętny" }, "value" to v)
}

/** For each (offerHash[i], providerCode[i]): the lowest price of that offer's same term within 30 days of its date. */
fun StubServer.lowestPrices(r: Req): Any {
    val party = r.party()
    val hashes = r.list("offerHash"); val codes = r.list("providerCode")
    return hashes.mapIndexedNotNull { i, hash ->
        val t = data.parseHash(hash) ?: return@mapIndexedNotNull null
        val low = data.terms(t.offer).filter { it.nights == t.nights && it.dep == t.dep && it.catering == t.catering && Math.abs(it.date.toEpochDay() - t.date.toEpochDay()) <= 30 }
            .map { it.copy(room = t.room) }.minOfOrNull { data.price(it, null) } ?: data.price(t, null)
        o("price" to low, "label" to zl(low), "currency" to "PLN", "offerHash" to hash, "toolTip" to "Najniższa cena z 30 dni:",
            "providerCode" to (codes.getOrNull(i) ?: data.provider(t.offer).slug))
    }
}

/** Parses a web listing link's slugs (params, direction) into filters: geo, hotels, trips, departures, dates, party and more. */
fun StubServer.parseListUrl(r: Req): Any {
    val tokens = listOfNotNull(r.q("params"), r.q("direction")).flatMap { it.split(',', '/', '?', '&', ';') }.map { norm(it.trim().replace('_', ' ')) }.filter { it.isNotEmpty() }
    val res = linkedMapOf<String, MutableList<Any?>>()
    val one = linkedMapOf<String, Any?>("totalPrice" to false, "gclid" to r.q("gclId"))
    fun add(key: String, v: Any?) = res.getOrPut(key) { mutableListOf() }.add(v)
    fun filter(i: Item) = o("label" to i.label, "urlName" to i.slug, "value" to i.id)
    fun typed(type: String, g: Geo) = o("type" to type, "label" to g.name, "urlName" to g.slug, "value" to g.id)
    fun match(i: Item, t: String) = t == norm(i.slug) || t == norm(i.label)
    for (t in tokens) {
        val num = Regex("""\d+""").findAll(t).map { it.value }.toList()
        when {
            t.startsWith("od-") -> one["departureDate"] = date(t.removePrefix("od-")).toString()
            t.startsWith("do-") -> one["arrivalDate"] = date(t.removePrefix("do-")).toString()
            t.startsWith("dorosli-") -> num.firstOrNull()?.toInt()?.let { add("adults", o("id" to it, "label" to plural(it, "dorosły", "dorosłych", "dorosłych"), "urlName" to t, "value" to it)) }
            t.startsWith("dzieci-") -> num.forEach { d -> date(d).toString().let { add("kidsAges", it); add("children", o("id" to 0, "label" to it, "urlName" to t, "value" to 1)) } }
            t.startsWith("dni-") -> if (num.size >= 2) { one["durationMin"] = num[0]; one["durationMax"] = num[1] } else one["duration"] = num.firstOrNull()
            t.startsWith("cena-") -> if (t == "cena-calkowita") one["totalPrice"] = true else { one["priceFrom"] = num.getOrNull(0)?.toInt(); one["priceTo"] = num.getOrNull(1)?.toInt() }
            t.startsWith("gwiazdki-") -> num.forEach { add("objectCategory", o("id" to it.toInt(), "label" to "☆$it", "urlName" to t, "value" to it.toInt())) }
            t.startsWith("ocena-") -> num.forEach { add("objectRate", o("id" to it.toInt(), "label" to "$it+", "urlName" to t, "value" to it.toInt())) }
            t.startsWith("stok-") -> num.forEach { add("ski", o("id" to it.toInt(), "label" to "do $it m", "urlName" to t, "value" to o("min" to 0, "max" to it.toInt()))) }
            t.startsWith("sortuj-") -> SORTS.indexOfFirst { it.first.replace(':', '-') == t.removePrefix("sortuj-") }.takeIf { it >= 0 }
                ?.let { add("sort", o("label" to SORTS[it].second, "urlName" to t, "value" to it + 1)) }
            t.startsWith("bez-") -> data.countries.find { it.slug == t.removePrefix("bez-") }?.let { add("withoutCountry", typed("country", it)) }
            else -> {
                data.countries.find { it.slug == t || norm(it.name) == t }?.let { add("country", typed("country", it)); add("countryIds", it.id) }
                data.regions.find { it.slug == t || norm(it.name) == t }?.let { add("region", typed("region", it) + o("country" to typed("country", data.country(it.parentId)))); add("regionIds", it.id) }
                data.cities.find { it.slug == t || norm(it.name) == t }?.let { c ->
                    val rg = data.region(c.parentId)
                    add("cities", typed("city", c) + o("region" to typed("region", rg), "country" to typed("country", data.country(rg.parentId)))); add("cityIds", c.id)
                }
                data.roundTrips.find { it.slug == t }?.let { add("roundTrips", o("type" to "roundTrip", "label" to it.name, "urlName" to it.slug, "value" to it.id)); add("roundTripIds", it.id) }
                    ?: data.hotels.find { it.slug == t }?.let { add("hotels", o("type" to "hotel", "label" to it.name, "urlName" to it.slug, "value" to it.id)); add("hotelIds", it.id) }
                data.departures.find { t == it.slug || t == "z-" + it.slug }?.let { add("departures", o("label" to it.label, "urlName" to it.slug, "value" to it.id)) }
                data.offerTypes.find { match(it, t) }?.let { add("offerType", filter(it)) }
                data.promotions.find { match(it, t) }?.let { add("promoType", filter(it)) }
                data.transports.find { match(it, t) }?.let { add("transportType", filter(it)) }
                data.caterings.find { match(it, t) }?.let { add("serviceType", filter(it) + o("enabled" to true)) }
                data.facilities.find { match(it, t) }?.let { add("attributes", filter(it) + o("enabled" to true)) }
                data.providers.find { match(it, t) }?.let { add("providers", filter(it)) }
            }
        }
    }
    return one + res
}

fun StubServer.offerUrl(o: Offer) = data.geo(o).let { (c, rg, co) -> "$WEB/oferty/${co.slug}/${rg.slug}/${c.slug}/${data.hotel(o.hotelId).slug}-${o.id}.html" }

/** Reads an offer link's query part as written by build-offer-url: one "&"-free list such as wylot-warszawa,termin-2027-06-05,dni-8,dorosli-2,dzieci-20150301. */
fun StubServer.parseOfferUrl(r: Req): Any {
    val o = data.offer(r.need("id").toInt()) ?: notFound("Oferta ${r.q("id")} nie istnieje.")
    val (c, rg, co) = data.geo(o)
    if (listOf(r.q("country") to co, r.q("region") to rg, r.q("city") to c).any { (slug, g) -> slug != null && slug != g.slug }) notFound("Adres nie pasuje do oferty ${o.id}.")
    val res = linkedMapOf<String, Any?>("adults" to null, "departureDate" to null, "departures" to null, "duration" to null, "kidsAges" to null, "gclid" to r.q("gclId"))
    for (t in r.q("params").orEmpty().split(',', '&', ';', '?').map { it.trim().replace('=', '-') }) {
        val v = t.substringAfter('-', "")
        when (t.substringBefore('-')) {
            "wylot" -> data.departures.find { it.slug == v || it.id.toString() == v }?.let { res["departures"] = listOf(o("label" to it.label, "urlName" to it.slug, "value" to it.id)) }
            "termin" -> res["departureDate"] = date(v).toString()
            "dni" -> res["duration"] = v.toIntOrNull()?.toString()
            "dorosli" -> v.toIntOrNull()?.let { res["adults"] = listOf(o("id" to it, "label" to plural(it, "dorosły", "dorosłych", "dorosłych"), "urlName" to t, "value" to it)) }
            "dzieci" -> res["kidsAges"] = v.split('-').filter { it.length == 8 }.map { date(it).toString() }
        }
    }
    return res
}

/** The share link of an offer configuration, in the form parse-offer-url reads. */
fun StubServer.buildOfferUrl(r: Req): Any {
    val o = data.offer(r.need("id").toInt()) ?: notFound("Oferta ${r.q("id")} nie istnieje.")
    val dep = r.int("departure")?.let { data.dep(it) }
    val params = listOfNotNull(dep?.let { "wylot-${it.slug}" }, r.q("departureDate")?.let { "termin-${date(it)}" }, r.int("duration")?.let { "dni-$it" },
        "dorosli-${r.int("adults") ?: 2}", r.list("childBirthDates").takeIf { it.isNotEmpty() }?.joinToString("-", "dzieci-") { it.replace("-", "") },
        r.int("service")?.let { "wyzywienie-$it" })
    return o("url" to offerUrl(o) + "?" + params.joinToString(","))
}

fun StubServer.hotelGeo(r: Req): Any = r.ints("id").map { id ->
    val h = data.hotels.find { it.id == id } ?: notFound("Nie ma obiektu $id.")
    val rg = data.region(data.city(h.cityId).parentId)
    o("city" to o("id" to h.cityId), "country" to o("id" to rg.parentId), "id" to h.id, "name" to h.name, "region" to o("id" to rg.id))
}

fun StubServer.roundTripGeo(r: Req): Any = r.ints("id").map { id ->
    val t = data.roundTrips.find { it.id == id } ?: notFound("Nie ma wycieczki $id.")
    o("geos" to t.cities.map { c -> data.region(data.city(c).parentId).let { o("city_id" to c, "country_id" to it.parentId, "region_id" to it.id) } }, "id" to t.id, "name" to t.name)
}
