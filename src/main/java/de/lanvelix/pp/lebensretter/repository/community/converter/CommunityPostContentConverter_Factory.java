/*
 * Builds CommunityPostContentConverter instances for Dagger from three providers: one for the text
 * content converter, one for the quote converter and one for the media converter. get() pulls a
 * value from every provider and passes them to the static newCommunityPostContentConverter. That
 * method casts the values and calls the constructor, so each call returns a new converter object.
 */
package de.lanvelix.pp.lebensretter.repository.community.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityPostContentConverter_Factory implements Factory<CommunityPostContentConverter> {
    /**
     * Providers are stored instead of converter instances, so dependencies are resolved on each
     * get() rather than when the factory is built.
     */
    private final Provider<CommunityPostTextContentConverter> textContentConverterProvider;
    private final Provider<CommunityPostQuoteContentConverter> quoteContentConverterProvider;
    private final Provider<CommunityPostMediaContentConverter> mediaContentConverterProvider;

    public CommunityPostContentConverter_Factory(
            Provider<CommunityPostTextContentConverter> textContentConverterProvider,
            Provider<CommunityPostQuoteContentConverter> quoteContentConverterProvider,
            Provider<CommunityPostMediaContentConverter> mediaContentConverterProvider) {
        this.textContentConverterProvider = textContentConverterProvider;
        this.quoteContentConverterProvider = quoteContentConverterProvider;
        this.mediaContentConverterProvider = mediaContentConverterProvider;
    }

    @Override
    public CommunityPostContentConverter get() {
        // Providers are queried in text, quote, media order, which matches the constructor's
        // parameter order.
        return newCommunityPostContentConverter(textContentConverterProvider.get(), quoteContentConverterProvider.get(), mediaContentConverterProvider.get());
    }

    /**
     * Static entry point that does the same thing as the public constructor.
     */
    public static CommunityPostContentConverter_Factory create(
            Provider<CommunityPostTextContentConverter> textContentConverterProvider,
            Provider<CommunityPostQuoteContentConverter> quoteContentConverterProvider,
            Provider<CommunityPostMediaContentConverter> mediaContentConverterProvider) {
        return new CommunityPostContentConverter_Factory(textContentConverterProvider, quoteContentConverterProvider, mediaContentConverterProvider);
    }

    /**
     * Parameters are typed Object and cast back to their converter types. Passing any other type
     * throws ClassCastException at the cast, not at compile time.
     */
    public static CommunityPostContentConverter newCommunityPostContentConverter(Object textContentConverter, Object quoteContentConverter, Object mediaContentConverter) {
        return new CommunityPostContentConverter((CommunityPostTextContentConverter) textContentConverter, (CommunityPostQuoteContentConverter) quoteContentConverter, (CommunityPostMediaContentConverter) mediaContentConverter);
    }
}
