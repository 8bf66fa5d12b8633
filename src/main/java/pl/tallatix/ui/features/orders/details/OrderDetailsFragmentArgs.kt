package pl.tallatix.ui.features.orders.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OrderDetailsFragmentArgs(
    val orderId: String,
    val toDocuments: Boolean,
) : NavArgs {
    /**
     * Always writes both keys, so a bundle from this method passes fromBundle's checks.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("orderId", this.orderId)
        result.putBoolean("toDocuments", this.toDocuments)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailsFragmentArgs {
            // Sets this class's class loader before any value is read from the bundle.
            bundle.classLoader = OrderDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null still fails here.
            val orderId = bundle.getString("orderId")
                ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("toDocuments")) {
                throw IllegalArgumentException("Required argument \"toDocuments\" is missing and does not have an android:defaultValue")
            }
            // The presence check has already run, so getBoolean's default of false is returned
            // only when the stored value is not a boolean.
            return OrderDetailsFragmentArgs(orderId, bundle.getBoolean("toDocuments"))
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OrderDetailsFragmentArgs {
            // Reads the same keys from the saved state, which is how a view model gets the
            // arguments.
            if (!savedStateHandle.contains("orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            }
            val orderId = savedStateHandle.get<String>("orderId")
                ?: throw IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value")
            if (!savedStateHandle.contains("toDocuments")) {
                throw IllegalArgumentException("Required argument \"toDocuments\" is missing and does not have an android:defaultValue")
            }
            val toDocuments = savedStateHandle.get<Boolean>("toDocuments")
                ?: throw IllegalArgumentException("Argument \"toDocuments\" of type boolean does not support null values")
            return OrderDetailsFragmentArgs(orderId, toDocuments)
        }
    }
}
