/*
 * Empty abstract Hilt module in the data layer, declaring no bindings.
 */
package com.garlaro.android.arch.data.di

import dagger.Module
import dagger.hilt.InstallIn

@Module
@InstallIn
abstract class ArchDataBindingModule
