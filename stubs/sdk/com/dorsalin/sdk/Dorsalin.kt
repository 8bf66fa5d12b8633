// Stand-in for the marketing SDK com.dorsalin.sdk, which no registry serves. It does plain local work:
// it keeps what the app hands it in memory (readable by tests) and writes one log line per call; it sends nothing.
package com.dorsalin.sdk

import android.content.Context
import android.util.Log
import com.dorsalin.sdk.models.CustomerIds
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.dorsalin.sdk.models.PropertiesList
import java.util.concurrent.CopyOnWriteArrayList

object Dorsalin {
    private const val TAG = "Dorsalin"

    /** One call the app made; only the fields of that call are set. */
    data class Call(
        val method: String,
        val eventType: String? = null,
        val properties: Map<String, Any>? = null,
        val customerIds: Map<String, String?>? = null,
        val token: String? = null,
    )

    /** Every call since the start (or since a test cleared it), oldest first. */
    val recorded: MutableList<Call> = CopyOnWriteArrayList()

    var configuration: DorsalinConfiguration? = null
        private set
    val isInitialized: Boolean get() = configuration != null

    /** The identified customer; null until identifyCustomer and again after anonymize. */
    var customerIds: Map<String, String?>? = null
        private set
    var pushToken: String? = null
        private set

    fun init(context: Context, configuration: DorsalinConfiguration) {
        this.configuration = configuration
        record(Call("init"), "init ${configuration.baseURL} project=${configuration.projectToken}")
    }

    fun trackEvent(properties: PropertiesList, eventType: String) {
        record(Call("trackEvent", eventType = eventType, properties = HashMap(properties.properties)), "trackEvent $eventType ${properties.properties}")
    }

    fun identifyCustomer(customerIds: CustomerIds, properties: PropertiesList) {
        this.customerIds = HashMap(customerIds.customerIds)
        record(
            Call("identifyCustomer", properties = HashMap(properties.properties), customerIds = this.customerIds),
            "identifyCustomer ${customerIds.customerIds} ${properties.properties}"
        )
    }

    fun anonymize() {
        customerIds = null
        record(Call("anonymize"), "anonymize")
    }

    fun trackPushToken(token: String) {
        pushToken = token
        record(Call("trackPushToken", token = token), "trackPushToken $token")
    }

    fun handleNewToken(context: Context, token: String) {
        pushToken = token
        record(Call("handleNewToken", token = token), "handleNewToken $token")
    }

    private fun record(call: Call, line: String) {
        recorded += call
        Log.i(TAG, line)
    }
}
