package pl.tallatix.data.network.api

import java.io.FileInputStream
import java.io.OutputStream

/**
 * A null input copies nothing and returns null instead of a byte count.
 */
internal fun copyStreamToOutput(input: FileInputStream?, output: OutputStream) =
    input?.copyTo(output)
