/*
 * Builds CredentialsRepositoryImpl instances for Dagger from two providers, one for the DAO and
 * one for the encoder. Each get() call asks both providers again, so whether repositories share
 * dependencies depends on how those providers are scoped. The static newCredentialsRepositoryImpl
 * takes plain Objects and casts them, so passing the wrong types throws ClassCastException.
 */
package de.lanvelix.pp.lebensretter.repository.credentials;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CredentialsRepositoryImpl_Factory implements Factory<CredentialsRepositoryImpl> {
  private final Provider<CredentialsDao> credentialsDaoProvider;

  private final Provider<CredentialsEncoder> credentialsEncoderProvider;

  public CredentialsRepositoryImpl_Factory(
      Provider<CredentialsDao> credentialsDaoProvider,
      Provider<CredentialsEncoder> credentialsEncoderProvider) {
    this.credentialsDaoProvider = credentialsDaoProvider;
    this.credentialsEncoderProvider = credentialsEncoderProvider;
  }

  @Override
  public CredentialsRepositoryImpl get() {
    return new CredentialsRepositoryImpl(credentialsDaoProvider.get(), credentialsEncoderProvider.get());
  }

  public static CredentialsRepositoryImpl_Factory create(
      Provider<CredentialsDao> credentialsDaoProvider,
      Provider<CredentialsEncoder> credentialsEncoderProvider) {
    return new CredentialsRepositoryImpl_Factory(credentialsDaoProvider, credentialsEncoderProvider);
  }

  public static CredentialsRepositoryImpl newCredentialsRepositoryImpl(
      Object credentialsDao, Object credentialsEncoder) {
    return new CredentialsRepositoryImpl((CredentialsDao) credentialsDao, (CredentialsEncoder) credentialsEncoder);
  }
}
