package pl.tallatix.ui.errors

import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.domain.errors.exceptions.InvalidServerResponseException
import com.garlaro.android.arch.domain.errors.exceptions.NetworkCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.ServerException
import com.garlaro.android.arch.domain.errors.exceptions.ServerTimeout
import com.garlaro.android.arch.domain.errors.exceptions.UnknownException
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException

/**
 * The first matching branch wins, so any exception type that extends one of the listed types takes
 * that type's outcome.
 */
fun Exception.shouldShowErrorIgnoring(ignoreHttpCodes: List<Int>) = when (this) {
    // HTTP errors are shown unless their status code is ignored
    is HttpCommunicationException -> statusCode !in ignoreHttpCodes
    is ServerException,
    is UnknownException,
    is InvalidServerResponseException,
    is IncorrectDataException -> true
    // These errors are never shown
    is UserNotLoggedInException,
    is NetworkCommunicationException,
    is ServerTimeout -> false
    else -> {
        // The name is compared as a string, and only the direct cause is checked, not the
        // exception itself or deeper causes.
        if (cause?.javaClass?.simpleName == "JobCancellationException") {
            //this is a cancellation error, we should not show it
            false
        } else {
            //show all other errors
            true
        }
    }
}

/**
 * Nothing is ignored, so every HttpCommunicationException is shown.
 */
fun Exception.shouldShowError() = shouldShowErrorIgnoring(emptyList())
