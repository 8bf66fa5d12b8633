/*
 * Shared singleton ImagePlaceholderConfig that keeps the base class's no-argument defaults
 * unchanged.
 */
package com.garlaro.android.arch.ui.widgets

object DefaultImagePlaceholderConfig: ImagePlaceholderConfig()
