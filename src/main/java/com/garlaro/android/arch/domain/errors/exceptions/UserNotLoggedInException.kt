/*
 * AppException with no cause, message or extra fields.
 */
package com.garlaro.android.arch.domain.errors.exceptions

class UserNotLoggedInException() : AppException()
