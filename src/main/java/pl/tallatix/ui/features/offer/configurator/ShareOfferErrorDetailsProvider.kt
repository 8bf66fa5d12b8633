/*
 * Exposes the view model's error details provider as a function, and each call reads the property
 * again through the bound reference.
 */
package pl.tallatix.ui.features.offer.configurator

import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider

internal class ShareOfferErrorDetailsProvider(
    private val model: OfferConfiguratorViewModel
) : () -> ErrorDetailsProvider by model::errorDetailsProvider
