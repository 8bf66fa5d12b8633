/*
 * Renders WAKScreen with a title bar and a button on a Robolectric ComponentActivity. It checks
 * that both are shown and that one click reaches the handler. Firebase is set up first, because
 * the screen supplies its content with analytics backed by Firebase.
 */
package pl.tallatix.ui.widgets

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class WAKScreenTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun screenShowsTitleBarAndButtonAndTheButtonClickReachesItsHandler() {
        var clicks = 0
        // Built and resumed without a compose rule activity, so content is set on it directly.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // WAKScreen hands its content the Firebase-backed analytics, as the app does after start;
        // Robolectric has no Firebase sessions service, so the sessions SDK is kept from binding it.
        shadowOf(activity.application).declareComponentUnbindable(ComponentName(activity, "com.google.firebase.sessions.SessionLifecycleService"))
        // initializeApp throws if the default app already exists in this process, so it runs only
        // when none does.
        if (FirebaseApp.getApps(activity).isEmpty()) FirebaseApp.initializeApp(activity)
        activity.setContent {
            WAKScreen(
                topBar = { WAKTitleBar(title = "Moje rezerwacje", onBackClick = {}) },
            ) { _, _, _ ->
                WAKButton(text = "Szukaj ofert", onClick = { clicks++ })
            }
        }

        compose.onNodeWithText("Moje rezerwacje").assertExists()
        compose.onNodeWithText("Szukaj ofert").performClick()
        // Waits for the click and any recomposition to finish before the count is read.
        compose.waitForIdle()
        assertEquals(1, clicks)
    }
}
