package pl.tallatix.ui.features.opinions.add

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.e
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

/**
 * Passes the value of it.e().f(), cut to an Int, to touchCount.q on every call.
 */
@Composable
private inline fun RatingPositionListener(rating: AddOpinionFormUI.Field.Rating): (LayoutCoordinates) -> Unit = {
    rating.touchCount.q(
        it
            .e()
            .f()
            .toInt(),
    )
}
