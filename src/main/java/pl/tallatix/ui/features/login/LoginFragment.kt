/*
 * Hosts the login screen in a Hilt-injected fragment whose Compose content is LoginScreen.
 */
package pl.tallatix.ui.features.login

import androidx.compose.runtime.Composable
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {
    @Composable
    override fun ScreenContent() {
        LoginScreen()
    }
}
