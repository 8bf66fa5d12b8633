// Stand-in for the app's backend, for local runs and tests: one HTTP server for the REST API (/api/v1/...), the SSO
// sign-in (/sso/authorize, verify-token) and the affiliate host (/scripts/...). Answers are computed from the request
// and data.json; what the app changes is kept in memory. Start: see StubServer.start and main below.
package stubs.server

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Ends a request with this status and the app's error body {"title","message"}. */
class HttpError(val status: Int, val title: String, override val message: String) : RuntimeException(message)

/** A non-JSON answer. */
class Raw(val type: String, val bytes: ByteArray, val status: Int = 200, val headers: Map<String, String> = emptyMap())

class StubServer private constructor(val data: Data, port: Int, private val dir: File) {
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = http.address.port
    /** What the app's server setting takes; the main API then lives under baseUrl + "api/v1/". */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    // In-memory state, open to tests.
    val opinions = data.opinions.toMutableList()
    val favourites = data.sharedLists.mapValuesTo(mutableMapOf()) { it.value.toMutableList() }
    val authCodes = mutableMapOf<String, List<String>>() // code -> challenge, method, customer id
    val tokens = mutableMapOf<String, String>() // token -> customer id
    val pendingOrders = mutableMapOf<String, Pair<Int, String>>() // customer id -> order number, e-mail token
    val ratedOrders = mutableSetOf<Int>()
    val snapshots = mutableMapOf<String, JsonNode>()
    val submissions = mutableListOf<Pair<String, JsonNode>>() // kind -> body
    val affiliate = mutableListOf<Map<String, String>>() // recorded visits, clicks and sales
    var ordersChangedAt = System.currentTimeMillis()
    /** Prints a line per request answered (method, path, status); on with -Dstubs.server.log=true. */
    var logRequests = java.lang.Boolean.getBoolean("stubs.server.log")

    /** One routing table: "METHOD path" (path below /api/v1/, {x} = one segment) to its handler. */
    private val routes: List<Pair<String, (Req) -> Any?>> = listOf(
        "GET wak-logic/main-page/section" to { mainPage(it) },
        "GET wak-logic/search" to { searchForm(it) },
        "GET wak-logic/search/participants" to { participants() },
        "GET wak-logic/search/destinations" to { countries(it) },
        "GET wak-logic/search/destinations/{country}" to { regions(it) },
        "GET wak-logic/search/destinations/{country}/{region}" to { cities(it) },
        "GET wak-logic/search/departures" to { departures() },
        "GET wak-logic/search/filters" to { filters(it) },
        "GET wak-logic/search/autocomplete/{hint}" to { autocomplete(it) },
        "GET wak-logic/search/listing" to { listing(it) },
        "GET wak-logic/offer/lowest-price" to { lowestPrices(it) },
        "GET wak-url/parse-list-url" to { parseListUrl(it) },
        "GET wak-url/parse-offer-url" to { parseOfferUrl(it) },
        "GET wak-url/build-offer-url" to { buildOfferUrl(it) },
        "GET contentboxv2/dictionaries/objects" to { hotelGeo(it) },
        "GET contentboxv2/dictionaries/round-trips" to { roundTripGeo(it) },
        "GET wak-logic/offer/{id}/header" to { header(it, null) },
        "GET wak-logic/offer/{id}/room/{hash}/header" to { header(it, it.v("hash")) },
        "GET wak-logic/offer/check" to { check(it) },
        "GET wak-logic/offer/rooms" to { rooms(it) },
        "GET wak-logic/offer/configurator/filter" to { configuratorFilters(it) },
        "GET wak-logic/offer/configurator/variant" to { variants(it) },
        "GET wak-logic/offer/configurator/product" to { products(it) },
        "GET wak-logic/offer/configurator/product/parking" to { parkingPrice(it) },
        "GET wak-logic/offer/configurator/product/luggage" to { servicePrice(it, data.products.luggage, true) },
        "GET wak-logic/offer/configurator/product/others" to { servicePrice(it, data.products.others, false) },
        "GET wak-logic/offer/payment-schedule" to { paymentSchedule(it) },
        "GET wak-logic/offer/weather" to { weatherYear(it, it.need("countryId").toInt()) },
        "GET wak-logic/offer/ahead-of-trip" to { aheadOfTrip(it) },
        "GET wak-logic/offer/ski" to { ski(it) },
        "GET wak-logic/offer/guide-book" to { guideBook(it) },
        "GET wak-logic/offer/legal-info" to { legalInfo() },
        "GET wak-logic/offer/opinion/basic" to { opinionsBasic(it) },
        "GET wak-logic/offer/opinion/extended" to { opinionsExtended(it) },
        "GET wak-logic/offer/opinion-v2" to { opinionsPage(it) },
        "POST wak-logic/reservation/snapshot" to { snapshot(it) },
        "GET wak-logic/favourites/{clipboard}" to { favouritesList(it) },
        "POST personalizationbox/favourites" to { addFavourite(it, null) },
        "POST personalizationbox/favourites/{clipboard}" to { addFavourite(it, it.v("clipboard")) },
        "GET personalizationbox/favourites/{clipboard}/count" to { o("count" to favourites[it.v("clipboard")].orEmpty().size) },
        "DELETE personalizationbox/favourites/{clipboard}/{item}" to { deleteFavourite(it) },
        "DELETE personalizationbox/favourites/{clipboard}" to { r -> o().also { favourites.remove(r.v("clipboard")) } },
        "POST personalizationbox/favourites/{clipboard}/share" to { shareFavourites(it) },
        "GET wak-logic/customer-panel/login-page" to { loginPage(it) },
        "GET wak-logic/customer-panel/user-data" to { userData(it) },
        "PUT wak-logic/customer-panel/user-data" to { updateUserData(it) },
        "GET wak-logic/customer-panel/close-account-info" to { closeAccountInfo(it) },
        "GET wak-logic/customer-panel/logout" to { r -> customer(r); tokens.remove(r.cookie("authToken")); o() },
        "GET wak-logic/customer-panel/orders/listing" to { ordersListing(it) },
        "GET wak-logic/customer-panel/orders/last-change" to { r -> customer(r); o("ordersLastChangeAt" to ordersChangedAt) },
        "GET wak-logic/customer-panel/orders/add/step-one" to { addOrderStepOne(it) },
        "POST wak-logic/customer-panel/orders/add/step-two" to { addOrderStepTwo(it) },
        "POST wak-logic/customer-panel/orders/add/confirm-by-email" to { confirmByEmail(it) },
        "POST wak-logic/customer-panel/orders/add/step-three" to { addOrderStepThree(it) },
        "DELETE wak-logic/customer-panel/orders/{id}" to { r -> order(r).customerId = null; ordersChangedAt = System.currentTimeMillis(); o() },
        "GET wak-logic/customer-panel/orders/{id}/{part}" to { orderPart(it) },
        "GET wak-logic/customer-panel/orders/{id}/additional-products/{type}" to { orderProductDetails(it) },
        "GET wak-logic/customer-panel/orders/{id}/documents/{file}" to { document(it) },
        "GET wak-logic/payment/url/{id}" to { o("data" to o("paymentUrl" to "${it.base}payment/${order(it).number}")) },
        "GET payment/{id}" to { paymentPage(it) },
        "GET wak-logic/opinion/form" to { opinionForm(it) },
        "POST wak-logic/opinion" to { postOpinion(it) },
        "GET wak-logic/faq/category" to { faqCategories(it) },
        "GET wak-logic/faq/category/{url}/question" to { faqQuestions(it) },
        "GET wak-logic/faq/contact" to { contacts(it) },
        "GET wak-logic/faq/form" to { faqForm() },
        "POST wak-logic/faq/form" to { postFaqForm(it) },
        "POST wak-logic/faq/feedback" to { postFeedback(it) },
        "GET api/v2/geolocation/place" to { places(it) },
        "GET api/v2/saleroom/for-map-by-cords" to { salerooms(it) },
        "GET api/v2/saleroom/get-all-for-map" to { salerooms(it) },
        "GET api/v2/saleroom/for-map" to { salerooms(it) },
        "GET api/v2/saleroom/{id}/images" to { saleroomPhotos(it) },
        "GET wak-logic/saleroom/{id}" to { saleroomDetails(it) },
        "GET sso/authorize" to { authorize(it) },
        "GET customer-app/sso/verify-token" to { verifyToken(it) },
        "GET scripts/7dzgm6zyrqk" to { affiliateScript(it) },
        "GET scripts/click.php" to { affiliateRecord(it, "click", "a_aid") },
        "GET scripts/sale.php" to { affiliateRecord(it, "sale", "OrderID") },
        "GET img/{name}" to { image(it.v("name")) },
        "GET media/{name}" to { r -> File(dir, "media/${r.v("name")}").takeIf { it.isFile }?.let { Raw("video/mp4", it.readBytes()) } ?: notFound("Brak pliku ${r.v("name")}.") },
        "GET docs/{name}" to { Raw("application/pdf", pdf(listOf("Dokument: ${it.v("name")}", "Dokument wzorcowy serwera zastepczego."))) },
    )

    private fun handle(ex: HttpExchange) = try { answer(ex) } finally { ex.close() }

    private fun answer(ex: HttpExchange) {
        val answer: Raw = try {
            // Each segment is decoded alone, so an encoded "/" stays inside its segment; empty ones (trailing or
            // doubled slashes) are dropped, and so is the main API's "api/v1" prefix.
            var segments = ex.requestURI.rawPath.split("/").filter { it.isNotEmpty() }.map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            if (segments.take(2) == listOf("api", "v1")) segments = segments.drop(2)
            val (handler, vars) = route(ex.requestMethod, segments)
                ?: throw HttpError(404, "Nie znaleziono", "Brak zasobu ${ex.requestMethod} /${segments.joinToString("/")}")
            val host = ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
            when (val result = handler(Req(ex, vars, "http://$host/", ex.requestBody.readBytes().toString(Charsets.UTF_8)))) {
                is Raw -> result
                else -> Raw(JSON, mapper.writeValueAsBytes(result))
            }
        } catch (e: HttpError) {
            Raw(JSON, mapper.writeValueAsBytes(o("title" to e.title, "message" to e.message)), e.status)
        } catch (e: Exception) {
            val bad = e is com.fasterxml.jackson.core.JacksonException || e is java.time.DateTimeException || e is NumberFormatException
            Raw(JSON, mapper.writeValueAsBytes(o("title" to "Błąd", "message" to e.toString())), if (bad) 400 else 500)
        }
        answer.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.set("Content-Type", answer.type)
        ex.sendResponseHeaders(answer.status, if (answer.bytes.isEmpty()) -1 else answer.bytes.size.toLong())
        ex.responseBody.write(answer.bytes)
        if (logRequests) println("stubs server: ${ex.requestMethod} ${ex.requestURI.rawPath} ${answer.status}")
    }

    private fun route(method: String, path: List<String>): Pair<(Req) -> Any?, Map<String, String>>? {
        for ((key, handler) in routes) {
            val (m, pattern) = key.split(" ")
            val parts = pattern.split("/")
            if (m != method || parts.size != path.size) continue
            val vars = mutableMapOf<String, String>()
            if (parts.indices.all { i -> parts[i] == path[i] || parts[i].startsWith("{") && vars.put(parts[i].trim('{', '}'), path[i]) == null }) {
                return handler to vars
            }
        }
        return null
    }

    fun stop() = http.stop(0)

    companion object {
        const val JSON = "application/json; charset=utf-8"

        /** Starts the server on 127.0.0.1 (port 0 = any free port) with the data file shipped next to this code. */
        fun start(port: Int = 0, dataFile: File = dataFile()): StubServer =
            StubServer(Data.load(dataFile), port, dataFile.parentFile).also { s -> s.http.createContext("/") { s.handle(it) }; s.http.start() }

        /** stubs/server/data.json, from the working directory or found upward from the compiled classes. */
        private fun dataFile(): File {
            val relative = "stubs/server/data.json"
            System.getProperty("stubs.server.data")?.let { return File(it) }
            var dir: File? = File(StubServer::class.java.protectionDomain.codeSource.location.toURI())
            while (dir != null && !File(dir, relative).exists()) dir = dir.parentFile
            return File(dir ?: File("."), relative)
        }
    }
}

/** One request: path variables, query (repeated and bracketed keys kept), cookies and body. */
class Req(val ex: HttpExchange, val vars: Map<String, String>, val base: String, val body: String) {
    val query: List<Pair<String, String>> = ex.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }.map {
        val kv = it.split("=", limit = 2)
        decode(kv[0]) to decode(kv.getOrElse(1) { "" })
    }
    fun q(k: String) = query.lastOrNull { it.first == k }?.second?.takeIf { it.isNotBlank() }
    fun int(k: String) = q(k)?.toDoubleOrNull()?.toInt()
    fun num(k: String) = q(k)?.toDoubleOrNull()
    fun need(k: String) = q(k) ?: throw HttpError(400, "Niepoprawne zapytanie", "Brak parametru $k.")
    fun v(k: String) = vars.getValue(k)
    fun vi(k: String) = vars.getValue(k).toIntOrNull() ?: throw HttpError(404, "Nie znaleziono", "Niepoprawny identyfikator ${vars[k]}.")
    /** Every value sent under k, k[] or k[i]; values like "[4, 7]" or ["a", "b"] are unpacked. */
    fun list(k: String): List<String> = query.filter { it.first == k || it.first.startsWith("$k[") && it.first.indexOf(']') == it.first.length - 1 }
        .flatMap { (_, v) -> v.trim().removePrefix("[").removeSuffix("]").split(",").map { it.trim().trim('"', '\'').trim() }.filter { it.isNotEmpty() } }
    fun ints(k: String) = list(k).mapNotNull { it.toDoubleOrNull()?.toInt() }
    /** Keys k[i][field] as one map per index, in index order. */
    fun groups(k: String): List<Map<String, String>> {
        val re = Regex(Regex.escape(k) + """\[(\d+)]\[(\w+)]""")
        return query.mapNotNull { (key, v) -> re.matchEntire(key)?.let { Triple(it.groupValues[1].toInt(), it.groupValues[2], v) } }
            .groupBy { it.first }.toSortedMap().values.map { g -> g.associate { it.second to it.third } }
    }
    fun header(k: String): String? = ex.requestHeaders.getFirst(k)?.takeIf { it.isNotBlank() }
    fun cookie(k: String) = ex.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }.map { it.trim().split("=", limit = 2) }
        .firstOrNull { it[0] == k && it.size == 2 }?.get(1)
    fun json(): JsonNode = mapper.readTree(body.ifBlank { "{}" })
    /** The travellers as birth dates (null = adult): participants[i][birthDate|type], else adults/adultCount + kidsAges/childAge. */
    fun party(): List<LocalDate?> {
        val given = groups("participants").filter { it.isNotEmpty() }
        if (given.isNotEmpty()) return given.map { p -> p["birthDate"]?.let(::date) }
        return List(int("adults") ?: int("adultCount") ?: 2) { null } + (list("kidsAges") + list("childAge")).map(::date)
    }
    fun img(name: String) = "${base}img/$name.png"

    private fun decode(s: String) = URLDecoder.decode(s, Charsets.UTF_8)
}

// JSON and text helpers shared by the handlers.
val mapper = jacksonObjectMapper()
fun o(vararg p: Pair<String, Any?>): Map<String, Any?> = linkedMapOf(*p)
fun ft(vararg texts: String) = texts.map { o("value" to it, "attributes" to null) }
fun link(text: String, target: String) = o("value" to text, "attributes" to o("type" to "Link", "target" to target))
fun title(t: String) = o("title" to t)
fun lv(label: Any?, value: Any?) = o("label" to label, "value" to value)
fun pln(value: Number) = o("currency" to "PLN", "value" to value)
val MORE = o("showLessLabel" to "Pokaż mniej", "showMoreLabel" to "Pokaż więcej")
fun zl(v: Number) = "%,d zł".format(Locale.US, Math.round(v.toDouble())).replace(',', ' ')
fun dotted(d: LocalDate): String = d.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
fun date(s: String): LocalDate = when {
    s.matches(Regex("""\d{8}""")) -> LocalDate.parse(s, DateTimeFormatter.BASIC_ISO_DATE)
    s.matches(Regex("""\d{1,2}""")) -> LocalDate.now().minusYears(s.toLong()) // an age instead of a birth date
    s.matches(Regex("""\d{4}-\d{2}""")) -> LocalDate.parse("$s-01") // a month, as the opinion form's date picker gives it
    else -> LocalDate.parse(s.take(10))
}
fun norm(s: String) = Normalizer.normalize(s.lowercase(), Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").replace('ł', 'l')
fun plural(n: Int, one: String, few: String, many: String) = "$n " + when {
    n == 1 -> one
    n % 10 in 2..4 && n % 100 !in 12..14 -> few
    else -> many
}
fun nDays(n: Int) = plural(n, "dzień", "dni", "dni")
fun nOffers(n: Int) = plural(n, "oferta", "oferty", "ofert")
fun badRequest(message: String): Nothing = throw HttpError(400, "Niepoprawne dane", message)
fun notFound(message: String): Nothing = throw HttpError(404, "Nie znaleziono", message)

fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toIntOrNull() ?: 8080).apply { logRequests = true }
    println("Stub server: ${server.baseUrl} (main API ${server.baseUrl}api/v1/, sign-in ${server.baseUrl}sso/authorize)")
    Thread.currentThread().join()
}
