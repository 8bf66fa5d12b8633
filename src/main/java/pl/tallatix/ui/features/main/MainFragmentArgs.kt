/*
 * Moves the optional authorizationCode navigation argument to and from a Bundle under one key; a
 * missing key reads back as null.
 */
package pl.tallatix.ui.features.main

import android.os.Bundle
import androidx.navigation.NavArgs

data class MainFragmentArgs(
  val authorizationCode: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("authorizationCode", this.authorizationCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MainFragmentArgs {
      bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
      // Both an absent key and a key stored with a null value end up as a null authorizationCode.
      val result = MainFragmentArgs(
          if (bundle.containsKey("authorizationCode"))
          bundle.getString("authorizationCode")
      else null
          )
      return result
    }
  }
}
