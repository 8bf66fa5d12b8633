/*
 * Shows and later hides the favourite-status banner kept in a MutableState, based on the result of
 * an add-to-favourites operation. favoriteStatusFeedback maps Success to LimitReached or Success,
 * and Error to Error. favoriteStatusErrorFeedback acts only on Error. Before setting a banner,
 * each clears any banner already shown and waits 750 ms. After setting it, they wait 3000 ms and
 * clear it only if its createdAt is old enough.
 */
package pl.tallatix.ui.features.offer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.garlaro.android.arch.ui.OperationState
import kotlinx.coroutines.delay
import pl.tallatix.ui.features.favorite.AddToFavoriteStatusType

/** Pokazuje status dodania do ulubionych (sukces/limit albo błąd) i gasi go po 3 s. */
internal suspend fun favoriteStatusFeedback(
    addToFavoriteStatusState: State<OperationState<*>?>,
    addToFavoriteStatus: MutableState<AddToFavoriteStatusType?>,
    favoriteOffersCountState: State<Int?>
) {
    when (val currentState = addToFavoriteStatusState.value) {
        is OperationState.Success -> {
            // Jeśli jakiś status jest już wyświetlany, najpierw go zdejmij.
            if (addToFavoriteStatus.value != null) {
                addToFavoriteStatus.value = null
                delay(750)
            }
            // Exactly 20 gives LimitReached; 19 or a null count gives Success.
            if (favoriteOffersCountState.value == 20) {
                addToFavoriteStatus.value = AddToFavoriteStatusType.LimitReached()
            } else {
                addToFavoriteStatus.value = AddToFavoriteStatusType.Success()
            }
        }

        is OperationState.Error -> {
            // Jeśli jakiś status jest już wyświetlany, najpierw go zdejmij.
            if (addToFavoriteStatus.value != null) {
                addToFavoriteStatus.value = null
                delay(750)
            }
            addToFavoriteStatus.value = AddToFavoriteStatusType.Error()
        }

        else -> Unit
    }
    // This wait also runs when neither branch set a banner.
    delay(3000)
    // For example, createdAt 1000 and now 3500 gives 2500 ms, so the banner stays; a null
    // createdAt also keeps it.
    if (addToFavoriteStatus.value?.createdAt != null &&
        System.currentTimeMillis() - addToFavoriteStatus.value!!.createdAt!! >= 3000) {
        addToFavoriteStatus.value = null
    }
}

/** Pokazuje tylko błąd operacji i gasi go po 3 s. */
internal suspend fun favoriteStatusErrorFeedback(
    addToFavoriteStatusState: State<OperationState<*>?>,
    addToFavoriteStatus: MutableState<AddToFavoriteStatusType?>
) {

    if (addToFavoriteStatusState.value is OperationState.Error) {
        if (addToFavoriteStatus.value != null) {
            addToFavoriteStatus.value = null
            delay(750)
        }
        addToFavoriteStatus.value = AddToFavoriteStatusType.Error()
    } else {
        // Non-Error states return at once, with no wait and the banner left as it is.
        return
    }
    delay(3000)
    if (addToFavoriteStatus.value?.createdAt != null &&
        System.currentTimeMillis() - addToFavoriteStatus.value!!.createdAt!! >= 3000) {
        addToFavoriteStatus.value = null
    }
}
