/*
 * Empty abstract Hilt module that declares no bindings or provider methods.
 */
package com.garlaro.android.arch.app.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
abstract class ArchPlatformBindingsModule
