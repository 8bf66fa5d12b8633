/*
 * Checks the app's resources under Robolectric with the Polish qualifier. It covers formatted
 * strings and plurals with the arguments their callers pass, and the month and weekday arrays. It
 * checks that ids the code uses as raw numbers still resolve and keep their values. It reads the
 * main navigation graph and the remote config defaults XML with a pull parser.
 */
package pl.tallatix

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.app.Application
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.drawable.VectorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

// WAKApplication is not compiled yet; the Polish qualifier selects the Polish plural rules.
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class, qualifiers = "pl")
class ResourcesTest {
    /**
     * With the Config above, this is a plain Application that carries the app's resources.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val res = context.resources

    @Test
    fun textResourcesTakeTheArgumentsTheirCallersPass() {
        assertEquals("Dorośli: 2, dzieci: 1", context.getString(R.string.offer_listing_travelers_adults_kids, 2, 1))
        assertTrue(context.getString(R.string.auth_url, "abc", "select_account").contains("code_challenge=abc&prompt=select_account"))
        // In getQuantityString, the first number picks the plural form and the second fills the
        // placeholder. Here 1 selects the singular form.
        assertEquals("1 dorosły", res.getQuantityString(R.plurals.participants_adults, 1, 1))
        assertEquals("3 dzieci", res.getQuantityString(R.plurals.size_of_children, 3, 3))
        // Index 11 needs at least twelve entries, or the array access throws.
        assertEquals(listOf("Styczeń", "Grudzień"), res.getStringArray(R.array.months).let { listOf(it.first(), it[11]) })
        assertEquals("Pn", res.getStringArray(R.array.week_days).first())
    }

    @Test
    fun idsTheCodeUsesAsNumbersKeepTheirValues() {
        // Sentry DSN is empty so Sentry stays off; the affiliate base URL must end in "/" for Retrofit.
        assertEquals("", context.getString(2131952135))
        assertTrue(context.getString(2131951616).endsWith("/"))
        // Pins the generated constant to the literal, so code that uses the number directly still
        // reaches this drawable.
        assertEquals(R.drawable.ic_close_modal, 2131231103)
        val close = context.getDrawable(2131231103) as VectorDrawable
        // Intrinsic width is in pixels, so 24 dp at density 2.0 would give 48.
        assertEquals((24 * res.displayMetrics.density).toInt(), close.intrinsicWidth)
        // getFont throws if the font is missing, so the check fails before reaching assertNotNull.
        assertNotNull(res.getFont(R.font.museo_sans_900))
    }

    @Test
    fun navGraphStartsAtMainAndPopToMainLeadsThere() {
        val parser = res.getXml(R.navigation.nav_graph_main)
        val destinations = mutableMapOf<Int, Int>()
        // Stays 0 when no navigation tag carries startDestination, because the attribute reader
        // defaults to 0.
        var start = 0
        // Only start tags are handled. A nested navigation tag overwrites start, so the last one
        // read wins. A repeated action id keeps its last destination.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "navigation" -> start = parser.appAttr("startDestination")
                "action" -> destinations[parser.getAttributeResourceValue(ANDROID, "id", 0)] = parser.appAttr("destination")
            }
        }
        assertEquals(R.id.mainFragment, start)
        // MainNavigationDispatcher.popToMain navigates to 2131361815.
        assertEquals(R.id.mainFragment, destinations[2131361815])
        // The action's app:destination must point at the login screen.
        assertEquals(R.id.loginFragment, destinations[R.id.action_from_orders_fragment_to_login_fragment])
    }

    @Test
    fun remoteConfigDefaultsNeitherForceAnUpdateNorNameAFixedServer() {
        // Each value is stored under the most recent key tag. nextText reads the element's text
        // and moves past it.
        val parser = res.getXml(2132148231)
        val defaults = mutableMapOf<String, String>()
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "key" -> key = parser.nextText()
                "value" -> defaults[key] = parser.nextText()
            }
        }
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        // getValue throws if the key is absent, and toLong throws if the value is not a whole
        // number. Either way the test fails.
        assertTrue(defaults.getValue("min_version_code").toLong() <= versionCode)
        assertEquals("false", defaults["force_update_enabled"])
        // The server list default must include the local address.
        assertTrue(defaults.getValue("server_list").contains("http://127.0.0.1:8080/"))
    }

    /**
     * Reads an attribute in the res-auto namespace as a resource id, or 0 if it is absent.
     */
    private fun XmlResourceParser.appAttr(name: String) = getAttributeResourceValue(APP, name, 0)

    /**
     * The two XML namespaces used by the navigation file's attributes.
     */
    private companion object {
        const val ANDROID = "http://schemas.android.com/apk/res/android"
        const val APP = "http://schemas.android.com/apk/res-auto"
    }
}
