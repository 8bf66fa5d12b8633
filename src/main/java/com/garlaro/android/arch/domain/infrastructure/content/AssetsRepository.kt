package com.garlaro.android.arch.domain.infrastructure.content

/**
 * Gives ability to read files stored in `assets` directory of the application.
 */
interface AssetsRepository
