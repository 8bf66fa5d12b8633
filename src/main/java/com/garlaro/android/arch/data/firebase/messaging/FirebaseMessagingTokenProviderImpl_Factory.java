/*
 * Dagger Factory declaration for FirebaseMessagingTokenProviderImpl whose single get() method
 * executes throw null, raising NullPointerException on each call instead of returning an instance.
 */
package com.garlaro.android.arch.data.firebase.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FirebaseMessagingTokenProviderImpl_Factory implements Factory<FirebaseMessagingTokenProviderImpl> {
  @Override
  public FirebaseMessagingTokenProviderImpl get() {
    throw null;
  }
}
