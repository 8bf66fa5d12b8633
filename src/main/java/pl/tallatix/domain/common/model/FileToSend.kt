/*
 * Holds a file's name together with its whole content as one string.
 */
package pl.tallatix.domain.common.model

data class FileToSend(
    val content: String,
    val name: String
)
