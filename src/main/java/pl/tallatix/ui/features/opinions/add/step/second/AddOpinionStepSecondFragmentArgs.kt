/*
 * Carries the add-opinion form into the second step as a navigation argument under the key
 * "opinionAddForm". toBundle writes it as a Parcelable, and fromBundle reads it back. fromBundle
 * throws when the key is absent, when the stored value is null, or when the form type is neither
 * Parcelable nor Serializable.
 */
package pl.tallatix.ui.features.opinions.add.step.second

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

public data class AddOpinionStepSecondFragmentArgs(
  public val opinionAddForm: AddOpinionFormUI,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("opinionAddForm", this.opinionAddForm)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddOpinionStepSecondFragmentArgs {
      // The class loader is set first so the bundle can unparcel the form class, which is defined
      // in this app.
      bundle.setClassLoader(AddOpinionStepSecondFragmentArgs::class.java.classLoader)
      val __opinionAddForm : AddOpinionFormUI?
      if (bundle.containsKey("opinionAddForm")) {
        if (Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
          __opinionAddForm = bundle.get("opinionAddForm") as AddOpinionFormUI?
        } else {
          throw UnsupportedOperationException(AddOpinionFormUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is still rejected, because the argument is
        // non-null.
        if (__opinionAddForm == null) {
          throw IllegalArgumentException("Argument \"opinionAddForm\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"opinionAddForm\" is missing and does not have an android:defaultValue")
      }
      return AddOpinionStepSecondFragmentArgs(__opinionAddForm)
    }
  }
}
