/*
 * Dagger factory that needs no dependencies and builds a fresh LoggerImpl on every get() call; its
 * nested InstanceHolder class declares nothing.
 */
package com.garlaro.android.arch.app.logging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoggerImpl_Factory implements Factory<LoggerImpl> {
  @Override
  public LoggerImpl get() {
    return new LoggerImpl();
  }

  public static final class InstanceHolder {
  }
}
