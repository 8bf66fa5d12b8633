/*
 * Top-level composable lambdas that supply the offer listing screen's image placeholders, its
 * loading skeleton and the certified badge icon. Both picture placeholder values have the same
 * body and draw PicPlaceholder.
 */
package pl.tallatix.ui.features.offer.listing

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import pl.tallatix.R
import pl.tallatix.ui.utils.PicPlaceholder
import pl.tallatix.ui.utils.SkeletonPlaceholder

public val picPlaceholderContent: @Composable () -> Unit = {
    PicPlaceholder()
}

public val otherPicPlaceholderContent: @Composable () -> Unit = {
    PicPlaceholder()
}

/**
 * fillMaxSize comes before aspectRatio, so the skeleton keeps a 1.5 width-to-height ratio inside
 * the space it is given. For example, 300 wide gives 200 tall.
 */
public val skeletonPlaceholderContent: @Composable () -> Unit = {
    SkeletonPlaceholder(
        modifier = Modifier
            .fillMaxSize()
            .aspectRatio(1.5f)
    )
}

/**
 * A null content description marks the badge as decorative, so accessibility services skip it.
 */
public val certifiedIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.offer_basic_certified),
        contentDescription = null
    )
}
