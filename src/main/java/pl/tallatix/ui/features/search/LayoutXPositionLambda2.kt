/*
 * Does the same as layoutXPositionLambda: each call writes positionInRoot().x, cut to an Int, into
 * xOffsetState and replaces the previous value.
 */
package pl.tallatix.ui.features.search

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

fun layoutXPositionLambda2(xOffsetState: MutableIntState) =
    { coordinates: LayoutCoordinates -> xOffsetState.intValue = coordinates.positionInRoot().x.toInt() }
