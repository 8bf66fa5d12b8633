/*
 * Dagger Factory that builds DeviceModelProviderImpl through its no-argument constructor, with no
 * injected dependencies.
 */
package com.garlaro.android.arch.app;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeviceModelProviderImpl_Factory implements Factory<DeviceModelProviderImpl> {
  @Override
  public DeviceModelProviderImpl get() {
    // A new instance comes back on every call, since no field caches one.
    return new DeviceModelProviderImpl();
  }

  public static final class InstanceHolder {
  }
}
