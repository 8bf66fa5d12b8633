/*
 * Dagger Factory that supplies the kotlinx coroutines default dispatcher, Dispatchers.Default, as
 * a CoroutineDispatcher after a null check.
 */
package com.garlaro.android.arch.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutineDispatchersModule_DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    CoroutineDispatcher scheduler = Dispatchers.getDefault();
    // A null value throws NullPointerException here, at the provider, instead of later inside the
    // class that received the dispatcher.
    Preconditions.checkNotNullFromProvides(scheduler);
    return scheduler;
  }

  public static final class InstanceHolder {
  }
}
