/*
 * Wraps the given action in a lambda that is remembered until the action instance changes.
 */
package pl.tallatix.ui.features.menu.faq

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun FormSendToastAction(action: () -> Unit): () -> Unit =
    remember(action) { fun() { action() } }
