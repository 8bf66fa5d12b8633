/*
 * Carries the add-opinion form into the third step as a navigation argument under the key "form",
 * the same key that navigateNext in the second step fills. toBundle stores the form as a
 * Parcelable, and fromBundle restores it. fromBundle throws when the key is missing, when the
 * value is null, or when the form type is neither Parcelable nor Serializable.
 */
package pl.tallatix.ui.features.opinions.add.step.third

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import kotlin.jvm.JvmStatic
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI

public data class AddOpinionStepThirdFragmentArgs(
  public val form: AddOpinionFormUI,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("form", this.form)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AddOpinionStepThirdFragmentArgs {
      bundle.setClassLoader(AddOpinionStepThirdFragmentArgs::class.java.classLoader)
      val __form : AddOpinionFormUI?
      if (bundle.containsKey("form")) {
        if (Parcelable::class.java.isAssignableFrom(AddOpinionFormUI::class.java) ||
            Serializable::class.java.isAssignableFrom(AddOpinionFormUI::class.java)) {
          // bundle.get returns the stored object whether it was put as a Parcelable or as a
          // Serializable, so the cast works with either way of storing it.
          __form = bundle.get("form") as AddOpinionFormUI?
        } else {
          throw UnsupportedOperationException(AddOpinionFormUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__form == null) {
          throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
      }
      return AddOpinionStepThirdFragmentArgs(__form)
    }
  }
}
