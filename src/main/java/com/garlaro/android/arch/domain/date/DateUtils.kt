/*
 * Singleton that holds an optional logger and an empty companion object.
 */
package com.garlaro.android.arch.domain.date

import com.garlaro.android.arch.domain.log.Logger
import javax.inject.Singleton

@Singleton
class DateUtils(
    val logger: Logger?
) {
    companion object
}
