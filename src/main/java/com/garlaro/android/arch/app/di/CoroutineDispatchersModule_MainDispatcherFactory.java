/*
 * Dagger Factory that supplies the coroutines main dispatcher, Dispatchers.Main, typed as a plain
 * CoroutineDispatcher after a null check.
 */
package com.garlaro.android.arch.app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoroutineDispatchersModule_MainDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Reading the field makes sure Dispatchers is initialised first.
    CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
    // The MainCoroutineDispatcher is returned through its CoroutineDispatcher supertype, so
    // injected code cannot reach members such as immediate without a cast.
    MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
    Preconditions.checkNotNullFromProvides(mainDispatcher);
    return mainDispatcher;
  }

  public static final class InstanceHolder {
  }
}
