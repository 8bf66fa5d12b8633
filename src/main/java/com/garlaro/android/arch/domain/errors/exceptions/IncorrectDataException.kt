/*
 * AppException naming a field; ErrorDetailsProvider shows message as title and fieldName as
 * message.
 */
package com.garlaro.android.arch.domain.errors.exceptions

class IncorrectDataException(
        val fieldName: String?,
        override val message: String?
) : AppException()
