/*
 * Reads a title, a spacing value and a media list from the navigation arguments, then exposes tag
 * chips and a filtered media list as state flows. At start it gathers the sorted, distinct photo
 * tags behind a null entry and runs an empty selection, so the filtered list fills with every
 * item. Tag selections toggle the selected tag and recompute the filtered list, while clicks go to
 * the navigation dispatcher.
 */
package pl.tallatix.ui.features.media.gallery

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import pl.tallatix.ui.features.media.model.MediaUI
import pl.tallatix.ui.navigation.MainNavigationDispatcher

@HiltViewModel
class MediaGalleryViewModel @Inject constructor(
    state: SavedStateHandle,
    val mainNavigationDispatcher: MainNavigationDispatcher,
) : ViewModel() {

    val title = MediaGalleryFragmentArgs.fromSavedStateHandle(state).title
    val spacing = MediaGalleryFragmentArgs.fromSavedStateHandle(state).hotelStars

    /**
     * Built once from the navigation arguments, and every filter runs over this list, so results
     * keep the argument order.
     */
    val mediaItems =
        MediaGalleryFragmentArgs.fromSavedStateHandle(state).media.asList()
            .toImmutableList()

    // The leading null entry stands for "no tag selected"
    private val tagsState = MutableStateFlow(listOf<String?>(null).toImmutableList())
    val tags = tagsState.asStateFlow()

    private val selectedTagState = MutableStateFlow<String?>(null)
    val selectedTag = selectedTagState.asStateFlow()

    /**
     * Empty until the onTagSelected launched from init runs; after that it holds all items.
     */
    private val filteredMediaState = MutableStateFlow(emptyList<MediaUI>().toImmutableList())
    val filteredMedia = filteredMediaState.asStateFlow()

    init {
        viewModelScope.launch {
            // Only photos carry tags, so photos tagged [b, a] and [a] give [a, b], and the emitted
            // tags become [null, a, b].
            val photoMediaTags = mediaItems.map {
                if (it is MediaUI.PhotoUI) {
                    it.tags
                } else {
                    emptyList()
                }
            }.flatten().distinct().sorted()

            tagsState.emit(
                listOfNotNull(
                    listOf(null),
                    photoMediaTags
                ).flatten().toImmutableList()
            )
        }

        // Nothing is selected yet, so null equals the current value, the selection stays null and
        // the filtered list becomes all media.
        viewModelScope.launch {
            onTagSelected(null)
        }
    }

    fun onBackClicked() = mainNavigationDispatcher.navigateBack()

    // The slides open over the gallery, so their "all photos" link leads back here.
    fun onImageClicked(position: Int, media: List<MediaUI>) = mainNavigationDispatcher.toMediaSlides(position, true, media)

    // Selecting the already selected tag clears the selection
    fun onTagSelected(tag: String?) = viewModelScope.launch {
        if (tag == selectedTag.value) {
            selectedTagState.emit(null)
        } else {
            selectedTagState.emit(tag)
        }

        // Reads the value just emitted, so the filter uses the new selection. A tag keeps only the
        // photos that hold it and drops every video, while no tag shows all media.
        val filteredMedia = selectedTag.value?.let { filter ->
            mediaItems
                .filterIsInstance<MediaUI.PhotoUI>()
                .filter { filter in it.tags }
                .toImmutableList()
        } ?: mediaItems

        filteredMediaState.emit(filteredMedia)
    }
}
