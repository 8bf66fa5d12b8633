/*
 * Carries the required clipboardId navigation argument, writing it into a Bundle under the key
 * "clipboardId" and reading it back from there. fromBundle throws IllegalArgumentException when
 * the key is missing or its value is null, so a built instance always holds a non-null id.
 */
package pl.tallatix.ui.features.favorite.shared

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SharedWishListFragmentArgs(
  public val clipboardId: String,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("clipboardId", this.clipboardId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SharedWishListFragmentArgs {
      bundle.setClassLoader(SharedWishListFragmentArgs::class.java.classLoader)
      val __clipboardId : String?
      if (bundle.containsKey("clipboardId")) {
        __clipboardId = bundle.getString("clipboardId")
        // A key that is present but holds null is rejected here.
        if (__clipboardId == null) {
          throw IllegalArgumentException("Argument \"clipboardId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"clipboardId\" is missing and does not have an android:defaultValue")
      }
      return SharedWishListFragmentArgs(__clipboardId)
    }
  }
}
