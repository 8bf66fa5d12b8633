/*
 * Holds the single navigation argument of the map screen, a MapDataUI, under the key "map".
 * toBundle writes it as a Parcelable. fromBundle (used by MapFragment) and fromSavedStateHandle
 * (used by MapViewModel) read it back. Both readers throw IllegalArgumentException when the key is
 * absent or holds null, and UnsupportedOperationException when the type is neither Parcelable nor
 * Serializable. Writer and readers must agree on the key string.
 */
package pl.tallatix.ui.features.map

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.tallatix.ui.features.map.model.MapDataUI

data class MapFragmentArgs(
    val map: MapDataUI
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // putParcelable only compiles for Parcelable types, so MapDataUI implements Parcelable and
        // the readers' type check passes.
        result.putParcelable("map", this.map)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The bundle needs the app's class loader to unparcel MapDataUI when it was restored
            // from saved state.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            val __map : MapDataUI?
            if (bundle.containsKey("map")) {
                if (Parcelable::class.java.isAssignableFrom(MapDataUI::class.java) || Serializable::class.java.isAssignableFrom(MapDataUI::class.java)) {
                    __map = bundle.get("map") as MapDataUI?
                } else {
                    throw UnsupportedOperationException(MapDataUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key present with a null value is rejected just like a missing key, which keeps
                // `map` non-null in the constructor.
                if (__map == null) {
                    throw IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"map\" is missing and does not have an android:defaultValue")
            }
            return MapFragmentArgs(__map)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MapFragmentArgs {
            val __map : MapDataUI?
            if (savedStateHandle.contains("map")) {
                if (Parcelable::class.java.isAssignableFrom(MapDataUI::class.java) || Serializable::class.java.isAssignableFrom(MapDataUI::class.java)) {
                    // The SavedStateHandle given to a ViewModel holds the fragment's arguments, so
                    // it is read with the same key.
                    __map = savedStateHandle.get<MapDataUI?>("map")
                } else {
                    throw UnsupportedOperationException(MapDataUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__map == null) {
                    throw IllegalArgumentException("Argument \"map\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"map\" is missing and does not have an android:defaultValue")
            }
            return MapFragmentArgs(__map)
        }
    }
}
