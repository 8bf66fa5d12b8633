package com.garlaro.android.arch.domain.errors.mapper

/**
 * Provides predefined UI error message mappers.
 */
interface UIErrorMessageMappingsProvider {
    /**
     * @see ErrorDetailsProvider
     */
    fun configure(errorDetailsProvider: ErrorDetailsProvider)
}
