/*
 * Carries the login destination's navigation arguments and rebuilds them from a Bundle or a
 * SavedStateHandle. The arguments are a required bottom navigation index and an optional
 * authorization code. toBundle writes both keys, and the two readers look for the same key names.
 * Both readers throw IllegalArgumentException when the index is missing, and both fall back to
 * null when the code is absent.
 */
package pl.tallatix.ui.features.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val bottomNavIndex: Int,
    val authorizationCode: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("bottomNavIndex", this.bottomNavIndex)
        result.putString("authorizationCode", this.authorizationCode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel its values with
            // this class's loader.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __bottomNavIndex : Int
            if (bundle.containsKey("bottomNavIndex")) {
                __bottomNavIndex = bundle.getInt("bottomNavIndex")
            } else {
                throw IllegalArgumentException("Required argument \"bottomNavIndex\" is missing and does not have an android:defaultValue")
            }
            val __authorizationCode : String?
            if (bundle.containsKey("authorizationCode")) {
                __authorizationCode = bundle.getString("authorizationCode")
            } else {
                // An absent key and a stored null value both give a null authorization code.
                __authorizationCode = null
            }
            return LoginFragmentArgs(__bottomNavIndex, __authorizationCode)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __bottomNavIndex : Int?
            if (savedStateHandle.contains("bottomNavIndex")) {
                __bottomNavIndex = savedStateHandle["bottomNavIndex"]
                // A key that is present with a null value is rejected here because the Int field
                // cannot hold null. The Bundle path has no such check, since getInt yields a
                // primitive.
                if (__bottomNavIndex == null) {
                    throw IllegalArgumentException("Argument \"bottomNavIndex\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bottomNavIndex\" is missing and does not have an android:defaultValue")
            }
            val __authorizationCode : String?
            if (savedStateHandle.contains("authorizationCode")) {
                __authorizationCode = savedStateHandle["authorizationCode"]
            } else {
                __authorizationCode = null
            }
            return LoginFragmentArgs(__bottomNavIndex, __authorizationCode)
        }
    }
}
