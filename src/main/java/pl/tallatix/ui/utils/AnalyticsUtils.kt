/*
 * Composition locals for analytics and page type; without a provider, the analytics default wraps
 * Firebase.analytics in WAKAnalyticsImpl.
 */
package pl.tallatix.ui.utils

import androidx.compose.runtime.staticCompositionLocalOf

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

import pl.tallatix.ui.analytics.WAKAnalyticsImpl

val LocalAnalytics = staticCompositionLocalOf<WAKAnalyticsImpl> {
    WAKAnalyticsImpl(Firebase.analytics)
}

val LocalPageType = staticCompositionLocalOf<String> { "" }
