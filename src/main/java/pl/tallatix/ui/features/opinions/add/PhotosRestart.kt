/*
 * Returns a composable lambda that renders PhotosField with the form model, offer id and the add
 * and remove callbacks.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun PhotosRestart(
    photos: AddOpinionFormUI.Field.Photos,
    ui: AddOpinionFormUI,
    offerId: Int,
    noinline onAddPhoto: () -> Unit,
    noinline onRemovePhoto: () -> Unit,
): @Composable () -> Unit = {
    PhotosField(
        photos,
        ui,
        offerId,
        onAddPhoto,
        onRemovePhoto,
    )
}
