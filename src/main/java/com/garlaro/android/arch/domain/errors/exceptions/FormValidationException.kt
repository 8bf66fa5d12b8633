/*
 * AppException with no cause, message or fields of its own.
 */
package com.garlaro.android.arch.domain.errors.exceptions

class FormValidationException : AppException()
