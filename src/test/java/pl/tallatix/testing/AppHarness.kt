package pl.tallatix.testing

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.firebase.remoteconfig.ktx.remoteConfig
import dagger.hilt.internal.GeneratedComponentManagerHolder
import org.robolectric.Shadows.shadowOf
import pl.tallatix.DaggerWAKApplication_HiltComponents_SingletonC.SingletonCImpl
import pl.tallatix.R
import pl.tallatix.domain.features.server.SetServerUseCase
import pl.tallatix.ui.MainActivity
import pl.tallatix.ui.utils.RemoteConfigKeys

/**
 * The app as a user starts it: Robolectric makes WAKApplication from the manifest, the stubs server runs
 * in-process and the app's server setting points at it (stored through the app's own SetServerUseCase, as the
 * server screen stores it), then MainActivity starts from the launcher or from a web link.
 * Test classes run with @LazyApplication(ON) (see AppDriver).
 */
internal class AppHarness(compose: ComposeTestRule) {
    val driver = AppDriver(compose)

    /** The app's own component (the one WAKApplication built). */
    val component: SingletonCImpl
        get() = (driver.app as GeneratedComponentManagerHolder).generatedComponent() as SingletonCImpl

    val navController: NavController get() = Navigation.findNavController(driver.activity, R.id.nav_host)

    /**
     * Starts the app; [remoteConfig] stands for what Firebase Remote Config delivers (over the bundled defaults).
     */
    fun start(link: String? = null, remoteConfig: Map<String, Any> = emptyMap()): MainActivity {
        driver.startServer { baseUrl -> (component.setServerUseCaseProvider.get() as SetServerUseCase).saveUrl(baseUrl) }
        if (remoteConfig.isNotEmpty()) {
            val task = Firebase.remoteConfig.setDefaultsAsync(DefaultsXmlParser.getDefaultsFromXml(driver.app, R.xml.remote_config_defaults) + remoteConfig)
            while (!task.isComplete) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) }
        }
        return driver.launch(MainActivity::class.java, link)
    }

    /** Starts the app and accepts every consent on its first screen; the home page then shows. */
    fun startPastConsents(link: String? = null, remoteConfig: Map<String, Any> = emptyMap()) {
        start(link, remoteConfig)
        driver.tap(RemoteConfigKeys.consentsAcceptButton)
        check(driver.waitFor(HOME)) { "no home page: ${driver.texts()}" }
    }

    companion object {
        /** A heading of the home page as the stubs server fills it. */
        const val HOME = "Popularne kierunki"
    }
}
