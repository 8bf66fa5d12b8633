package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

/**
 * Stores the top edge in root coordinates, cut to an Int, as the field's position on every call.
 */
@Composable
internal inline fun PhotosPositionListener(photos: AddOpinionFormUI.Field.Photos): (LayoutCoordinates) -> Unit =
    {
        photos.touchCount.intValue = it.positionInRoot().y.toInt()
    }
