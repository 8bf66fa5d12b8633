/*
 * Carries one optional authorization code as navigation arguments, writing it into a Bundle under
 * a fixed key and reading it back.
 */
package pl.tallatix.ui.features.favorite

import android.os.Bundle
import androidx.navigation.NavArgs

data class WishListFragmentArgs(
	val authorizationCode : String?
) : NavArgs {
	fun toBundle(): Bundle {
		val result = Bundle()
		result.putString("authorizationCode", this.authorizationCode)
		return result
	}

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): WishListFragmentArgs {
			bundle.classLoader = WishListFragmentArgs::class.java.classLoader
			val __authorizationCode : String?
			if (bundle.containsKey("authorizationCode")) {
				__authorizationCode = bundle.getString("authorizationCode")
			} else {
				__authorizationCode = null
			}
			return WishListFragmentArgs(__authorizationCode)
		}
	}
}
