/*
 * Checks that RemoteConfigKeys, read before any fetch, return the defaults from the bundled
 * remote_config_defaults XML.
 */
package pl.tallatix.ui.utils

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.tallatix.R

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class RemoteConfigKeysTest {

    @Test
    fun unfetchedKeysGiveTheBundledXmlDefaults() {
        // As WAKApplication does at start: Firebase from the app's resources, defaults from the XML.
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext<Application>())
        val defaults = Firebase.remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Polls the Task, letting the main looper run 10 ms at a time so that work posted to it
        // can finish.
        while (!defaults.isComplete) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))

        // The expected values are the XML defaults, since nothing was fetched.
        assertEquals("Podaj imię i nazwisko", RemoteConfigKeys.A2)
        assertEquals("Poproś o nowy link", RemoteConfigKeys.a2)
        assertEquals(1L, RemoteConfigKeys.CURRENT_VERSION)
        assertEquals(true, RemoteConfigKeys.q)
        assertEquals(false, RemoteConfigKeys.isTestUse())
    }
}
