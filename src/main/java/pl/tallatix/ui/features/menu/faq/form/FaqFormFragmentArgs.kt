/*
 * Turns the FAQ form's single required navigation argument, a PairListWrapper, into a Bundle and
 * back. toBundle stores it under the key dropDownList, and fromBundle reads that same key back and
 * rejects a value that is missing or null, so both methods must use the same key string.
 */
package pl.tallatix.ui.features.menu.faq.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import pl.tallatix.ui.features.menu.faq.common.PairListWrapper

data class FaqFormFragmentArgs(
    val dropDownList: PairListWrapper,
) : NavArgs {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putParcelable("dropDownList", this.dropDownList)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FaqFormFragmentArgs {
            // Setting this class loader lets the Bundle recreate PairListWrapper when it unparcels
            // its contents.
            bundle.setClassLoader(FaqFormFragmentArgs::class.java.classLoader)
            val __dropDownList : PairListWrapper?
            if (bundle.containsKey("dropDownList")) {
                if (Parcelable::class.java.isAssignableFrom(PairListWrapper::class.java) ||
                        Serializable::class.java.isAssignableFrom(PairListWrapper::class.java)) {
                    __dropDownList = bundle.get("dropDownList") as PairListWrapper?
                } else {
                    throw UnsupportedOperationException(PairListWrapper::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because the dropDownList field cannot be null.
                if (__dropDownList == null) {
                    throw IllegalArgumentException("Argument \"dropDownList\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"dropDownList\" is missing and does not have an android:defaultValue")
            }
            return FaqFormFragmentArgs(__dropDownList)
        }
    }
}
