/*
 * Dagger Factory type for CommunicationExceptionMapper; get() executes throw null, so every call
 * raises NullPointerException and produces no mapper instance.
 */
package com.garlaro.android.arch.data.network;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@SuppressWarnings("unchecked")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommunicationExceptionMapper_Factory implements Factory<CommunicationExceptionMapper> {
  @Override
  public CommunicationExceptionMapper get() {
    throw null;
  }
}
