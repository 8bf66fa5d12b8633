/*
 * Marked @Singleton for injection and built from a Context, which it does not keep.
 */
package pl.tallatix.ui.utils

import android.content.Context

import javax.inject.Singleton

@Singleton
class CopyManager(
    context: Context
)
