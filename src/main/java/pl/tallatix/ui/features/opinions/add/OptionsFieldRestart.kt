/*
 * Returns a composable lambda that renders OptionsField for the given options field and offer id.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun OptionsFieldRestart(
    options: AddOpinionFormUI.Field.Options,
    offerId: Int,
): @Composable () -> Unit = { OptionsField(options, offerId) }
