/*
 * Wraps a navigation action taking a FragmentActivity and NavController so it is handed out once,
 * then marked consumed. A random UUID per instance enters equality and hashing, so events holding
 * the same action stay unequal.
 */
package com.garlaro.android.arch.ui.navigation

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController

import java.util.UUID

@StabilityInferred(parameters = 0)
class NavigationEvent constructor(val content: ((FragmentActivity, NavController) -> Unit)?) {
    private val uuid = UUID.randomUUID()
    /**
     * Writable from outside; setting it to true makes consumeAndGetContent return null.
     */
    var consumed: Boolean = false

    /**
     * Gives the content to the first caller only; later calls get null.
     */
    fun consumeAndGetContent(): ((FragmentActivity, NavController) -> Unit)? =
        content.takeUnless { consumed }.also { consumed = true }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationEvent) return false

        if (uuid != other.uuid) return false
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "NavigationEvent(id=$uuid, content=$content)"
}
