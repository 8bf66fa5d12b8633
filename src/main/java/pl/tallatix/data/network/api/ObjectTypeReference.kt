/*
 * Subclassing TypeReference keeps the target type Any available to Jackson at runtime.
 */
package pl.tallatix.data.network.api

import com.fasterxml.jackson.core.type.TypeReference

private class ObjectTypeReference : TypeReference<Any>()
