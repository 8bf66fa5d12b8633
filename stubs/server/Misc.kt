// Stand-in for the app's backend, for local runs and tests: the hotel-review form, FAQ and contact forms,
// app feedback, sales offices (place search, distance, opening hours, photos), affiliate tracking and images.
package stubs.server

import com.fasterxml.jackson.databind.JsonNode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

private val OPINION_TYPES = listOf("summer-trip", "winter-trip", "round-trip")

fun StubServer.opinionForm(r: Req): Any {
    val type = r.need("type").takeIf { it in OPINION_TYPES } ?: badRequest("Nieznany rodzaj opinii ${r.q("type")}.")
    val h = data.hotels.find { it.id == r.int("objectId") } ?: notFound("Nie ma obiektu ${r.q("objectId")}.")
    val (c, rg, co) = data.geo(data.offers.first { it.hotelId == h.id })
    fun field(id: String, title: String, type: String, required: Boolean, options: List<String>? = null, min: Int? = null) = o("errorMessage" to if (required) "Pole wymagane" else null,
        "iconTitle" to if (type == "order-number") "Gdzie znajdę numer?" else null, "id" to id, "inputDescription" to if (type == "order-number") "Numer jest w umowie, np. WAK12345." else null,
        "maxLength" to if (type == "Textarea") 2000 else null, "minLength" to min, "options" to options,
        "placeholderValue" to title, "required" to required, "subtitle" to if (type == "single-chips") null else "", "title" to title, "validationType" to type)
    val extra = when (type) { "winter-trip" -> field("8", "Stoki", "Rating", false); "round-trip" -> field("9", "Pilot", "Rating", false); else -> null }
    fun agreement(id: Int, text: String, required: Boolean) = o("agreementId" to id, "descriptionLong" to o("text" to ft("$text Szczegóły w regulaminie opinii.")),
        "descriptionShort" to o("text" to ft(text)), "isRequired" to required, "text" to ft(text))
    return o(
        "data" to o("agreements" to listOf(agreement(1, "Akceptuję regulamin opinii.", true), agreement(126, "Zgadzam się na publikację moich zdjęć.", false)),
            "fields" to listOf(
                // The app's steps: the first takes any field, the second only ratings, the third any field.
                listOf(field("photos", "Dodaj zdjęcia", "Photos", false), field("tourDate", "Termin wyjazdu", "Date", true),
                    field("4", "Opisz swój pobyt", "Textarea", true, min = 20), field("5", "Zalety", "Textarea", false), field("6", "Wady", "Textarea", false)),
                listOfNotNull(field("1", "Ocena ogólna", "Rating", true), field("2", "Lokalizacja", "Rating", false), field("3", "Jedzenie", "Rating", false), extra),
                listOf(field("7", "Z kim podróżowałeś?", "single-chips", false, data.travelerTypes.map { it[1] }),
                    field("orderNumber", "Numer rezerwacji", "order-number", false), field("email", "E-mail", "Email", true), field("firstName", "Imię", "Input", true))),
            "object" to o("geoLabel" to "${co.name}, ${rg.name}, ${c.name}", "id" to h.id, "name" to h.name, "objectCategory" to h.category, "thumbnailUrl" to r.img("hotel-${h.id}-1"))),
        "meta" to o("buttonNextLabel" to "Dalej", "buttonPhotoLabel" to "Dodaj zdjęcie", "header" to title("Oceń pobyt"), "maxRatingIcon" to r.img("rating-max"), "maxRatingLabel" to "Świetnie",
            "minRatingIcon" to r.img("rating-min"), "minRatingLabel" to "Słabo", "objectSummaryLabel" to "Oceniasz", "photoBottomText" to "Do 5 zdjęć, JPG lub PNG, do 5 MB",
            "photoTooltip" to listOf(o("value" to "Zdjęcia pomagają innym podróżnym.")), "stepNames" to listOf("Zdjęcia", "Oceny", "Dane"),
            "uploadPhotoErrors" to o("fileExists" to "To zdjęcie już dodano.", "invalidFileExtension" to "Dozwolone są pliki JPG i PNG.", "maxFileSize" to "Plik jest większy niż 5 MB.", "tooManyFiles" to "Najwyżej 5 zdjęć."),
            "orderNumberTooltipTitle" to "Numer rezerwacji", "orderNumberTooltipText" to "Znajdziesz go w umowie, np. WAK12345.", "agreementRequiredErrorText" to "Zgoda jest wymagana.",
            "agreementRequiredShortText" to "Wymagane", "agreementShowMoreLabel" to "Więcej", "agreementShowLessLabel" to "Mniej", "sendOpinionButtonText" to "Wyślij opinię",
            "optionalRateTitle" to "Oceń więcej", "optionalRateText" to "Dodatkowe oceny są nieobowiązkowe.", "optionalRateShowMoreText" to "Pokaż", "infoIconUrl" to r.img("info"),
            "photoIconUrl" to r.img("photo"), "infoBlueIconUrl" to r.img("info-blue"), "infoGreyIconUrl" to r.img("info-grey"), "removeIconUrl" to r.img("remove"),
            "successFullMessage" to o("iconUrl" to r.img("success"), "title" to "Dziękujemy!", "subtitle" to "Opinia została wysłana.", "text" to "Opublikujemy ją po sprawdzeniu.", "buttonText" to "Zamknij")),
    )
}

private fun checkFiles(files: JsonNode) = files.forEach { f ->
    if (f.path("name").asText().isBlank() || runCatching { Base64.getDecoder().decode(f.path("content").asText()) }.getOrNull()?.isNotEmpty() != true) badRequest("Plik ${f.path("name").asText()} jest uszkodzony.")
}

/** Validates a review; a good one joins the hotel's opinions and marks its order as rated. */
fun StubServer.postOpinion(r: Req): Any {
    val b = r.json()
    val h = data.hotels.find { it.id == b.path("objectId").asInt() } ?: badRequest("Nie ma obiektu ${b.path("objectId")}.")
    if (b.path("formType").asText() !in OPINION_TYPES) badRequest("Nieznany rodzaj opinii.")
    if (b.path("firstName").asText().isBlank()) badRequest("Podaj imię.")
    if ('@' !in b.path("email").asText()) badRequest("Podaj poprawny adres e-mail.")
    val departure = b.path("departureDate").asText().ifBlank { badRequest("Podaj termin wyjazdu.") }.let(::date)
    val agreed = b.path("agreementsIds").map { it.asInt() }
    if (1 !in agreed) badRequest("Zaakceptuj regulamin opinii.")
    val files = b.path("base64Files"); checkFiles(files)
    if (files.size() > 0 && 126 !in agreed) badRequest("Zgoda na publikację zdjęć jest wymagana.")
    val answers = b.path("opinionAnswers").associateBy { it.path("opinionQuestionId").asInt() }
    // The form's tiles rate 1-10; the site shows ratings out of 6.
    answers[1]?.path("rating")?.asInt()?.takeIf { it in 1..10 } ?: badRequest("Podaj ocenę ogólną (1-10).")
    val text = answers[4]?.path("description")?.asText().orEmpty().takeIf { it.length >= 20 } ?: badRequest("Opis pobytu musi mieć co najmniej 20 znaków.")
    val orderId = b.path("orderId").takeIf { it.isInt }?.asInt()?.also { id -> if (data.orders.none { it.number == id }) badRequest("Nie ma rezerwacji WAK$id.") }
    val ratings = answers.values.mapNotNull { a -> a.path("rating").takeIf { it.isInt }?.asInt() }
    opinions += Opinion(opinions.maxOf { it.id } + 1, h.id, b.path("firstName").asText(), data.travelerTypes.find { it[1] == answers[7]?.path("description")?.asText() }?.get(0) ?: "couple",
        LocalDate.now().toString(), departure.toString(), ratings.average() * 0.6, text, answers[5]?.path("description")?.asText()?.ifBlank { null }, answers[6]?.path("description")?.asText()?.ifBlank { null },
        listOf(2 to "Lokalizacja", 3 to "Jedzenie", 8 to "Stoki", 9 to "Pilot").mapNotNull { (q, n) -> answers[q]?.path("rating")?.takeIf { it.isInt }?.let { n to it.asDouble() * 0.6 } }.toMap(),
        client = orderId != null, photos = files.size())
    orderId?.let { ratedOrders += it }
    submissions += "opinion" to b
    return o()
}

fun StubServer.faqCategories(r: Req): Any = o("data" to data.faq.map { o("description" to it.description, "formSubject" to it.name, "id" to it.id, "imageUrl" to r.img("faq-${it.id}"), "name" to it.name, "url" to it.url) },
    "meta" to o("description" to "Znajdź odpowiedź albo napisz do nas.", "header" to title("Pomoc"), "title" to "W czym możemy pomóc?"))

fun StubServer.faqQuestions(r: Req): Any {
    val cat = data.faq.find { it.url == r.v("url") } ?: notFound("Nie ma kategorii ${r.v("url")}.")
    val questions = cat.questions.map { (id, q, a, important) -> Triple(id as Int, q as String, o("answer" to ft(a as String), "id" to id, "importance" to important, "question" to q)) }
    return o("data" to o("description" to cat.description, "formSubject" to cat.name, "id" to cat.id, "name" to cat.name,
        "subcategories" to listOf(o("name" to "Najczęstsze pytania", "questions" to questions.map { (id, _, q) -> q + o("relatedQuestions" to questions.filter { it.first != id }
            .map { o("id" to it.first, "question" to it.second, "url" to "$WEB/pomoc/${cat.url}/${it.first}") }) })), "url" to cat.url),
        "meta" to o("questionHeader" to "Pytania", "relatedQuestionsLabel" to "Zobacz też", "shareLabel" to "Udostępnij"))
}

fun StubServer.contacts(r: Req): Any = o("data" to data.contacts.map { c -> o("description" to c.description, "id" to c.id, "imageUrl" to r.img("contact-${c.id}"),
    "target" to listOf(link(c.target.substringAfter(':'), c.target)), "title" to c.title, "type" to c.type) }, "meta" to o("header" to title("Kontakt")))

private val FAQ_FIELDS = listOf(Triple("clientFullName", "Imię i nazwisko", true), Triple("email", "E-mail", true), Triple("email-confirmation", "Powtórz e-mail", false),
    Triple("phoneNumber", "Telefon", false), Triple("orderId", "Numer rezerwacji", false), Triple("questionSubject", "Temat", true), Triple("questionContent", "Treść pytania", true),
    Triple("attachments", "Załącznik", false))

fun faqForm(): Any = o(
    "data" to o("agreements" to o("items" to listOf(o("agreementId" to 1, "isRequired" to true, "text" to ft("Zgadzam się na przetwarzanie danych w celu odpowiedzi."))),
        "rodoText" to listOf(o("value" to "Administratorem danych jest organizator."))),
        "fields" to FAQ_FIELDS.map { (name, t, req) -> o("errorMessage" to if (req) "Pole wymagane" else null, "inputDescription" to null, "minLength" to if (name == "questionContent") 10 else 0,
            "name" to name, "placeholderValue" to t, "required" to req, "title" to t, "validationType" to if (name == "email") "Email" else "Input") }),
    "meta" to o("attachmentFileErrors" to o("count" to "Najwyżej 1 plik.", "extension" to "Niedozwolony typ pliku.", "size" to "Plik większy niż 5 MB."), "brand" to "Tallatix",
        "chooseFileButtonLabel" to "Wybierz plik", "dialCode" to lv("PL +48", "+48"), "fileLabel" to "Załącznik", "header" to title("Zadaj pytanie"), "sendLabel" to "Wyślij"))

fun StubServer.postFaqForm(r: Req): Any {
    val b = r.json()
    FAQ_FIELDS.filter { it.third }.forEach { (name, t) -> if (b.path(name).asText("").isBlank()) badRequest("Pole \"$t\" jest wymagane.") }
    if ('@' !in b.path("email").asText()) badRequest("Podaj poprawny adres e-mail.")
    if (b.path("questionContent").asText().length < 10) badRequest("Treść pytania musi mieć co najmniej 10 znaków.")
    checkFiles(b.path("base64Files"))
    submissions += "faq" to b
    return o()
}

fun StubServer.postFeedback(r: Req): Any {
    val b = r.json()
    if (b.path("rating").asInt() !in 1..5) badRequest("Oceń aplikację w skali 1-5.")
    checkFiles(b.path("photos"))
    submissions += "feedback" to b
    return o()
}

fun StubServer.places(r: Req): Any {
    val phrase = norm(r.q("phrase").orEmpty().trim())
    return o("isCached" to false, "problem" to false, "result" to if (phrase.isEmpty()) emptyList() else data.places.filter { norm(it.name).startsWith(phrase) || norm(it.commune).contains(phrase) }
        .map { o("commune" to it.commune, "id" to it.id, "lat" to it.lat, "lng" to it.lng, "name" to it.name, "voivodeship" to it.voivodeship) })
}

private val WEEK = listOf("Poniedziałek" to "Pn", "Wtorek" to "Wt", "Środa" to "Śr", "Czwartek" to "Cz", "Piątek" to "Pt", "Sobota" to "Sb", "Niedziela" to "Nd")
private fun hours(s: Saleroom, day: Int) = s.hours[day - 1].takeIf { it.isNotEmpty() }?.let { o("day" to WEEK[day - 1].first, "dayShort" to WEEK[day - 1].second, "hours" to o("from" to it.substringBefore('-'), "to" to it.substringAfter('-'))) }
private fun open(s: Saleroom, day: Int, hour: Int) = s.hours[day - 1].takeIf { it.isNotEmpty() }?.let { hour >= it.take(2).toInt() && hour < it.substring(6, 8).toInt() } ?: false
private fun slug(s: String) = norm(s).replace(Regex("[^a-z0-9]+"), "-").trim('-')

/** Offices, nearest first when lat/lng are given, filtered by name, with open-now (for day 1-7 and hour) and the next opening. */
fun StubServer.salerooms(r: Req): Any {
    val lat = r.num("lat"); val lng = r.num("lng"); val name = norm(r.q("name").orEmpty()); val now = LocalDateTime.now()
    val day = r.int("day")?.takeIf { it in 1..7 } ?: now.dayOfWeek.value; val hour = r.int("hour")?.takeIf { it in 0..23 } ?: now.hour
    val list = data.salerooms.filter { name.isEmpty() || norm(it.name).contains(name) || norm(it.city).contains(name) }
        .sortedBy { if (lat != null && lng != null) distance(lat, lng, it.lat, it.lng) else it.id.toDouble() }
    return o("isCached" to false, "problem" to false, "result" to list.map { s ->
        val isOpen = open(s, day, hour)
        val next = (0..7).map { (day - 1 + it) % 7 + 1 to it }.firstOrNull { (d, i) -> s.hours[d - 1].isNotEmpty() && (i > 0 || hour < s.hours[d - 1].take(2).toInt()) }?.let { hours(s, it.first) }
        o("address" to s.address, "city" to s.city, "email" to s.email, "id" to s.id, "lat" to s.lat, "lng" to s.lng,
            "local" to (lat != null && lng != null && distance(lat, lng, s.lat, s.lng) < 30000), "nextOpening" to if (isOpen) null else next,
            "openingHours" to (1..7).mapNotNull { hours(s, it) }, "phone" to s.phone, "status" to if (isOpen) "open" else "closed", "urlCity" to slug(s.city), "urlStreetName" to slug(s.address))
    })
}

fun StubServer.saleroomDetails(r: Req): Any {
    val s = data.salerooms.find { it.id == r.vi("id") } ?: notFound("Nie ma biura ${r.v("id")}.")
    val now = LocalDateTime.now()
    return o("details" to o("address" to s.address, "addressAdditionalInfo" to "Wejście od ulicy", "city" to s.city, "email" to s.email, "id" to s.id, "lat" to s.lat, "lng" to s.lng,
        "name" to s.name, "openingHours" to (1..7).mapNotNull { hours(s, it) }, "phone" to s.phone, "status" to if (open(s, now.dayOfWeek.value, now.hour)) "open" else "closed",
        "annotation" to null, "description" to ft("Zapraszamy do biura ${s.name}.")), "employees" to s.employees.map { (f, l, p) -> o("firstName" to f, "lastName" to l, "profession" to p) })
}

fun StubServer.saleroomPhotos(r: Req): Any {
    val s = data.salerooms.find { it.id == r.vi("id") } ?: notFound("Nie ma biura ${r.v("id")}.")
    val sizes = r.list("sizes").ifEmpty { listOf("100x100") }
    return o("isCached" to false, "problem" to false, "result" to (1..s.photos).map { i -> o("creationId" to i, "itemType" to "saleroom", "objectId" to "${s.id}", "order" to i,
        "originalSize" to o("height" to 600, "width" to 800), "photoId" to s.id * 100 + i, "urls" to sizes.associateWith { r.img("saleroom-${s.id}-$i-$it") }) })
}

/** Affiliate script: a new visitor id in the first Set-Cookie (with Max-Age), as the app reads it. */
fun StubServer.affiliateScript(r: Req): Any {
    val id = UUID.randomUUID().toString().replace("-", "").take(16)
    affiliate += mapOf("event" to "visitor", "visitorId" to id)
    return Raw("text/plain; charset=utf-8", "PAPVisitorId=$id".toByteArray(), headers = mapOf("Set-Cookie" to "PAPVisitorId=$id; Max-Age=31536000; Path=/"))
}

fun StubServer.affiliateRecord(r: Req, event: String, required: String): Any {
    if (r.q("visitorId") == null || r.q(required) == null) return Raw("text/plain; charset=utf-8", "missing visitorId or $required".toByteArray(), 400)
    affiliate += mapOf("event" to event) + r.query.toMap()
    return Raw("text/plain; charset=utf-8", "OK $event ${affiliate.count { it["event"] == event }}".toByteArray())
}

/** A small PNG whose colour follows the requested name: a mid-dark tone, on which white text and black icons read. */
fun image(name: String): Any {
    val img = BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB)
    val rgb = 0x404040 + (name.hashCode() and 0x3F3F3F)
    for (x in 0 until 16) for (y in 0 until 16) img.setRGB(x, y, rgb)
    return Raw("image/png", ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray())
}
