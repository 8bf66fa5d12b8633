/*
 * Exercises the first step of adding an opinion against the customer panel's stub backend, handing
 * it photos the way the system picker does. PickedPhotos is a content provider registered under
 * its authority in each test's init. photo writes a file to the cache directory and records it in
 * the provider's static map so name and size queries can find it. It also registers an input
 * stream for the same URI on the shadow content resolver so the bytes can be read. firstStep
 * builds the view model and blocks until its form has either loaded or failed.
 */
package pl.tallatix.ui.features.opinions

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.tallatix.domain.features.opinion.add.GetAddOpinionFormUseCase
import pl.tallatix.domain.features.opinion.image.check.CheckImagesForOpinionUseCase
import pl.tallatix.ui.features.opinions.add.model.AddOpinionFormUI.Field
import pl.tallatix.ui.features.opinions.add.step.first.AddOpinionStepFirstViewModel
import pl.tallatix.ui.features.opinions.add.step.first.onFilesPicked
import pl.tallatix.ui.features.orders.PanelFixture
import pl.tallatix.testing.awaitUntil

/** The system photo picker's provider: names and sizes of the picked photos. */
class PickedPhotos : ContentProvider() {
    override fun onCreate() = true
    /**
     * Any URI not recorded in files gives null. A recorded one gives a single row with the file's
     * name and length, whatever projection or selection is asked for.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        files[uri.toString()]?.let { MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(it.name, it.length())) } }
    /**
     * Every URI reports image/jpeg, including notes.txt.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Writes change nothing: insert returns null, and delete and update report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "picked.photos"
        /**
         * The map is static, so it outlives each provider instance and each test. Entries are
         * keyed by the URI's string form and are never removed.
         */
        val files = mutableMapOf<String, File>()
    }
}

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OpinionJobsTest {
    /**
     * Each test instance gets its own PanelFixture, which stop shuts after the test.
     */
    private val panel = PanelFixture()

    init {
        // Registering here makes the authority resolve before any test picks a photo.
        Robolectric.setupContentProvider(PickedPhotos::class.java, PickedPhotos.AUTHORITY)
    }

    @After
    fun stop() = panel.stop()

    /**
     * The form's wait ends on either Success or Error, so a test has to check which one it got.
     */
    private fun firstStep() = AddOpinionStepFirstViewModel(
        GetAddOpinionFormUseCase(panel.stack.opinion), CheckImagesForOpinionUseCase(panel.stack.opinion),
        SavedStateHandle(mapOf("objectId" to 501, "tourDate" to "2026-06", "offerType" to "summer-trip", "countryId" to 1)),
        panel.navigation, panel.errors, panel.analytics,
    ).also { model -> awaitUntil { model.formStateFlow.value.let { it is com.garlaro.android.arch.ui.OperationState.Success || it is com.garlaro.android.arch.ui.OperationState.Error } } }

    /** A picked photo of [size] bytes, as the system picker hands it over (a content URI). */
    private fun photo(name: String, size: Int): Uri {
        // The file is filled with a repeating byte pattern, exactly size bytes long.
        val file = File(panel.stack.context.cacheDir, name).apply { writeBytes(ByteArray(size) { (it % 251).toByte() }) }
        val uri = Uri.parse("content://${PickedPhotos.AUTHORITY}/$name")
        PickedPhotos.files[uri.toString()] = file
        // The provider has no openFile, so reading the photo's bytes goes through this supplier,
        // which opens a fresh stream from the file each time.
        shadowOf(panel.stack.context.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        return uri
    }

    @Test
    fun picturesAreCheckedForTypeAndSizeBeforeTheyJoinTheForm() {
        val first = firstStep()
        val form = first.formStateFlow.value.successValue!!
        // single throws unless the first group of fields holds exactly one Field.Photos.
        val photos = form.fields[0].filterIsInstance<Field.Photos>().single()

        // A .txt file is refused. The refusal shows up as the invalid-extension message in
        // selectedPhoto.
        first.onFilesPicked(listOf(photo("notes.txt", 100)), panel.stack.context.contentResolver)
        awaitUntil { photos.selectedPhoto.value != null }
        assertEquals(form.photoErrors.invalidFileExtension, photos.selectedPhoto.value)

        // 6 * 1024 * 1024 is 6,291,456 bytes, which is above the 5,242,880-byte ceiling checked
        // below.
        first.onFilesPicked(listOf(photo("big.jpg", 6 * 1024 * 1024)), panel.stack.context.contentResolver)
        // The wait ends once the previous error has been replaced.
        awaitUntil { photos.selectedPhoto.value != form.photoErrors.invalidFileExtension }
        // A picture over the limit is not refused: the app keeps a smaller re-encoded copy of it.
        awaitUntil { photos.photos.isNotEmpty() }
        // After the large photo is accepted, selectedPhoto is empty.
        assertEquals("", photos.selectedPhoto.value)
        val kept = File(photos.photos.single())
        assertTrue(kept.exists())
        // The kept copy must be between 1 and 5,242,879 bytes, the `until` range excluding 5 MiB
        // itself.
        assertTrue(kept.length() in 1 until 5L * 1024 * 1024)
    }
}
