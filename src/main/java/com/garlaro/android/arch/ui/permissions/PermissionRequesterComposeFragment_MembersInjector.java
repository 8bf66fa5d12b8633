/*
 * Dagger members injector whose injectMembers body is empty, so any
 * PermissionRequesterComposeFragment passed in is returned with no fields set or changed.
 */
package com.garlaro.android.arch.ui.permissions;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PermissionRequesterComposeFragment_MembersInjector implements MembersInjector<PermissionRequesterComposeFragment> {
  @Override
  public void injectMembers(PermissionRequesterComposeFragment instance) {
  }
}
