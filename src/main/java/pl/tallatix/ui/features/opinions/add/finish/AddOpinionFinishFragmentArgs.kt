/*
 * Converts the single required "form" navigation argument between an AddOpinionFormUI and a
 * Bundle. toBundle stores it as a Parcelable under the key "form". fromBundle reads it back and
 * throws if the key is missing, the value is null, or the type is neither Parcelable nor
 * Serializable.
 */
package pl.tallatix.ui.features.opinions.add.finish

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI
import java.io.Serializable

data class AddOpinionFinishFragmentArgs(
  val `form`: AddOpinionFormUI
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("form", this.form)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddOpinionFinishFragmentArgs {
      // The class loader is set before reading so the bundle can unparcel the app's own form
      // class.
      bundle.setClassLoader(AddOpinionFinishFragmentArgs::class.java.classLoader)
      val `__form`: AddOpinionFormUI?
      if (bundle.containsKey("form")) {
        if (Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
          `__form` = bundle.get("form") as AddOpinionFormUI?
        } else {
          throw UnsupportedOperationException(AddOpinionFormUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected separately from a missing key, so
        // each case gives its own message.
        if (`__form` == null) {
          throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
      }
      return AddOpinionFinishFragmentArgs(`__form`)
    }
  }
}
