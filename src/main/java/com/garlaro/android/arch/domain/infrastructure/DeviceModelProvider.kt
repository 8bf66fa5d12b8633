/*
 * Marker interface with no members; the annotation silences empty-class warnings.
 */
package com.garlaro.android.arch.domain.infrastructure

@Suppress("EmptyClassBlock", "EmptyClass")
interface DeviceModelProvider
