/*
 * Hilt module class with an empty body and no provided dependencies.
 */
package com.garlaro.android.arch.app.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
class CoroutineScopesModule
