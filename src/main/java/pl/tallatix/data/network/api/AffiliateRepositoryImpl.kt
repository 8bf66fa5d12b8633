/*
 * Sends affiliate tracking events (app opens and sales) through AffiliateService, each tagged with
 * a visitor id. The id is kept in encrypted shared preferences with an expiry date. getVisitorId
 * returns the stored id until that date passes, and otherwise fetches the affiliate script and
 * reads the id and Max-Age from its first set-cookie header. The same preferences file holds the
 * UTM source and medium, which registerSale joins into its data field and clearAffiliateData
 * removes. Both tracking calls resolve the visitor id first, so a failed lookup stops the event
 * from being sent.
 */
package pl.tallatix.data.network.api

import androidx.core.content.edit
import com.garlaro.android.arch.data.local.EncryptedStorageProvider
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter.ISO_DATE
import java.time.temporal.ChronoUnit
import javax.inject.Singleton
import pl.tallatix.data.network.api.service.AffiliateService
import pl.tallatix.domain.repositories.AffiliateRepository

@Singleton
internal class AffiliateRepositoryImpl(
  private val affiliateService: AffiliateService,
  private val prefsProvider: EncryptedStorageProvider,
) : AffiliateRepository {

  override suspend fun registerAppOpen(
    utmSource: String,
    utmMedium: String,
    utmCampaign: String,
    utmContent: String,
    utmTerm: String,
    trackingCookie: String,
  ) {
    affiliateService.trackClick(
      getVisitorId(),
      utmSource,
      utmMedium,
      utmCampaign,
      utmContent,
      utmTerm,
      trackingCookie
    )
  }

  override fun clearAffiliateData() {
    // Putting null removes the key; the visitor id and its expiry stay stored.
    prefsProvider.createEncryptedSharedPreferences(AFFILIATE_PREFS_FILE).edit {
      putString(UTM_SOURCE_KEY, null)
      putString(UTM_MEDIUM_KEY, null)
    }
  }

  /**
   * @param validatedStatus sent as Y or N
   * @param saleTotal       cart value; the commission is 1% of it and is sent only for validated sales
   * @param saleTotalCurrencyCode currency code of the campaign
   */
  private suspend fun registerSale(
    orderId: String,
    productId: String,
    call: String,
    productCode: String,
    validatedStatus: Boolean,
    saleTotal: Float,
    saleTotalCurrencyCode: Int,
  ) {
    val status = if (validatedStatus) "Y" else "N"
    // The Float is widened by the Double factor, so a validated 200f sale sends "2.0"; unvalidated
    // sales send no commission.
    val commissionTotal = if (validatedStatus) (saleTotal * 0.01).toString() else null
    val saleTotal = saleTotal.toString()
    val details = "$call|$productCode"
    val prefs = prefsProvider.createEncryptedSharedPreferences(AFFILIATE_PREFS_FILE)
    val source = prefs.getString(UTM_SOURCE_KEY, "").orEmpty()
    val medium = prefs.getString(UTM_MEDIUM_KEY, "").orEmpty()
    // Missing values become empty strings, so source "fb" and medium "cpc" give "fb/cpc", and
    // neither gives "/".
    val data = listOf(source, medium).joinToString("/")
    // Only CURRENCY_PL_CODE maps to a value sent to the service; every other code sends null.
    val saleTotalCurrencyCode =
      if (saleTotalCurrencyCode == CURRENCY_PL_CODE) CURRENCY_EU_CODE.toString() else null
    affiliateService.trackSale(
      getVisitorId(),
      orderId,
      productId,
      status,
      commissionTotal,
      saleTotal,
      details,
      data,
      saleTotalCurrencyCode,
      "default1",
      "Rezerwacja",
    )
  }

  // Returns the cached visitor id while it is valid, otherwise reads it from the affiliate script's cookies.
  private suspend fun getVisitorId(): String {
    val prefs = prefsProvider.createEncryptedSharedPreferences(AFFILIATE_PREFS_FILE)
    // With no stored expiry, the default is yesterday, which forces a fetch on first use.
    val validTo = LocalDate.parse(
      prefs.getString(VALID_TO_KEY, LocalDate.now().minusDays(1).format(ISO_DATE)),
      ISO_DATE
    )
    // isAfter is strict, so on the expiry day itself the id is fetched again.
    if (validTo.isAfter(LocalDate.now())) {
      return prefs.getString(VISITOR_ID_KEY, "") ?: ""
    } else {
      val response = affiliateService.getAffiliateScript()
      // Only the first set-cookie value is read; if it is absent, indexing throws, and first below
      // throws when no segment matches.
      val header = response.headers().values("set-cookie")[0]
      val cookies = header.split(";")
      val visitorIdCookie = cookies.first { it.contains("PAPVisitorId=") }
      val visitorId = visitorIdCookie.replace("PAPVisitorId=", "")
      val time = LocalDateTime.now()
      val maxAge = cookies.first { it.contains("Max-Age=") }
      // A non-numeric Max-Age adds 0 seconds, so the expiry is today and the next call fetches
      // again; Max-Age=86400 stores tomorrow's date.
      val validUntil =
        time.plus(maxAge.replace("Max-Age=", "").trim().toLongOrNull() ?: 0L, ChronoUnit.SECONDS)
          .format(ISO_DATE)
      prefs.edit {
        putString(VISITOR_ID_KEY, visitorId)
        putString(VALID_TO_KEY, validUntil)
      }
      return visitorId
    }
  }

  companion object {
    private const val AFFILIATE_PREFS_FILE = "affiliate_prefs"
    private const val UTM_SOURCE_KEY = "utm_source"
    private const val UTM_MEDIUM_KEY = "utm_medium"
    private const val VALID_TO_KEY = "valid_to"
    private const val VISITOR_ID_KEY = "visitor_id"

    private const val CURRENCY_PL_CODE = 11484
    private const val CURRENCY_EU_CODE = 22222222
  }
}
