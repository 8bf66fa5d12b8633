/*
 * Turns exceptions into ErrorDetails with a title and message for the UI. During construction the
 * provider hands itself to the supplied UIErrorMessageMappingsProvider, which can call
 * registerMapping to fill two maps keyed by the exception class's qualified name.
 * createErrorDetails then looks up the exception's class in those maps, while
 * IncorrectDataException skips the maps and uses its own message and field name.
 */
package com.garlaro.android.arch.domain.errors.mapper

import com.garlaro.android.arch.domain.errors.ErrorDetails
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import javax.inject.Singleton
import kotlin.reflect.KClass

/**
 * Provides information about error for the UI.
 */
@Singleton
class ErrorDetailsProvider(
    uiErrorMessageMappingsProvider: UIErrorMessageMappingsProvider
) {
    private val titleMappers = mutableMapOf<String, ((Exception) -> String)?>()
    private val messageMappers = mutableMapOf<String, ((Exception) -> String)?>()

    init {
        uiErrorMessageMappingsProvider.configure(this)
    }

    fun createErrorDetails(exception: Exception): ErrorDetails {
        val map = when (exception) {
            is IncorrectDataException -> {
                ErrorDetails(
                    cause = exception,
                    title = exception.message.orEmpty(),
                    message = exception.fieldName.orEmpty()
                )
            }
            else -> {
                // Lookup is by exact class name, so a subclass does not inherit its parent's
                // mapping, and an unmapped class yields an empty title and message.
                val localKey = exception::class.qualifiedName


                ErrorDetails(
                    cause = exception,
                    title = titleMappers[localKey]?.invoke(exception) ?: "",
                    message = messageMappers[localKey]?.invoke(exception) ?: "",
                )
            }
        }

        return map
    }

    fun registerMapping(
        exception: KClass<out Exception>,
        titleMapper: ((Exception) -> String)?,
        messageMapper: ((Exception) -> String)?
    ) {
        // A null titleMapper is still stored and replaces an earlier one, whereas a null
        // messageMapper leaves any earlier message mapping in place.
        titleMappers[exception.qualifiedName.toString()] = titleMapper
        if (messageMapper != null) {
            messageMappers[exception.qualifiedName.toString()] = messageMapper
        }
    }
}
