/*
 * Dagger Factory type for PermissionsDispatcher; its get() runs throw null, so each call raises
 * NullPointerException.
 */
package com.garlaro.android.arch.ui.permissions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PermissionsDispatcher_Factory implements Factory<PermissionsDispatcher> {
  @Override
  public PermissionsDispatcher get() {
    throw null;
  }
}
