package pl.tallatix.ui.navigation

import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.fragment.app.Fragment

/**
 * The system "save as" picker for [fileName]; the chosen place comes back to the fragment as the
 * result of request [REQUEST_CODE].
 */
class ShowSaveAsFilePickerAction(private val fileName: String) : (Fragment) -> Unit {
    @Suppress("DEPRECATION")
    override fun invoke(fragment: Fragment) {
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', ""))
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(mimeType ?: "application/octet-stream")
            .putExtra(Intent.EXTRA_TITLE, fileName)
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 101
    }
}
