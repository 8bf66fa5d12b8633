/*
 * Returns a composable lambda that renders Photo for one path of the photos field.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun PhotoRestart(
    path: String,
    photos: AddOpinionFormUI.Field.Photos,
    ui: AddOpinionFormUI,
): @Composable () -> Unit = { Photo(path, photos, ui) }
