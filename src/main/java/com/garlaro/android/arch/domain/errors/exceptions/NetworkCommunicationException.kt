package com.garlaro.android.arch.domain.errors.exceptions

/**
 * Indicates a not less specified network communication error
 */
class NetworkCommunicationException : AppException {
    constructor() : super()
    /**
     * Wraps the underlying exception as cause; the no-argument form keeps none.
     */
    constructor(exception : Exception) : super(exception)
}
