// Stand-in for the app's backend, for local runs and tests: the offer page (header, rooms, price check),
// the configurator (facets, variants, add-on products and their prices, payment schedule), destination info
// (weather, tips, ski, guide-book, legal), opinions and the reservation snapshot.
package stubs.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID

private val MONTHS = listOf("styczeń", "luty", "marzec", "kwiecień", "maj", "czerwiec", "lipiec", "sierpień", "wrzesień", "październik", "listopad", "grudzień")
private val DAYS = listOf("pon.", "wt.", "śr.", "czw.", "pt.", "sob.", "niedz.")
private val STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

fun StubServer.offer(r: Req, key: String? = null): Offer {
    val id = if (key == null) r.vi("id") else r.need(key).toInt()
    return data.offer(id) ?: notFound("Oferta $id nie istnieje.")
}
fun durationLabel(t: Term) = "${nDays(t.days)} / ${plural(t.nights, "noc", "noce", "nocy")}"
fun period(from: LocalDate, to: LocalDate) = "${from.format(DateTimeFormatter.ofPattern("dd.MM"))}–${dotted(to)}"
fun partyLabel(party: List<LocalDate?>) = party.count { it == null || Period.between(it, LocalDate.now()).years >= 18 }.let { a ->
    listOfNotNull(plural(a, "dorosły", "dorosłych", "dorosłych"), (party.size - a).takeIf { it > 0 }?.let { plural(it, "dziecko", "dzieci", "dzieci") }).joinToString(", ")
}

/** The term the request asks for (startsAt, duration in days, departureId), relaxing from the right; the cheapest for the party wins. */
fun StubServer.pickTerm(r: Req, o: Offer, hash: String?): Term {
    if (hash != null) return data.parseHash(hash)?.takeIf { it.offer.id == o.id && data.offered(it) } ?: notFound("Termin $hash oferty ${o.id} jest niedostępny.")
    val start = r.q("startsAt")?.let(::date); val days = r.int("duration"); val dep = r.int("departureId"); val party = r.party()
    val tries = listOf<(Term) -> Boolean>({ it.dep.id == (dep ?: it.dep.id) && it.days == (days ?: it.days) && it.date == (start ?: it.date) },
        { it.days == (days ?: it.days) && it.date == (start ?: it.date) }, { it.date == (start ?: it.date) }, { true })
    for (f in tries) data.terms(o).filter(f).mapNotNull { data.fit(it, party.size) }.minByOrNull { data.total(it, party) }?.let { return it }
    notFound("Oferta ${o.id} nie ma wolnych terminów.")
}

fun StubServer.header(r: Req, hash: String?): Any {
    val o = offer(r); val t = pickTerm(r, o, hash); val h = data.hotel(o.hotelId); val (c, rg, co) = data.geo(o); val p = data.provider(o)
    val party = r.party(); val total = data.total(t, party); val cat = data.catering(t.catering)!!; val tr = data.transport(t.dep.transport)
    fun conf(t1: String, v: String, icon: String) = o("dropdownValue" to v, "headerValue" to v, "iconUrl" to r.img(icon), "inactiveIconUrl" to r.img("$icon-off"), "title" to t1)
    fun fac(id: Int) = data.facilities.first { it.id == id }.let { o("attributes" to o("icon" to r.img("facility-$id"), "label" to it.label)) }
    val rating = ratingOf(h.id)
    return o(
        "data" to o(
            "advantages" to o("data" to h.advantages, "meta" to o("header" to title("Zalety"))),
            "details" to o("cateringId" to t.catering, "offerTypeId" to o.typeId, "cateringName" to cat.label, "departureDate" to t.date.toString(),
                "departureCode" to t.dep.code, "departureName" to t.dep.label, "durationLabel" to durationLabel(t), "duration" to t.days, "offerCode" to "${p.slug}-${o.id}",
                "providerCode" to p.slug, "providerName" to p.label, "providerId" to p.id, "returnDate" to t.end.toString(), "departureId" to t.dep.id,
                "transportTypeId" to tr.id, "transportTypeName" to tr.label, "isSki" to (o.typeId == 2)),
            "facilities" to o("data" to h.facilities.map(::fac), "meta" to o("header" to title("Udogodnienia"), "expandable" to o("showMoreLabel" to "Pokaż wszystkie"))),
            "labels" to listOfNotNull(if (o.lastMinute) "Last minute" else null, if (o.firstMinute) "First minute" else null).map { o("backgroundColor" to "#E53935", "textColor" to "#FFFFFF", "name" to it) },
            "maxPrice" to pln(total),
            "media" to o("photos" to (1..h.photos).map { o("tags" to null, "url" to r.img("hotel-${h.id}-$it")) }, "video" to h.video?.let { o("thumbnailUrl" to r.img("hotel-${h.id}-video"), "url" to "${r.base}media/$it", "tags" to null) }),
            "object" to o("category" to h.category, "cityId" to c.id, "cityName" to c.name, "countryId" to co.id, "countryName" to co.name, "id" to h.id,
                "countryCode" to co.code, "code" to "H${h.id}", "latitude" to h.lat, "longitude" to h.lng, "name" to h.name,
                "rating" to o("count" to data.opinionsOf(h.id).size, "opinionsHeaderLabel" to "Opinie", "opinionsLabel" to rating["opinionsLabel"], "valueLabel" to rating["valueLabel"],
                    "ratingLabel" to rating["ratingLabel"], "value" to rating["value"]),
                "regionId" to rg.id, "regionName" to rg.name, "typeId" to if (o.typeId == 3) 2 else 1, "citySlug" to c.slug, "countrySlug" to co.slug, "regionSlug" to rg.slug, "slug" to h.slug),
            "configurator" to o("departure" to conf("Wyjazd", t.dep.label, "departure"), "catering" to conf("Wyżywienie", cat.label, "catering"),
                "date" to conf("Termin", "${period(t.date, t.end)} (${durationLabel(t)})", "date"), "participants" to conf("Uczestnicy", partyLabel(party), "participants"),
                "transport" to conf("Transport", tr.label, "transport")),
            "description" to o("data" to o("attachments" to listOf(o("label" to "Dokumenty", "text" to "Warunki uczestnictwa", "url" to "${r.base}docs/warunki-${o.id}.pdf", "icon" to r.img("pdf"))),
                "description" to h.description.map { (l, txt) -> o("label" to l, "text" to ft(txt)) }),
                "meta" to o("expandable" to o("count" to 2, "showMoreLabel" to "Czytaj więcej", "type" to "text"), "header" to title("Opis"))),
            "promotion" to if (o.discount > 0) o("data" to listOf(o("description" to ft("Cena obniżona o ${o.discount}%."), "icon" to r.img("promo"), "label" to "Rabat ${o.discount}%")),
                "meta" to o("expandable" to o("count" to 1, "type" to "text"), "header" to title("Promocje"))) else null,
            "weather" to weatherMonth(r, co.id, t.date.monthValue),
            "allFacilities" to o("data" to listOf(o("facilities" to h.facilities.map(::fac), "label" to "Hotel"))),
            "flags" to o("isDedicated" to false, "isFirstMinute" to o.firstMinute, "isLastMinute" to o.lastMinute),
            "hash" to t.hash),
        "meta" to o("header" to o("subtitle" to "${co.name} / ${rg.name} / ${c.name}", "title" to h.name), "bookLabel" to "Rezerwuję", "buyLabel" to "Kupuję",
            "departureLabel" to "Wyjazd", "tourPriceLabel" to "Cena wycieczki", "totalPriceLabel" to "Cena całkowita"),
    )
}

/** The party's price for a term or room hash; 400 when that term is not offered. */
fun StubServer.check(r: Req): Any {
    val offered = data.parseHash(r.need("offerHash"))?.takeIf { data.offered(it) }
        ?: throw HttpError(400, "Oferta niedostępna", "Wybrany termin nie jest już dostępny. Wybierz inny termin lub pokój.")
    val party = r.party().ifEmpty { badRequest("Podaj uczestników.") }
    val t = data.fit(offered, party.size) ?: throw HttpError(400, "Oferta niedostępna", "Wybrany pokój nie pomieści ${plural(party.size, "osoby", "osób", "osób")}.")
    val prices = party.map { data.price(t, it) }
    val total = prices.sum()
    val optional = ChronoUnit.DAYS.between(LocalDate.now(), t.date) > 30
    return o(
        "data" to o("canBookAsOptional" to optional, "departureDateTime" to "${t.date} 06:30:00", "endOfTripDateTime" to "${t.end} 14:00:00",
            "originalPrice" to data.original(t.offer, total),
            "participants" to party.mapIndexed { i, b -> o("birthDate" to (b ?: LocalDate.of(1980, 1, 1)).toString(), "originalPrice" to data.original(t.offer, prices[i]),
                "price" to prices[i], "type" to if (b != null && Period.between(b, t.date).years < 18) "Child" else "Adult") },
            "price" to total.toFloat(), "priceLabel" to zl(total), "returnDateTime" to "${t.end} 11:00:00", "roomsAmountLabel" to "1 pokój",
            "startOfTripDateTime" to "${t.date} 09:00:00", "bookOptionExpirationDateTime" to if (optional) LocalDateTime.now().plusDays(3).withNano(0).format(STAMP) else null),
        "meta" to o("earlyBookingLabel" to if (t.offer.firstMinute) "First minute" else ""),
    )
}

fun StubServer.rooms(r: Req): Any {
    val o = offer(r, "offerId")
    val base = Term(o, date(r.q("departureDate") ?: r.need("startsAt")), r.need("duration").toInt() - 1, data.dep(r.need("departurePlaceId").toInt()) ?: notFound("Nie ma miejsca wyjazdu."),
        r.need("cateringId").toInt())
    val party = r.party(); val h = data.hotel(o.hotelId); val rg = data.region(data.city(h.cityId).parentId)
    val flight = base.dep.transport == 1 // own transport and coach legs have no airports or flight times
    fun leg(from: Departure?, to: Geo?, day: LocalDate, time: String) = o("cityId" to (from?.id ?: h.cityId), "airportCode" to (from?.code ?: to?.code)?.takeIf { flight },
        "locationName" to (from?.label ?: to?.name), "airportId" to (from?.id ?: to?.id)?.takeIf { flight },
        "date" to day.atTime(time.take(2).toInt(), time.takeLast(2).toInt()).atZone(java.time.ZoneOffset.UTC).toInstant().toEpochMilli(),
        "customDate" to dotted(day), "time" to time.takeIf { flight }, "flightOp" to "SunAir".takeIf { flight }, "carrierCode" to "SA".takeIf { flight })
    val rooms = o.rooms.indices.map { base.copy(room = it) }.filter { data.offered(it) && data.capacity(it) >= party.size }
    return o(
        "meta" to o("header" to title("Wybierz pokój"), "tipLabelText" to "Ceny dla ${partyLabel(party)}", "bottomLabelText" to ft(if (flight) "Godziny lotów mogą ulec zmianie." else "Transport: ${data.transport(base.dep.transport).label}."),
            "departureText" to if (flight) "Wylot" else "Wyjazd", "returnText" to "Powrót", "transportIcon" to r.img("plane"), "checkRoomsLimit" to rooms.size),
        "data" to rooms.map { t ->
            val room = o.rooms[t.room!!]
            o("id" to t.hash, "transportId" to t.dep.transport, "departureCode" to t.dep.code.ifEmpty { null },
                "departureStart" to leg(t.dep, null, t.date, "06:30"), "departureEnd" to leg(null, rg, t.date, "10:15"),
                "returnStart" to leg(null, rg, t.end, "11:00"), "returnEnd" to leg(t.dep, null, t.end, "14:45"),
                "roomDescription" to room[1], "roomDescriptionAdditional" to listOf("Wyżywienie: ${data.catering(t.catering)!!.label}", "Cena: ${zl(data.total(t, party))}"),
                "tags" to room.getOrNull(4)?.let { listOf(o("label" to it, "backgroundColor" to "#FFEBEE", "textColor" to "#C62828")) })
        },
    )
}

/** The configurator's current choices (kidsAges and adults make the party). */
class Choice(r: Req) {
    val caterings = r.ints("cateringIds"); val transports = r.ints("transportTypeIds"); val dates = r.list("departureDates")
    val deps = r.ints("departurePlaceIds") + r.ints("departurePlacesIds"); val days = r.ints("durations")
    fun ok(t: Term, skip: String = "") = (skip == "catering" || caterings.isEmpty() || t.catering in caterings) &&
        (skip == "transport" || transports.isEmpty() || t.dep.transport in transports) && (skip == "date" || dates.isEmpty() || t.date.toString() in dates) &&
        (skip == "departure" || deps.isEmpty() || t.dep.id in deps) && (skip == "days" || days.isEmpty() || t.days in days)
}

/** The values left for each choice given the others (facets). */
fun StubServer.configuratorFilters(r: Req): Any {
    val persons = r.party().size; val terms = data.terms(offer(r, "offerId")).filter { data.fit(it, persons) != null }; val choice = Choice(r)
    fun facet(skip: String) = terms.filter { choice.ok(it, skip) }
    return o(
        "data" to o(
            "catering" to o("data" to facet("catering").map { it.catering }.distinct().sorted().map { lv(data.catering(it)!!.label, it) }, "icon" to r.img("catering"), "label" to "Wyżywienie"),
            "departureDate" to o("data" to facet("date").map { it.date }.distinct().sorted().map { lv("${dotted(it)} (${DAYS[it.dayOfWeek.value - 1]})", it.toString()) },
                "icon" to r.img("date"), "label" to "Termin wyjazdu"),
            "departurePlace" to o("data" to facet("departure").map { it.dep }.distinct().sortedBy { it.id }.map { lv(it.label, it.id) }, "icon" to r.img("departure"), "label" to "Miejsce wyjazdu"),
            "durations" to o("data" to facet("days").map { it.days }.distinct().sorted().map { lv(nDays(it), listOf(it)) }, "label" to "Długość pobytu"),
            "participants" to o("icon" to r.img("participants"), "label" to partyLabel(r.party())),
            "transportType" to o("data" to facet("transport").map { it.dep.transport }.distinct().sorted().map { lv(data.transport(it).label, it) }, "icon" to r.img("transport"), "label" to "Transport"),
            "sortOrder" to o("data" to listOf(lv("Najtańsze", "price:asc"), lv("Najbliższy termin", "date:asc")), "label" to "Sortuj", "form" to "sort")),
        "meta" to o("filtersTitle" to "Zmień parametry", "header" to title("Konfigurator")),
    )
}

/** The terms matching every choice, priced for the party. */
fun StubServer.variants(r: Req): Any {
    val party = r.party(); val choice = Choice(r)
    val terms = data.terms(offer(r, "offerId")).filter { choice.ok(it) }.mapNotNull { data.fit(it, party.size) }
    val sorted = if (r.q("sort") == "date:asc") terms.sortedBy { it.date } else terms.sortedBy { data.total(it, party) }
    return o("data" to sorted.map { t ->
        val cat = data.catering(t.catering)!!.label
        o("cateringDescription" to cat, "cateringId" to t.catering, "departureDate" to t.date.toString(), "currency" to "PLN", "departurePlaceId" to t.dep.id,
            "duration" to t.days, "durationLabel" to durationLabel(t), "id" to t.hash, "label" to "${period(t.date, t.end)}, ${t.dep.label}, $cat",
            "price" to data.total(t, party).toString(), "returnDate" to t.end.toString(), "transportTypeId" to t.dep.transport, "offerId" to t.offer.id)
    })
}

private fun stayDays(r: Req) = ChronoUnit.DAYS.between(date(r.need("startsAt")), date(r.need("endsAt"))).toInt().let { if (it < 0) badRequest("Data końca przed datą początku.") else it + 1 }

/** Add-ons for a term: insurance per person and day, parking at the departure airport, luggage and others, price guarantee. */
fun StubServer.products(r: Req): Any {
    val p = data.products; val n = r.party().size.coerceAtLeast(1); val days = stayDays(r)
    val t = r.q("offerHash")?.let { data.parseHash(it) }
    val airport = r.q("airportCode") ?: t?.dep?.code.orEmpty()
    val price = r.num("price") ?: t?.let { data.total(it, r.party()).toDouble() } ?: badRequest("Brak ceny.")
    fun docs(code: String) = listOf(o("label" to "Ogólne warunki", "url" to "${r.base}docs/owu-$code.pdf"))
    fun flags(x: Product) = o("checked" to false, "mandatory" to false, "perBooking" to !x.perPassenger, "perPassenger" to x.perPassenger)
    fun each(x: Product) = zl(x.price) + if (x.perPassenger) " / os." else " / rezerwacja"
    val plane = airport.isNotEmpty() && data.departures.any { it.code == airport && it.transport == 1 }
    return o(
        "data" to o(
            "insurance" to o("data" to p.insurance.map { x -> (x.price * days * n).let { v -> o("id" to x.code, "name" to x.name,
                "params" to o("attributes" to listOf(x.text), "documents" to docs(x.code), "description" to x.text, "gratis" to false), "priceLabel" to zl(v), "price" to pln(v.toFloat())) } },
                "meta" to o("detailsLabel" to "Szczegóły", "header" to title("Ubezpieczenia"), "priceSummaryLabel" to "Razem za ${plural(n, "osobę", "osoby", "osób")}", "recommendLabel" to "Polecamy")),
            "luggage" to if (!plane) null else o("data" to p.luggage.filter { it.code != "SKI" || t?.offer?.typeId == 2 }.map { x -> o("code" to x.code, "name" to x.name, "params" to flags(x),
                "priceLabel" to each(x), "priceSummaryLabel" to "Razem: ${zl(x.price * n)}", "type" to x.type) },
                "meta" to o("changeParameterLabel" to "Zmień", "checkPriceLabel" to "Sprawdź cenę", "chooseLabel" to "Wybierz", "handLuggageLabel" to ft("Bagaż podręczny 10 kg w cenie."), "header" to title("Bagaż"))),
            "parking" to p.parking.filter { it.code == airport }.takeIf { it.isNotEmpty() }?.let { list -> o("data" to list.map { x -> o("id" to x.id, "name" to x.name,
                "params" to o("address" to x.text, "gratis" to false), "priceLabel" to "${zl(x.price)} / dzień", "price" to pln(x.price * days)) },
                "meta" to o("changeParameterLabel" to "Zmień daty", "header" to title("Parking przy lotnisku"), "priceSummaryLabel" to "Za ${nDays(days)}")) },
            "promise" to (price * p.promise.percent / 100).let { v -> o("data" to listOf(o("name" to p.promise.name, "params" to o("attributes" to listOf(p.promise.text), "description" to p.promise.text,
                "documents" to docs("promise"), "gratis" to false), "priceLabel" to zl(v), "price" to pln(v.toFloat()))),
                "meta" to o("freePromiseLabel" to "Gratis", "header" to title("Gwarancja ceny"), "priceSummaryLabel" to "${p.promise.percent}% ceny")) },
            "others" to o("data" to p.others.filter { plane || !it.perPassenger }.map { x -> o("code" to x.code, "label" to each(x), "name" to x.name, "type" to x.type, "params" to flags(x)) })),
        "meta" to o("addProductLabel" to "Dodaj", "checkIcon" to r.img("check"), "chosenProductLabel" to "Wybrano", "detailsLabel" to "Szczegóły",
            "exclusivityTag" to o("backgroundColor" to "#FFF8E1", "label" to "Tylko u nas", "textColor" to "#FF6F00"), "updatedProductIcon" to r.img("updated"), "updatedProductLabel" to "Cena zaktualizowana"),
    )
}

fun StubServer.parkingPrice(r: Req): Any {
    val x = data.products.parking.find { it.id == r.int("id") } ?: notFound("Nie ma parkingu ${r.q("id")}.")
    val days = stayDays(r)
    return o("currency" to "PLN", "dateLabel" to "${period(date(r.need("startsAt")), date(r.need("endsAt")))} (${nDays(days)})",
        "price" to (x.price * days).toFloat(), "priceLabel" to zl(x.price * days))
}

/** A luggage or other product for the participants checked in services[0][allocations]. */
fun StubServer.servicePrice(r: Req, list: List<Product>, luggage: Boolean): Any {
    val code = r.need("services[0][code]")
    val x = list.find { it.code == code } ?: notFound("Nie ma produktu $code.")
    val checked = r.groups("services[0][allocations]").count { it["checked"] == "true" }
    val count = if (x.perPassenger) checked else if (checked > 0 || r.q("services[0][checked]") == "true") 1 else 0
    val price = x.price * count
    return o("countLabel" to "$count × ${zl(x.price)}", "currency" to "PLN", "price" to if (luggage) price.toFloat() else price, "priceLabel" to zl(price))
}

/** 30% now (or by expiresAt) and the rest 30 days before departure; everything now when departure is closer. */
fun StubServer.paymentSchedule(r: Req): Any {
    val total = (r.num("price") ?: badRequest("Brak ceny.")) + r.groups("additionalProducts").sumOf { it["price"]?.toDoubleOrNull() ?: 0.0 }
    val start = date(r.need("startsAt")); val now = r.q("expiresAt")?.let(::date) ?: LocalDate.now()
    val rest = start.minusDays(30)
    val tranches = if (rest.isAfter(now)) Math.round(total * 0.3).toInt().let { a -> listOf(a to now, Math.round(total).toInt() - a to rest) } else listOf(Math.round(total).toInt() to now)
    return o("data" to o("tranches" to tranches.map { (a, d) -> o("amount" to a, "dueDate" to d.toString()) }),
        "meta" to o("advanceBaseLabel" to if (tranches.size > 1) "Zaliczka 30% płatna do ${dotted(now)}" else "Całość płatna do ${dotted(now)}",
            "advanceRestLabel" to if (tranches.size > 1) "Pozostała kwota płatna do ${dotted(rest)}" else null))
}

private val WEATHER = listOf(Triple("Sun", "Godziny słoneczne", "bar"), Triple("Day", "Temperatura w dzień", "line"), Triple("Night", "Temperatura w nocy", "line"), Triple("Water", "Temperatura wody", "line"))

fun StubServer.weatherYear(r: Req, countryId: Int): Any {
    val w = data.weather["$countryId"] ?: notFound("Brak pogody dla kraju $countryId.")
    return o("data" to WEATHER.map { (type, label, chart) -> o("chart" to chart, "icon" to r.img("weather-$type"), "label" to label, "type" to type, "value" to w[type]) },
        "meta" to o("monthLabels" to MONTHS.map { it.take(3) }))
}

fun StubServer.weatherMonth(r: Req, countryId: Int, month: Int): Map<String, Any?> {
    val w = data.weather["$countryId"].orEmpty()
    return o("data" to WEATHER.filter { w[it.first] != null }.map { (type, label) -> o("icon" to r.img("weather-$type"), "label" to label, "type" to type, "value" to w[type]!![month - 1]) },
        "meta" to o("expandable" to o("showMoreLabel" to "Pogoda przez cały rok"), "header" to o("subtitle" to MONTHS[month - 1], "title" to "Pogoda")))
}

fun StubServer.aheadOfTrip(r: Req): Any {
    val tips = data.tips[r.need("countryId")].orEmpty()
    return o("data" to tips.map { (l, t) -> o("label" to l, "text" to ft(t)) }.ifEmpty { null }, "meta" to o("count" to tips.size, "header" to title("Przed wyjazdem")))
}

fun StubServer.ski(r: Req): Any {
    val s = data.ski[r.need("cityId")] ?: notFound("Brak informacji narciarskich dla miejscowości ${r.q("cityId")}.")
    val city = r.need("cityId")
    return o("data" to o(
        "guide" to o("data" to o("images" to listOf(o("thumbnailUrl" to r.img("ski-$city-thumb"), "url" to r.img("ski-$city"))), "sections" to s.guide.map { (l, t) -> o("label" to l, "text" to listOf(o("value" to t))) }),
            "meta" to o("expandable" to o("count" to 1, "showMoreLabel" to "Czytaj więcej", "type" to "text"), "header" to title("Przewodnik narciarski"))),
        "skiLift" to o("data" to listOf(o("data" to s.lifts.map { (l, v) -> o("icon" to r.img("lift"), "label" to l, "value" to v) }, "meta" to o("header" to title("Ośrodek")))), "meta" to o("header" to title("Wyciągi i trasy"))),
        "skiRouteMap" to o("data" to listOf(o("imageUrl" to r.img("ski-map-$city"), "thumbnailUrl" to r.img("ski-map-$city-thumb"))), "meta" to o("header" to title("Mapa tras")))),
        "meta" to o("count" to 3))
}

fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1); val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
}

/** Points of interest of the country, nearest to the hotel first. */
fun StubServer.guideBook(r: Req): Any {
    val lat = r.num("latitude") ?: badRequest("Brak współrzędnych."); val lng = r.num("longitude") ?: badRequest("Brak współrzędnych.")
    val pois = data.pois.filter { it.countryId == r.int("countryId") }.map { it to distance(lat, lng, it.lat, it.lng).toInt() }.sortedBy { it.second }
    return o("data" to pois.map { (p, d) -> o("attributes" to o("category" to p.category, "distance" to d, "label" to if (d < 1000) "$d m" else "${d / 1000} km",
        "latitude" to p.lat, "longitude" to p.lng, "name" to p.name, "photoUrls" to listOf(r.img("poi-${p.id}")), "text" to p.text, "iconUrl" to r.img("poi")), "id" to p.id) }.ifEmpty { null },
        "meta" to o("count" to pois.size, "expandable" to o("count" to 3, "showMoreLabel" to "Pokaż więcej", "type" to "list"), "header" to title("Warto zobaczyć"),
            "photoUrl" to r.img("map"), "buttonLabel" to "Pokaż na mapie"))
}

fun StubServer.legalInfo(): Any = o("data" to data.legal.map { (n, t) -> o("content" to ft(t), "name" to n) }, "meta" to o("expandable" to o("count" to 1, "showMoreLabel" to "Czytaj więcej")))

private fun StubServer.hotelOf(r: Req) = data.hotels.find { it.id == r.int("objectId") } ?: notFound("Nie ma obiektu ${r.q("objectId")}.")
private fun StubServer.shown(hotelId: Int) = opinions.filter { it.hotelId == hotelId && !it.blocked }

fun StubServer.opinionsBasic(r: Req): Any {
    val h = hotelOf(r); val list = shown(h.id)
    val keys = list.flatMap { it.sections.keys }.distinct()
    val sections = listOf("Ocena ogólna" to list.map { it.rating }.average()) + keys.map { k -> k to list.mapNotNull { it.sections[k] }.average() }
    fun info(label: String, text: String) = o("tooltip" to o("icon" to r.img("info"), "label" to label, "text" to ft(text)))
    return o("data" to if (list.isEmpty()) null else o("sections" to sections.map { (l, v) -> lv(l, Math.round(v * 10) / 10.0) },
        "blockedOpinionsCount" to opinions.count { it.hotelId == h.id && it.blocked }),
        "meta" to o("addOpinionLabel" to "Dodaj opinię", "expandable" to o("count" to 3, "showMoreLabel" to "Pokaż więcej", "showLessLabel" to "Pokaż mniej", "type" to "list"),
            "blocked" to info("Opinie zablokowane", "Nie publikujemy opinii niezgodnych z regulaminem."), "verification" to info("Opinie zweryfikowane", "Opinie klientów biura są weryfikowane rezerwacją.")))
}

private val OPINION_SORTS = listOf("departure_date:desc" to "Najnowsze wyjazdy", "create_date:desc" to "Najnowsze opinie", "rating:desc" to "Najwyżej oceniane",
    "rating:asc" to "Najniżej oceniane", "helpful:desc" to "Najbardziej pomocne")

fun StubServer.opinionsExtended(r: Req): Any {
    val h = hotelOf(r)
    return o("data" to o("advantages" to h.advantages, "filters" to o("data" to o("sort" to o("data" to OPINION_SORTS.map { (v, l) -> lv(l, v) },
        "defaultLabel" to OPINION_SORTS[0].second)), "meta" to o("header" to title("Sortuj opinie")))),
        "meta" to o("advantagesLabel" to "Goście chwalą", "header" to title("Opinie o ${h.name}"), "sectionsSummaryLabel" to "Oceny szczegółowe", "showMoreOpinionsLabel" to "Pokaż wszystkie opinie"))
}

private fun season(d: String) = when (d.substring(5, 7).toInt()) { in 6..9 -> "summer"; 12, 1, 2, 3 -> "winter"; else -> "spring-autumn" }

/** One page (limit, offset) of a hotel's opinions, filtered and sorted; filters.data in the order Sort, Date, TravellerType, UserType, Photo. */
fun StubServer.opinionsPage(r: Req): Any {
    val h = hotelOf(r)
    fun any(vararg keys: String) = keys.firstNotNullOfOrNull { r.q(it) }
    val time = any("travel-time", "travelTime", "date", "season"); val traveller = any("traveller-type", "travellerType", "travelerType", "traveler-type")
    val user = any("user-type", "userType"); val photo = any("photo", "photos", "withPhotos") == "true"
    val list = shown(h.id).filter { (time == null || season(it.departure) == time) && (traveller == null || it.traveler == traveller) &&
        (user == null || (user == "client") == it.client) && (!photo || it.photos > 0) }
    val sorted = when (r.q("sort") ?: OPINION_SORTS[0].first) {
        "create_date:desc" -> list.sortedByDescending { it.created }; "rating:desc" -> list.sortedByDescending { it.rating }
        "rating:asc" -> list.sortedBy { it.rating }; "helpful:desc" -> list.sortedByDescending { it.helpful }
        else -> list.sortedByDescending { it.departure }
    }
    val page = sorted.drop(r.int("offset") ?: 0).take(r.int("limit") ?: 5)
    fun label(key: String) = data.travelerTypes.find { it[0] == key }?.get(1) ?: key
    fun group(default: String, options: List<Pair<String?, String>>) = o("data" to options.map { (v, l) -> lv(l, v) }, "defaultLabel" to default)
    return o(
        "data" to o("filteredOpinionAvgRating" to (if (list.isEmpty()) 0.0 else Math.round(list.map { it.rating }.average() * 10) / 10.0).toFloat(),
            "opinions" to page.map { op ->
                o("averageRating" to op.rating, "averageRatingLabel" to "%.1f/6".format(java.util.Locale.US, op.rating), "createAtLabel" to "Dodano ${dotted(LocalDate.parse(op.created))}",
                    "departureAtLabel" to "Wyjazd: ${MONTHS[op.departure.substring(5, 7).toInt() - 1]} ${op.departure.take(4)}", "helpfulCount" to op.helpful, "id" to "${op.id}",
                    "icon" to r.img("user"), "isClient" to op.client, "isHighlighted" to (op.rating >= 5.5),
                    "opinion" to listOfNotNull("General" to op.general, op.advantage?.let { "Advantage" to it }, op.disadvantage?.let { "Disadvantage" to it }).map { (t, x) -> o("text" to x, "type" to t) },
                    "photoUrls" to if (op.photos == 0) null else (1..op.photos).map { o("original" to r.img("opinion-${op.id}-$it"), "thumbnail" to r.img("opinion-${op.id}-$it-thumb")) },
                    "travelerType" to label(op.traveler), "unhelpfulCount" to op.unhelpful, "userName" to op.user,
                    "userCategoryLabel" to if (op.client) "Klient biura" else null, "userCategoryTooltip" to if (op.client) "Opinia potwierdzona rezerwacją" else null,
                    "isModerated" to false, "isCompetition" to false, "moderatedTooltip" to null)
            },
            "filters" to o("data" to listOf(
                group("Sortuj", OPINION_SORTS.map { it.first to it.second }),
                group("Termin wyjazdu", listOf("summer" to "Lato", "winter" to "Zima", "spring-autumn" to "Wiosna i jesień")),
                group("Typ podróżnego", data.travelerTypes.map { it[0] to it[1] }),
                group("Autor", listOf("client" to "Klienci biura", "guest" to "Pozostali")),
                group("Zdjęcia", listOf("true" to "Tylko ze zdjęciami"))), "meta" to o("header" to title("Filtruj opinie")))),
        "meta" to o("expandable" to o("showMoreLabel" to "Pokaż więcej opinii"), "header" to o("subtitle" to plural(list.size, "opinia", "opinie", "opinii")),
            "opinion" to o("advantages" to title("Zalety"), "disadvantages" to title("Wady"), "overall" to title("Ogólnie")),
            "opinionHighlightLabel" to "Wyróżniona", "moderatedLabel" to "Opinia moderowana", "filteredOpinionAvgRatingLabel" to "Średnia ocena wybranych opinii",
            "moderatedIcon" to r.img("moderated"), "competitionLabel" to "Opinia konkursowa"),
    )
}

/** Stores the configured offer sent for booking under a new session id. */
fun StubServer.snapshot(r: Req): Any {
    val b = r.json()
    val id = b.path("offer").path("id").asInt()
    if (data.offer(id) == null) badRequest("Brak oferty $id w rezerwacji.")
    if (b.path("participants").path("adults").asInt() < 1) badRequest("Rezerwacja wymaga co najmniej jednej osoby dorosłej.")
    val session = UUID.randomUUID().toString()
    snapshots[session] = b
    return o("data" to o("sessionId" to session))
}
