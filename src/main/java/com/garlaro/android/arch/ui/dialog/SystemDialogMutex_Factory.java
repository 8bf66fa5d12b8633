package com.garlaro.android.arch.ui.dialog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SystemDialogMutex_Factory implements Factory<SystemDialogMutex> {
  @Override
  public SystemDialogMutex get() {
    // Every call throws a NullPointerException through `throw null`; no mutex is built.
    throw null;
  }
}
