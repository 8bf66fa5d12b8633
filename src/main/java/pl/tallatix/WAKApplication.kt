/*
 * Starts the app's process-wide services once at launch. These are Sentry error reporting,
 * Firebase with remote configuration, an optional Dorsalin push setup and two collection switches.
 * super.onCreate runs first, as Hilt's generated base class needs. Sentry is initialised before
 * FirebaseApp and the remote configuration calls.
 */
package pl.tallatix

import androidx.core.content.ContextCompat
import androidx.room.g
import com.dorsalin.sdk.Dorsalin
import com.dorsalin.sdk.models.DorsalinConfiguration
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import dagger.hilt.android.HiltAndroidApp
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid

@HiltAndroidApp
class WAKApplication : Hilt_WAKApplication() {

    companion object {
        const val MODE_NONE = 0
    }

    override fun onCreate() {
        super.onCreate()
        val sentryConfiguration = g(this)
        SentryAndroid.init(this, AndroidLogger(), sentryConfiguration)
        FirebaseApp.initializeApp(this)
        val remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            // A fetched configuration is reused for up to 3600 seconds, one hour, before another
            // fetch contacts the server.
            minimumFetchIntervalInSeconds = 3600L
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        // defaults come from a bundled XML resource
        remoteConfig.setDefaultsAsync(2132148231)
        // None of the three returned tasks is awaited, so onCreate finishes before the fetched
        // values are active. Until then, reads return the defaults or values activated earlier.
        remoteConfig.fetchAndActivate()
        // Dorsalin is initialised only in TEST_MODE builds; other builds never call Dorsalin.init.
        if (BuildConfig.TEST_MODE) {
            val tokenFrequency = DorsalinConfiguration.TokenFrequency.EVERY_LAUNCH
            val notificationColor = ContextCompat.getColor(this, R.color.colorPrimary)
            val config = DorsalinConfiguration(pushIcon = R.drawable.ic_notification_white, pushAccentColor = notificationColor, tokenTrackFrequency = tokenFrequency)
            // The authorization, project token and base URL all come from string resources, so
            // each build's resources decide them.
            config.authorization = getString(R.string.dorsalin_authorization)
            config.projectToken = getString(R.string.dorsalin_project_token)
            config.baseURL = getString(R.string.dorsalin_base_url)
            Dorsalin.init(this, config)
        }


        // Both switches are set on every start, in every build, after any Dorsalin setup.
        FirebaseInAppMessaging.getInstance().setAutomaticDataCollectionEnabled(true)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
    }
}
