/*
 * Draws the attachment icon at 24 dp in the centre of the enclosing Box. It is an extension on
 * BoxScope because align only exists inside a Box. The image has a null contentDescription, so
 * accessibility services treat it as decorative.
 */
package pl.tallatix.ui.features.opinions.add

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import pl.tallatix.ui.R

@Composable
internal inline fun BoxScope.PhotoBoxContent() = with(this) {
    Image(
        modifier = Modifier
            .align(
                Alignment.Center,
            ).size(24.dp),
        painter = painterResource(R.drawable.ic_attachment),
        contentDescription = null,
    )
}
