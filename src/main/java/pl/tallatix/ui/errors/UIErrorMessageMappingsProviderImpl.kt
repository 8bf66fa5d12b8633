/*
 * Decides how errors reach the user. The implementation class registers title and message lookups
 * for each known exception type on an ErrorDetailsProvider. The Exception extensions decide
 * whether an error is shown at all, and can take a list of HTTP status codes to keep silent.
 */
package pl.tallatix.ui.errors

import com.garlaro.android.arch.domain.errors.exceptions.HttpCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.IncorrectDataException
import com.garlaro.android.arch.domain.errors.exceptions.InvalidServerResponseException
import com.garlaro.android.arch.domain.errors.exceptions.NetworkCommunicationException
import com.garlaro.android.arch.domain.errors.exceptions.ServerException
import com.garlaro.android.arch.domain.errors.exceptions.ServerTimeout
import com.garlaro.android.arch.domain.errors.exceptions.UnknownException
import com.garlaro.android.arch.domain.errors.exceptions.UserNotLoggedInException
import com.garlaro.android.arch.domain.errors.mapper.ErrorDetailsProvider
import com.garlaro.android.arch.domain.errors.mapper.UIErrorMessageMappingsProvider

import javax.inject.Inject
import javax.inject.Singleton

import pl.tallatix.ui.utils.RemoteConfigKeys

@Singleton
class UIErrorMessageMappingsProviderImpl @Inject constructor() : UIErrorMessageMappingsProvider {

    /**
     * Each registerMapping pairs an exception class with a title lambda and an optional message
     * lambda, so the RemoteConfigKeys values are read only when the provider calls them.
     */
    override fun configure(errorDetailsProvider: ErrorDetailsProvider) {
        with(errorDetailsProvider) {
            registerMapping(
                UserNotLoggedInException::class,
                { RemoteConfigKeys.authorizationFailedErrorTitle },
                null,
            )

            registerMapping(
                NetworkCommunicationException::class,
                { RemoteConfigKeys.networkErrorTitle },
                { RemoteConfigKeys.networkErrorMessage },
            )

            registerMapping(
                HttpCommunicationException::class,
                { RemoteConfigKeys.communicationFailedErrorTitle },
                { RemoteConfigKeys.communicationFailedErrorMessage },
            )

            registerMapping(
                ServerException::class,
                { RemoteConfigKeys.serverBusinessExceptionTitle },
                { RemoteConfigKeys.serverBusinessExceptionMessage },
            )

            // A timeout reuses the network error texts, so the user sees the same wording as for a
            // connection failure.
            registerMapping(
                ServerTimeout::class,
                { RemoteConfigKeys.networkErrorTitle },
                { RemoteConfigKeys.networkErrorMessage },
            )

            registerMapping(
                UnknownException::class,
                { RemoteConfigKeys.unexpectedExceptionTitle },
                { RemoteConfigKeys.unexpectedExceptionMessage },
            )

            registerMapping(
                InvalidServerResponseException::class,
                { RemoteConfigKeys.invalidServerResponseExceptionTitle },
                { RemoteConfigKeys.invalidServerResponseExceptionMessage },
            )

            registerMapping(
                IncorrectDataException::class,
                { RemoteConfigKeys.incorrectInputExceptionTitle },
                { RemoteConfigKeys.incorrectInputExceptionMessage },
            )
        }
    }
}

/**
 * when takes the first matching branch, so an exception that fits several listed types is decided
 * by the earliest. Example: an HttpCommunicationException with statusCode 401 gives false for
 * ignoreHttpCodes [401] and true for an empty list.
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
        // Only the cause's simple class name is compared, so any cause class with that name counts
        // as a cancellation, and any other cause, including none, leads to true.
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
 * With an empty ignore list, every HTTP status code is shown.
 */
fun Exception.shouldShowError() = shouldShowErrorIgnoring(emptyList())
