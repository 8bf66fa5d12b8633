package pl.tallatix.ui.features.favorite

import androidx.lifecycle.viewModelScope
import com.garlaro.android.arch.domain.errors.ErrorDetails
import kotlinx.coroutines.launch

// Clears the in-progress marker when adding fails.
internal fun WishListViewModel.onAddToFavoritesError(error: ErrorDetails) {
    // emit suspends, so the reset runs in a viewModelScope coroutine.
    viewModelScope.launch {
        shareCode.emit("")
    }
}
