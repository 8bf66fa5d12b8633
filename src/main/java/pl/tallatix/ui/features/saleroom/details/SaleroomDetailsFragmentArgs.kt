/*
 * Carries the required integer saleroom id to the details destination. It writes the id into a
 * Bundle under the key "id". It can read the id back from either a Bundle or a SavedStateHandle.
 * Both readers throw IllegalArgumentException when the key is absent.
 */
package pl.tallatix.ui.features.saleroom.details

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SaleroomDetailsFragmentArgs(
    val id: Int,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaleroomDetailsFragmentArgs {
            bundle.setClassLoader(SaleroomDetailsFragmentArgs::class.java.classLoader)
            // The key is checked first because getInt returns 0 for an absent key, and that would
            // look like a real id of 0.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val id = bundle.getInt("id")
            return SaleroomDetailsFragmentArgs(id)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SaleroomDetailsFragmentArgs {
            if (!savedStateHandle.contains("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            // The key can be present with a null value, so that case gets its own error.
            val id = savedStateHandle.get<Int>("id")
                ?: throw IllegalArgumentException("Argument \"id\" of type integer does not support null values")
            return SaleroomDetailsFragmentArgs(id)
        }
    }
}
