/*
 * Jackson converter that turns an ISO-8601 instant string into epoch milliseconds;
 * "1970-01-01T00:00:01Z" becomes 1000.
 */
package com.garlaro.android.arch.data.network.api.converters

import com.fasterxml.jackson.databind.util.StdConverter
import com.garlaro.android.arch.domain.date.DateUtils
import java.time.Instant
import javax.inject.Singleton

@Singleton
internal class ISO8601ToLongConverter : StdConverter<String, Long>() {
    override fun convert(value: String?): Long? {
        val dateUtils = DateUtils(null)
        return try {
            if (value == null) null else Instant.parse(value).toEpochMilli()
        } catch (e: Exception) {
            dateUtils.logger?.logError("DateUtils", e)
            // Null or unparsable text gives null instead of failing the whole deserialization.
            null
        }
    }
}
