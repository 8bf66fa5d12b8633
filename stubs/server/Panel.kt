// Stand-in for the app's backend, for local runs and tests: SSO sign-in (authorize page, verify-token),
// favourites per clipboard id, and the customer panel (profile, orders and their parts, documents, payments,
// adding an order with an e-mailed code) behind the authToken cookie.
package stubs.server

import java.security.MessageDigest
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID

/** A stored favourite: the request that added it under its own id. */
data class Favourite(val id: String, val offerId: Int, val startDate: String, val endDate: String, val days: Int, val adults: Int, val kids: List<String>, val departureId: Int?)

/** Issues a one-time code for the PKCE challenge and sends the browser back to the app's /auth/callback link. */
fun StubServer.authorize(r: Req): Any {
    val challenge = r.need("code_challenge")
    /**
     * When code_challenge_method is missing, this stub treats it as S256, whereas RFC 7636
     * defaults a missing method to plain.
     */
    val method = r.q("code_challenge_method") ?: "S256"
    if (method !in listOf("S256", "plain")) badRequest("Nieobsługiwana metoda $method.")
    val customer = r.q("login_hint")?.let { h -> data.customers.find { it.email == h } ?: notFound("Nie ma konta $h.") } ?: data.customers.first()
    val code = UUID.randomUUID().toString().replace("-", "")
    authCodes[code] = listOf(challenge, method, customer.id)
    val back = r.q("redirect_uri") ?: "$WEB/auth/callback"
    val location = back + (if ('?' in back) "&" else "?") + "code=$code" + (r.q("state")?.let { "&state=$it" } ?: "")
    return Raw("text/html; charset=utf-8", "<a href=\"$location\">Dalej</a>".toByteArray(), 302, mapOf("Location" to location))
}

/** Trades a code for a token when the verifier matches its challenge: S256 as the app computes it (hex SHA-256) or as RFC 7636 (base64url), or plain. */
fun StubServer.verifyToken(r: Req): Any {
    val code = r.header("authorization-code") ?: r.q("code") ?: badRequest("Brak kodu autoryzacji.")
    val verifier = r.header("code-verify") ?: r.q("code_verifier") ?: badRequest("Brak weryfikatora kodu.")
    val (challenge, method, customerId) = authCodes.remove(code) ?: throw HttpError(401, "Logowanie nieudane", "Kod autoryzacji jest nieważny lub został już użyty.")
    val sha = MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray())
    val ok = if (method == "plain") verifier == challenge
    else challenge == sha.joinToString("") { "%02x".format(it) } || challenge == Base64.getUrlEncoder().withoutPadding().encodeToString(sha)
    if (!ok) throw HttpError(401, "Logowanie nieudane", "Weryfikator nie pasuje do kodu.")
    val token = UUID.randomUUID().toString()
    tokens[token] = customerId
    return o("AuthorizationToken" to token, "AuthorizationTokenExpires" to Instant.now().plusSeconds(86400).epochSecond, "CustomerId" to customerId)
}

fun StubServer.customer(r: Req): Customer = r.cookie("authToken")?.let { tokens[it] }?.let { id -> data.customers.first { it.id == id } }
    ?: throw HttpError(401, "Zaloguj się", "Brak ważnej sesji. Zaloguj się ponownie.")

fun StubServer.addFavourite(r: Req, clipboard: String?): Any {
    val b = r.json()
    val offer = data.offer(b.path("offerId").asInt()) ?: badRequest("Nie ma oferty ${b.path("offerId")}.")
    val start = b.path("startDate").asText().ifEmpty { badRequest("Brak daty wyjazdu.") }
    val days = b.path("duration").asInt().takeIf { it > 0 } ?: badRequest("Brak długości pobytu.")
    val id = clipboard ?: UUID.randomUUID().toString()
    val list = favourites.getOrPut(id) { mutableListOf() }
    if (list.size >= 20) badRequest("Lista ulubionych może mieć najwyżej 20 ofert.")
    list += Favourite(UUID.randomUUID().toString().take(8), offer.id, date(start).toString(), b.path("endDate").asText().ifEmpty { date(start).plusDays(days - 1L).toString() },
        days, b.path("adults").asInt(2).coerceAtLeast(1), b.path("kidBirthDates").map { it.asText() }, b.path("departureId").takeIf { it.isInt }?.asInt())
    return o("clipboardId" to id)
}

fun StubServer.deleteFavourite(r: Req): Any {
    val removed = favourites[r.v("clipboard")]?.removeIf { it.id == r.v("item") } ?: false
    return if (removed) o() else notFound("Nie ma takiej oferty w ulubionych.")
}

fun StubServer.shareFavourites(r: Req): Any {
    val list = favourites[r.v("clipboard")]?.takeIf { it.isNotEmpty() } ?: notFound("Lista ulubionych jest pusta.")
    val id = UUID.randomUUID().toString()
    favourites[id] = list.toMutableList()
    return o("clipboardId" to id)
}

/** The list joined with offer data, each priced for its own party and term. */
fun StubServer.favouritesList(r: Req): Any {
    val list = favourites[r.v("clipboard")].orEmpty()
    val items = list.map { f ->
        val o = data.offer(f.offerId)!!; val h = data.hotel(o.hotelId); val (c, rg, co) = data.geo(o); val p = data.provider(o)
        val t = data.terms(o).filter { it.date.toString() == f.startDate && it.days == f.days && (f.departureId == null || it.dep.id == f.departureId) }.mapNotNull { data.fit(it, f.adults + f.kids.size) }.minByOrNull { data.price(it, null) }
            ?: Term(o, date(f.startDate), f.days - 1, data.dep(f.departureId ?: o.departures[0]) ?: data.dep(o.departures[0])!!, o.caterings[0][0])
        val party = List(f.adults) { null } + f.kids.map(::date)
        val transport = data.transport(t.dep.transport)
        o("adults" to f.adults, "catering" to o("id" to t.catering, "label" to data.catering(t.catering)!!.label), "departure" to o("id" to t.dep.id, "label" to t.dep.label),
            "favouritesOfferId" to f.id, "flags" to o("isDedicated" to false, "isFirstMinute" to o.firstMinute, "isLastMinute" to o.lastMinute), "id" to o.id, "hash" to t.hash,
            "image" to o("url" to r.img("hotel-${h.id}-1")), "kidsBirthDates" to f.kids.ifEmpty { null }, "label" to h.name,
            "localisation" to o("city" to o("id" to c.id, "name" to c.name), "country" to o("id" to co.id, "iso2Code" to co.code, "name" to co.name), "label" to "${co.name} / ${rg.name}",
                "region" to o("id" to rg.id, "name" to rg.name)),
            "object" to o("category" to h.category, "id" to h.id),
            "price" to o("label" to if (data.offered(t)) zl(data.total(t, party)) else "Termin niedostępny"),
            "promotions" to if (o.discount > 0) listOf("Rabat ${o.discount}%") else null, "provider" to o("code" to p.slug, "id" to p.id, "name" to p.label), "rating" to ratingOf(h.id),
            "transport" to o("endDate" to t.end.toString(), "id" to transport.id, "label" to transport.label, "nights" to t.nights, "duration" to t.days, "startDate" to t.date.toString()))
    }
    return o("data" to o("favourites" to items, "favouritesCount" to items.size),
        "meta" to o("favourite" to o("backgroundColor" to "#FFEBEE", "icon" to r.img("heart")), "favouritesCounterLabel" to nOffers(items.size),
            "header" to title("Ulubione"), "infoBox" to o("icon" to r.img("info"), "signInButton" to o("text" to "Zaloguj się"), "signUpButton" to o("text" to "Załóż konto"),
                "text" to "Zaloguj się, aby mieć ulubione na każdym urządzeniu."),
            "labels" to o("checkPriceLabel" to "Sprawdź cenę", "customLabel" to "Twoja konfiguracja"),
            "price" to o("prefix" to "", "suffix" to "za pobyt", "tooltip" to o("icon" to r.img("info"), "text" to "Cena za wszystkich uczestników w wybranym terminie.", "header" to null))))
}

fun loginPage(r: Req): Any = o("meta" to o("header" to "Zaloguj się", "reasons" to listOf("Twoje rezerwacje w jednym miejscu", "Dokumenty podróży offline", "Ulubione na każdym urządzeniu")
    .mapIndexed { i, t -> o("iconUrl" to r.img("reason-$i"), "text" to t) }))

fun StubServer.userData(r: Req): Any = customer(r).let { c ->
    o("data" to o("dateOfBirth" to c.dateOfBirth, "email" to c.email, "firstName" to c.firstName, "lastName" to c.lastName, "phone" to c.phone, "phonePrefix" to c.phonePrefix),
        "meta" to o("header" to "Twoje dane", "saveButton" to "Zapisz"))
}

fun StubServer.updateUserData(r: Req): Any {
    val c = customer(r); val b = r.json()
    fun text(k: String) = b.path(k).asText("").trim()
    if ('@' !in text("email")) badRequest("Podaj poprawny adres e-mail.")
    if (text("firstName").isEmpty() || text("lastName").isEmpty()) badRequest("Podaj imię i nazwisko.")
    if (text("phone").isNotEmpty() && !text("phone").matches(Regex("""[0-9 ]{6,15}"""))) badRequest("Podaj poprawny numer telefonu.")
    text("dateOfBirth").takeIf { it.isNotEmpty() }?.let { date(it) }
    c.email = text("email"); c.firstName = text("firstName"); c.lastName = text("lastName"); c.phone = text("phone")
    c.phonePrefix = text("phonePrefix").ifEmpty { c.phonePrefix }; c.dateOfBirth = text("dateOfBirth").ifEmpty { null }
    return o()
}

fun StubServer.closeAccountInfo(r: Req): Any = customer(r).let {
    o("meta" to o("description" to o("text" to ft("Aby usunąć konto, napisz do nas: ", "pomoc@example.com") + link("Formularz kontaktowy", "/panel/kontakt")), "header" to "Usuwanie konta"))
}

// Orders: prices come from the offer's rules for the order's term and travellers, plus its products.
fun StubServer.order(r: Req): Order = customer(r).let { c -> r.vi("id").let { id -> data.orders.find { it.number == id && it.customerId == c.id } ?: notFound("Nie ma zamówienia WAK$id.") } }
fun StubServer.termOf(o: Order) = Term(data.offer(o.offerId)!!, date(o.date), o.nights, data.dep(o.departureId)!!, o.cateringId, o.room)
fun StubServer.tripPrice(o: Order) = data.total(termOf(o), o.participants.map { date(it[1]) })
fun StubServer.orderTotal(o: Order) = tripPrice(o) + o.products.sumOf { (it[2] as Number).toInt() }
fun statusOf(o: Order) = when { o.cancelled -> "cancelled"; date(o.date).plusDays(o.nights.toLong()).isBefore(LocalDate.now()) -> "archived"; else -> "actual" }
/** Advance 30% due at booking, the rest 30 days before departure; each with what the paid sum covers. */
fun StubServer.tranches(o: Order): List<List<Any>> {
    val total = orderTotal(o); val rest = date(o.date).minusDays(30)
    val parts = if (rest.isAfter(date(o.booked))) Math.round(total * 0.3).toInt().let { listOf(listOf("Zaliczka", it, date(o.booked)), listOf("Dopłata", total - it, rest)) }
    else listOf(listOf("Całość", total, date(o.booked)))
    var left = minOf(o.paid, total)
    return parts.map { p -> val settled = minOf(left, p[1] as Int); left -= settled; p + settled }
}

fun StubServer.ordersListing(r: Req): Any {
    val c = customer(r); val page = (r.int("page") ?: 1).coerceAtLeast(1); val size = r.int("pageSize") ?: 50
    val mine = data.orders.filter { it.customerId == c.id }.sortedByDescending { it.date }
    fun button(t: String) = o("icon" to null, "text" to t)
    fun group(status: String, flag: String, info: String) = o("info" to info, "items" to if (r.int(flag) == 0) null else mine.filter { statusOf(it) == status }.drop((page - 1) * size).take(size).map { ord ->
        val t = termOf(ord); val h = data.hotel(t.offer.hotelId); val (city, rg, co) = data.geo(t.offer); val s = data.salerooms.first { it.id == ord.saleroomId }
        val settled = minOf(ord.paid, orderTotal(ord))
        o("additionalProducts" to ord.products.map { p -> o("name" to o("text" to ft(p[1] as String)), "period" to period(t.date, t.end),
                "status" to o("label" to null, "icon" to null, "text" to ft(zl(p[2] as Number)))) },
            "stay" to o("icon" to r.img("stay"), "period" to period(t.date, t.end)), "destination" to "${co.name}, ${rg.name}",
            "documentsAvailabilityInfo" to if (ord.documents.isEmpty()) "Dokumenty pojawią się przed wyjazdem" else null, "imageUrl" to r.img("hotel-${h.id}-1"), "name" to h.name,
            "objectId" to h.id, "orderNumber" to "WAK${ord.number}",
            "status" to when (status) {
                "cancelled" -> o("icon" to r.img("cancelled"), "label" to "Anulowana", "text" to ft("Rezerwacja anulowana"))
                "archived" -> o("icon" to r.img("done"), "label" to "Zakończona", "text" to ft("Wyjazd zakończony"))
                else -> o("icon" to r.img("paid"), "label" to if (settled >= orderTotal(ord)) "Opłacona" else "Do dopłaty", "text" to ft("Opłacono ${zl(settled)} z ${zl(orderTotal(ord))}"))
            },
            "transport" to o("departureCity" to t.dep.label, "destinationCity" to city.name, "icon" to r.img("transport-${t.dep.transport}")), "isHotelRated" to (ord.number in ratedOrders),
            "contractorOffice" to o("data" to o("phoneNumber" to s.phone, "email" to s.email, "address" to "${s.address}, ${s.city}"),
                "meta" to o("title" to s.name, "phoneNumberLabel" to "Telefon", "emailLabel" to "E-mail", "addressLabel" to "Adres")))
    })
    return o("data" to o("cancelledOrders" to group("cancelled", "withCancelled", "Anulowane rezerwacje"), "archivedOrders" to group("archived", "withArchived", "Zakończone wyjazdy"),
        "actualOrders" to group("actual", "withActual", "Nadchodzące wyjazdy")),
        "meta" to o("actualOrderItem" to o("checkDetailsButton" to button("Szczegóły"), "showDocumentsButton" to button("Dokumenty")), "addOrderButton" to button("Dodaj rezerwację"),
            "cancelledOrderItem" to o("checkDetailsButton" to button("Szczegóły"), "showDocumentsButton" to button("Dokumenty")),
            "archivedOrderItem" to o("rateHotelButton" to button("Oceń hotel"), "ratedOrderItemText" to "Dziękujemy za opinię", "showDocumentsButton" to button("Dokumenty"))))
}

/** The parts of one order the panel reads: details/my-trip-details/ahead-of-trip/... */
fun StubServer.orderPart(r: Req): Any {
    val ord = order(r); val t = termOf(ord); val h = data.hotel(t.offer.hotelId); val (city, rg, co) = data.geo(t.offer)
    val top = "Rezerwacja WAK${ord.number}"; val s = data.salerooms.first { it.id == ord.saleroomId }
    val kids = ord.participants.count { java.time.Period.between(date(it[1]), t.date).years < 18 }
    return when (r.v("part")) {
        "details" -> o("data" to o("customInfo" to if (statusOf(ord) == "actual") o("prefix" to "Do wyjazdu zostało", "startDate" to t.date.format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))) else null,
            "destination" to "${co.name}, ${rg.name}, ${city.name}", "imageUrl" to r.img("hotel-${h.id}-1"), "name" to h.name, "objectCategory" to h.category, "objectCategoryPrefix" to "Kategoria",
            "orderDetails" to o("accommodation" to t.offer.rooms[ord.room][1], "catering" to data.catering(t.catering)!!.label, "organizer" to data.provider(t.offer).label,
                "stayPeriod" to "${period(t.date, t.end)} (${durationLabel(t)})", "transport" to listOf("${data.transport(t.dep.transport).label}: ${t.dep.label}")),
            "orderNumber" to "WAK${ord.number}", "type" to "tour"),
            "meta" to o("accordion" to listOf("Mapa", "Uczestnicy", "Moja podróż", "Zakwaterowanie", "Opis oferty", "Pogoda", "Przed wyjazdem", "Biuro sprzedaży").mapIndexed { i, n -> o("id" to i + 1, "name" to n) },
                "orderDetails" to o("header" to "Szczegóły rezerwacji", "items" to listOf(o("icon" to r.img("calendar"), "label" to "Termin", "value" to period(t.date, t.end)),
                    o("icon" to r.img("people"), "label" to "Uczestnicy", "value" to "${ord.participants.size}"), o("icon" to r.img("money"), "label" to "Cena", "value" to zl(orderTotal(ord)))),
                    "status" to o("icon" to r.img("status"), "text" to ft(if (ord.cancelled) "Anulowana" else "Potwierdzona")),
                    "tripDocuments" to o("icon" to r.img("pdf"), "text" to ft(plural(ord.documents.size, "dokument", "dokumenty", "dokumentów"))))))
        "my-trip-details" -> {
            fun leg(from: String, to: String, d: LocalDate, dep: String, arr: String) = o("arrivalCityCode" to to, "arrivalDate" to dotted(d), "departureCityCode" to from, "departureDate" to dotted(d), "departureTime" to dep, "arrivalTime" to arr)
            o("data" to o("myTrip" to o("back" to leg(rg.code, t.dep.code.ifEmpty { "-" }, t.end, "11:00", "14:45"), "forth" to leg(t.dep.code.ifEmpty { "-" }, rg.code, t.date, "06:30", "10:15"))),
                "meta" to o("backTripBox" to o("header" to "Powrót", "icon" to r.img("back")), "forthTripBox" to o("header" to "Wyjazd", "icon" to r.img("forth")),
                    "info" to o("icon" to r.img("info"), "text" to "Bądź na lotnisku 2 godziny przed wylotem."), "topBar" to top))
        }
        "ahead-of-trip" -> o("data" to data.tips["${co.id}"].orEmpty().map { (l, x) -> o("label" to l, "text" to ft(x)) }, "meta" to o("topBar" to top))
        "offer-description" -> o("data" to o("description" to h.description.map { (l, x) -> o("label" to l, "text" to ft(x)) },
            "details" to listOf("Hotel" to h.name, "Kategoria" to "${h.category}", "Wyżywienie" to data.catering(t.catering)!!.label).map { (l, v) -> lv(l, v) }), "meta" to o("topBar" to top))
        "map-details" -> o("data" to o("coordinates" to o("latitude" to h.lat, "longitude" to h.lng)), "meta" to o("topBar" to top))
        "weather" -> weatherMonth(r, co.id, t.date.monthValue)
        "weather-year" -> weatherYear(r, co.id)
        "participants" -> data.customers.first { it.id == ord.customerId }.let { c ->
            o("data" to o("participants" to ord.participants.map { (n, b) -> o("birthDate" to dotted(date(b)), "name" to n) },
                "purchaser" to o("address" to c.address, "birthDate" to (c.dateOfBirth?.let { dotted(date(it)) } ?: ""), "city" to c.city, "email" to c.email, "name" to "${c.firstName} ${c.lastName}",
                    "phone" to "${c.phonePrefix} ${c.phone}", "postCode" to c.postCode)),
                "meta" to o("participantsHeader" to "Uczestnicy", "purchaserHeader" to "Zamawiający", "topBar" to top))
        }
        "accommodation" -> o("data" to o("accommodation" to o("header" to t.offer.rooms[ord.room][1] as String,
            "participants" to o("adults" to ord.participants.size - kids, "children" to kids, "text" to plural(ord.participants.size, "osoba", "osoby", "osób")), "roomCode" to t.offer.rooms[ord.room][0])),
            "meta" to o("adultIcon" to r.img("adult"), "childIcon" to r.img("child"), "roomIcon" to r.img("room"), "topBar" to top))
        "my-saleroom-details" -> o("data" to o("info" to ft("Rezerwację obsługuje ${s.name}."), "contractorOffice" to o("name" to s.name, "phone" to s.phone, "email" to s.email, "address" to "${s.address}, ${s.city}")),
            "meta" to o("topBar" to top, "contractorOffice" to o("nameLabel" to "Biuro", "phoneLabel" to "Telefon", "emailLabel" to "E-mail", "addressLabel" to "Adres")))
        "additional-products-categories" -> o("data" to ord.products.map { it[0] as String }.distinct().map { o("productTypeName" to PRODUCT_TYPES.getValue(it), "type" to it) })
        "payment-details-v2" -> payments(r, ord)
        "documents" -> o("data" to o("documentsCount" to "${ord.documents.size}", "info" to o("icon" to r.img("info"), "text" to ft("Dokumenty możesz pobrać i otworzyć bez internetu.")),
            "products" to listOf(o("documents" to ord.documents.map { (n, f, d) -> o("date" to dotted(date(d)), "name" to n, "url" to "/orders/${ord.number}/documents/$f") }, "productName" to h.name))),
            "meta" to o("documentIcon" to r.img("pdf"), "header" to "Dokumenty", "showText" to "Pokaż", "downloadText" to "Pobierz"))
        else -> notFound("Nie ma części ${r.v("part")} zamówienia.")
    }
}

private val PRODUCT_TYPES = mapOf("insurance" to "Ubezpieczenie", "parking" to "Parking", "assurance" to "Ubezpieczenie od rezygnacji", "other" to "Inne")

fun StubServer.orderProductDetails(r: Req): Any {
    val ord = order(r); val type = r.v("type"); val t = termOf(ord)
    val wire = mapOf("insurance" to "Insurance", "parking" to "Parking", "assurance" to "Assurance")[type] ?: notFound("Nie ma szczegółów produktów typu $type.")
    val items = ord.products.filter { it[0] == type }.ifEmpty { notFound("Zamówienie nie ma produktu typu $type.") }
    val parking = data.products.parking.find { it.code == t.dep.code }
    return o("data" to o("items" to items.map { p -> o(
        "description" to if (type == "parking" && parking != null) o("expandLabel" to "Więcej", "nonExpandCharacterLimit" to 80, "parkingDistance" to o("icon" to r.img("walk"), "text" to "5 min do terminalu"), "text" to parking.text) else null,
        "details" to listOf(lv("Okres", period(t.date, t.end)), lv("Cena", zl(p[2] as Number))),
        "documents" to o("color" to "#1565C0", "icon" to r.img("pdf"), "url" to "${r.base}docs/owu-$type.pdf", "value" to "Ogólne warunki"),
        "name" to lv(PRODUCT_TYPES.getValue(type), p[1]),
        "participants" to if (type == "parking") null else ord.participants.map { (n, b) -> o("birthDate" to dotted(date(b)), "extra" to null, "fullName" to n) },
        "status" to o("icon" to r.img("paid"), "text" to ft("Aktywne"))) }, "type" to wire),
        "meta" to o("participantsHeader" to "Ubezpieczeni", "topBar" to "Rezerwacja WAK${ord.number}"))
}

fun StubServer.payments(r: Req, ord: Order): Any {
    val total = orderTotal(ord); val tr = tranches(ord); val settled = tr.sumOf { it[3] as Int }; val t = termOf(ord)
    val nearest = tr.firstOrNull { (it[3] as Int) < (it[1] as Int) }
    return o("data" to o(
        "paymentSchedule" to o("items" to listOf(o("includes" to "Zakwaterowanie, transport, wyżywienie" + if (ord.products.isEmpty()) "" else ", produkty dodatkowe",
            "orderItemName" to o("name" to data.hotel(t.offer.hotelId).name, "variant" to t.offer.rooms[ord.room][1]), "orderItemSum" to zl(total),
            "tranches" to tr.map { (name, amount, due, paid) -> o("amount" to zl(amount as Int), "dueDate" to dotted(due as LocalDate), "name" to name,
                "settlements" to if (paid as Int > 0) listOf(o("paymentMethod" to "Przelew online", "settledAmount" to zl(paid), "settlementDate" to dotted(date(ord.booked)))) else null,
                "status" to when { paid >= amount -> o("color" to "#2E7D32", "icon" to r.img("paid"), "value" to "Opłacona"); paid > 0 -> o("color" to "#F9A825", "icon" to r.img("partial"), "value" to "Częściowo opłacona")
                    else -> o("color" to "#C62828", "icon" to r.img("unpaid"), "value" to "Do zapłaty") },
                "toSettleTotalAmount" to zl(amount - paid)) })),
            "summary" to o("settledAmount" to zl(settled), "toReturn" to if (ord.cancelled && settled > 0) zl(settled) else null,
                "toSettleAmount" to zl(if (ord.cancelled) 0 else total - settled), "totalPrice" to zl(total))),
        "summary" to o("items" to listOf(o("includes" to null, "name" to "Wyjazd", "orderSum" to zl(tripPrice(ord)))) + ord.products.map { o("includes" to null, "name" to it[1], "orderSum" to zl(it[2] as Number)) },
            "nearestTranche" to nearest?.let { "${zl((it[1] as Int) - (it[3] as Int))} do ${dotted(it[2] as LocalDate)}" })),
        "meta" to o("infoBox" to o("icon" to r.img("info"), "text" to "Wpłaty księgujemy do 2 dni roboczych."),
            "paymentSchedule" to o("header" to "Harmonogram płatności", "orderItems" to o("payments" to o("dueDateTitle" to "Termin", "paymentMethodTitle" to "Metoda",
                "settledAmountTitle" to "Wpłacono", "settlementDateTitle" to "Data wpłaty")),
                "summary" to o("settledAmountTitle" to "Wpłacono", "toReturnTitle" to "Do zwrotu", "toSettleAmountTitle" to "Do zapłaty", "totalPriceTitle" to "Cena całkowita")),
            "summary" to o("button" to "Zapłać", "header" to "Płatności", "paymentType" to "Przelew online")))
}

/** An order document as a small PDF naming the order, its trip and travellers. */
fun StubServer.document(r: Req): Any {
    val ord = order(r); val file = r.v("file")
    val doc = ord.documents.find { it[1] == file } ?: notFound("Nie ma dokumentu $file.")
    val t = termOf(ord)
    return Raw("application/pdf", pdf(listOf("${doc[0]} - rezerwacja WAK${ord.number}", "Obiekt: ${data.hotel(t.offer.hotelId).name}", "Termin: ${period(t.date, t.end)}",
        "Uczestnicy: " + ord.participants.joinToString { it[0] }, "Cena: ${zl(orderTotal(ord))}", "Wystawiono: ${dotted(date(doc[2]))}")),
        headers = mapOf("Content-Disposition" to "attachment; filename=\"$file\""))
}

/** A one-page text PDF (Helvetica, ASCII). */
fun pdf(lines: List<String>): ByteArray {
    fun ascii(s: String) = Normalizer.normalize(s, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").replace('ł', 'l').replace('Ł', 'L')
        .replace("–", "-").replace(Regex("[^\\x20-\\x7e]"), "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val text = lines.mapIndexed { i, l -> "BT /F1 12 Tf 50 ${780 - i * 20} Td (${ascii(l)}) Tj ET" }.joinToString("\n")
    val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>")
    val out = StringBuilder("%PDF-1.4\n"); val offsets = mutableListOf<Int>()
    objects.forEachIndexed { i, ob -> offsets += out.length; out.append("${i + 1} 0 obj\n$ob\nendobj\n") }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.US_ASCII)
}

fun StubServer.paymentPage(r: Req): Any {
    val ord = data.orders.find { it.number == r.vi("id") } ?: notFound("Nie ma zamówienia ${r.v("id")}.")
    val due = tranches(ord).sumOf { (it[1] as Int) - (it[3] as Int) }
    return Raw("text/html; charset=utf-8", "<html><body><h1>Płatność WAK${ord.number}</h1><p>Do zapłaty: ${zl(due)}</p></body></html>".toByteArray())
}

fun addOrderStepOne(r: Req): Any = o("meta" to o("button" to "Dalej", "description" to "Podaj numer rezerwacji z umowy.", "formLabel" to "Numer rezerwacji", "header" to "Dodaj rezerwację",
    "info" to o("description" to "Numer znajdziesz w umowie i e-mailu potwierdzającym.", "icon" to r.img("info"), "text" to o("value" to "Gdzie znajdę numer?", "attributes" to null)), "topBar" to "Dodaj rezerwację"))

private fun masked(email: String) = email.substringBefore('@').let { it.take(1) + "***" } + "@" + email.substringAfter('@')

/** Finds the order and "e-mails" its purchaser the code (data.json emailCode). */
fun StubServer.addOrderStepTwo(r: Req): Any {
    val c = customer(r)
    val number = r.json().path("inoOrderId").asLong().toInt().takeIf { it > 0 } ?: badRequest("Podaj numer rezerwacji.")
    val ord = data.orders.find { it.number == number } ?: notFound("Nie znaleźliśmy rezerwacji $number.")
    if (ord.customerId == c.id) badRequest("Rezerwacja WAK$number jest już na Twoim koncie.")
    val token = UUID.randomUUID().toString()
    pendingOrders[c.id] = number to token
    val email = ord.email.ifEmpty { data.customers.firstOrNull { it.id == ord.customerId }?.email ?: c.email }
    return o("data" to o("emailToken" to token), "meta" to o("button" to "Potwierdź", "description" to o("text" to ft("Wysłaliśmy kod na adres ${masked(email)}.")),
        "formLabel" to "Kod z e-maila", "header" to "Wpisz kod", "info" to o("text" to ft("Kod jest ważny 30 minut.")), "topBar" to "Dodaj rezerwację"))
}

fun StubServer.confirmByEmail(r: Req): Any {
    val c = customer(r); val token = r.json().path("emailToken").asText()
    val (number, _) = pendingOrders[c.id]?.takeIf { it.second == token } ?: badRequest("Nieznany token potwierdzenia.")
    val ord = data.orders.first { it.number == number }
    return o("data" to o("email" to masked(ord.email.ifEmpty { c.email }), "emailToken" to token))
}

fun StubServer.addOrderStepThree(r: Req): Any {
    val c = customer(r)
    val (number, _) = pendingOrders[c.id] ?: badRequest("Najpierw podaj numer rezerwacji.")
    if (r.json().path("code").asText().trim() != data.emailCode) badRequest("Kod jest niepoprawny.")
    data.orders.first { it.number == number }.customerId = c.id
    pendingOrders.remove(c.id); ordersChangedAt = System.currentTimeMillis()
    return o("meta" to o("button" to "Przejdź do rezerwacji", "description" to o("text" to ft("Rezerwacja WAK$number jest na Twoim koncie.")), "header" to "Gotowe", "topBar" to "Dodaj rezerwację"))
}
