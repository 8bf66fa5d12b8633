/*
 * Removes one photo. It deletes its file, drops the path from the list, re-runs validation and
 * clears selectedPhoto.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import java.io.File
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

@Composable
internal inline fun PhotoDeleteAction(
    path: String,
    photos: AddOpinionFormUI.Field.Photos,
): () -> Unit = {
    File(path).delete()
    photos.photos.remove(path)
    photos.validator?.invoke()
    photos.selectedPhoto.value = null
}
