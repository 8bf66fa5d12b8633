/*
 * Jackson converter that writes epoch milliseconds as a UTC ISO-8601 string, and keeps null as
 * null.
 */
package com.garlaro.android.arch.data.network.api.converters

import com.fasterxml.jackson.databind.util.StdConverter
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Singleton

@Singleton
internal class LongToISO8601Converter : StdConverter<Long, String>() {
    override fun convert(value: Long?): String? {
        return ZoneId.of("UTC")
            .let { utcZoneId ->
                if (value == null) {
                    null
                } else {
                    val instant = Instant.ofEpochMilli(value)
                    val utcDateTime = ZonedDateTime.ofInstant(instant, utcZoneId)
                    // The pattern has no fraction field, so milliseconds are dropped: 1500 becomes
                    // "1970-01-01T00:00:01Z". The literal Z holds because the zone is always UTC.
                    utcDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                }
            }
    }
}
