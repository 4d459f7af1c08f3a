/*
 * Dagger factory that creates PushTokenSourceImpl from a FirebaseInstanceId provider and calls the
 * provider again on each get(). create() wraps a provider in a new factory. newPushTokenSourceImpl
 * builds an instance directly from an existing FirebaseInstanceId. Both rely on sharing the
 * package to reach the package-private constructor.
 */
package de.lanvelix.pp.lebensretter.repository.device;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenSourceImpl_Factory implements Factory<PushTokenSourceImpl> {
  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  public PushTokenSourceImpl_Factory(Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
  }

  @Override
  public PushTokenSourceImpl get() {
    return new PushTokenSourceImpl(firebaseInstanceIdProvider.get());
  }

  public static PushTokenSourceImpl_Factory create(
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider) {
    return new PushTokenSourceImpl_Factory(firebaseInstanceIdProvider);
  }

  public static PushTokenSourceImpl newPushTokenSourceImpl(
      FirebaseInstanceId firebaseInstanceId) {
    return new PushTokenSourceImpl(firebaseInstanceId);
  }
}
