/*
 * Supplies a fresh map camera state every time it is invoked.
 */
package pl.tallatix.ui.features.saleroom

import com.google.maps.android.compose.CameraPositionState

internal class CameraPositionStateFactory : () -> CameraPositionState {
    override fun invoke(): CameraPositionState {
        return CameraPositionState()
    }
}
