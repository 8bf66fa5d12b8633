/*
 * Opens a picker for any image from the given fragment with ACTION_GET_CONTENT and request code 0;
 * when no app can handle it, nothing happens.
 */
package pl.tallatix.ui.navigation

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment

class ChoosePhotoFromGallery : (Fragment) -> Unit {

    @Suppress("DEPRECATION")
    override fun invoke(fragment: Fragment) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        try {
            fragment.startActivityForResult(intent, 0)
        } catch (ex: ActivityNotFoundException) { }
    }
}
