/*
 * Singleton implementation of AssetsRepository that declares no members of its own.
 */
package com.garlaro.android.arch.app.device.content

import com.garlaro.android.arch.domain.infrastructure.content.AssetsRepository

import javax.inject.Singleton

@Singleton
class AssetsRepositoryImpl : AssetsRepository
