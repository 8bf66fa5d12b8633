package pl.tallatix.ui.features.media

import android.app.Application
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import pl.tallatix.R
import pl.tallatix.data.ApiStack
import pl.tallatix.ui.features.media.gallery.MediaGalleryFragmentArgs
import pl.tallatix.ui.features.media.gallery.MediaGalleryScreen
import pl.tallatix.ui.features.media.gallery.MediaGalleryViewModel
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.features.media.slides.MediaSlidesFragmentArgs
import pl.tallatix.ui.features.media.slides.MediaSlidesScreen
import pl.tallatix.ui.features.media.slides.MediaSlidesViewModel
import pl.tallatix.ui.features.offer.OfferFragmentArgs
import pl.tallatix.ui.features.offer.VideoNavigation
import pl.tallatix.ui.features.offer.composeHost
import pl.tallatix.ui.features.offer.galleryItems
import pl.tallatix.ui.features.offer.letFirebaseSessionsFail
import pl.tallatix.ui.features.offer.listing.await
import pl.tallatix.ui.features.offer.listing.openHost
import pl.tallatix.ui.features.offer.navigation
import pl.tallatix.ui.features.offer.offerViewModel
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import pl.tallatix.ui.errors.UIErrorMessageMappingsProviderImpl
import stubs.server.StubServer

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class MediaJobTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val backend = StubServer.start(0, File("stubs/server/data.json"))
    private val stack = ApiStack(backend.baseUrl).also { letFirebaseSessionsFail() }

    @After
    fun stop() = backend.stop()

    @Test
    fun j22_photosAndVideoOpenInTheGalleryFilteredByTagAndInFullScreenSlides() {
        // The offer's photos come from the server; the video's slides open over the gallery.
        val dispatcher = navigation(stack)
        val offer = offerViewModel(stack, OfferFragmentArgs(9001), dispatcher)
        val basic = await { offer.basicFlow.value.successValue }
        val host = openHost(dispatcher)
        VideoNavigation(offer)(basic.offerName, 4f, basic.media.galleryItems())
        val slidesArgs = await {
            host.get().navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.mediaSlidesFragment }?.arguments
        }.let(MediaSlidesFragmentArgs::fromBundle)
        assertEquals(basic.media.photos.size, slidesArgs.media.size)
        assertTrue(slidesArgs.backToGallery)
        host.destroy()

        val media = listOf(MediaUI.PhotoUI("p1", listOf("Basen")), MediaUI.PhotoUI("p2", listOf("Pokój")), MediaUI.PhotoUI("p3", listOf("Basen")))
        val gallery = MediaGalleryViewModel(
            SavedStateHandle.createHandle(null, MediaGalleryFragmentArgs("Hotel Sol Palma", 4f, media.toTypedArray()).toBundle()),
            dispatcher,
        )
        assertEquals(listOf(null, "Basen", "Pokój"), await { gallery.tags.value.takeIf { it.size > 1 } })
        gallery.onTagSelected("Basen")
        assertEquals(listOf("p1", "p3"), await { gallery.filteredMedia.value.takeIf { it.size == 2 } }.map { it.preview })
        composeHost().setContent { MediaGalleryScreen(gallery) }
        compose.onNodeWithText("Pokój").assertExists()

        // Full-screen slides of the photos (a video needs a decoder Robolectric has not).
        val slides = MediaSlidesViewModel(
            SavedStateHandle.createHandle(null, MediaSlidesFragmentArgs(media.toTypedArray(), 1, true).toBundle()),
            dispatcher,
            ErrorDetailsProvider(UIErrorMessageMappingsProviderImpl()),
        )
        composeHost().setContent { MediaSlidesScreen(slides) }
        compose.onNodeWithText("2 / 3").assertExists()
    }
}
