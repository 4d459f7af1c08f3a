/*
 * Creates CommunityPostConverter objects for Dagger by combining an outline converter, a content
 * converter and an attachment converter, each taken from its own provider. get() asks all three
 * providers on every call and hands the results to newCommunityPostConverter, which constructs a
 * new converter each time.
 */
package de.lanvelix.pp.lebensretter.repository.community.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityPostConverter_Factory implements Factory<CommunityPostConverter> {
    /**
     * Each dependency is kept as a provider, so it is fetched on every get() rather than once when
     * this factory is created.
     */
    private final Provider<CommunityPostOutlineConverter> communityPostOutlineConverterProvider;
    private final Provider<CommunityPostContentConverter> communityPostContentConverterProvider;
    private final Provider<CommunityPostAttachmentConverter> communityPostAttachmentConverterProvider;

    public CommunityPostConverter_Factory(
            Provider<CommunityPostOutlineConverter> communityPostOutlineConverterProvider,
            Provider<CommunityPostContentConverter> communityPostContentConverterProvider,
            Provider<CommunityPostAttachmentConverter> communityPostAttachmentConverterProvider) {
        this.communityPostOutlineConverterProvider = communityPostOutlineConverterProvider;
        this.communityPostContentConverterProvider = communityPostContentConverterProvider;
        this.communityPostAttachmentConverterProvider = communityPostAttachmentConverterProvider;
    }

    @Override
    public CommunityPostConverter get() {
        // Arguments are fetched in outline, content, attachment order, matching the constructor
        // signature.
        return newCommunityPostConverter(communityPostOutlineConverterProvider.get(), communityPostContentConverterProvider.get(), communityPostAttachmentConverterProvider.get());
    }

    /**
     * Static entry point that does the same thing as the public constructor.
     */
    public static CommunityPostConverter_Factory create(
            Provider<CommunityPostOutlineConverter> communityPostOutlineConverterProvider,
            Provider<CommunityPostContentConverter> communityPostContentConverterProvider,
            Provider<CommunityPostAttachmentConverter> communityPostAttachmentConverterProvider) {
        return new CommunityPostConverter_Factory(communityPostOutlineConverterProvider, communityPostContentConverterProvider, communityPostAttachmentConverterProvider);
    }

    /**
     * Only the outline converter arrives typed. The content and attachment arguments are Object
     * and are cast, so a mismatched argument fails with ClassCastException at runtime instead of
     * at compile time.
     */
    public static CommunityPostConverter newCommunityPostConverter(CommunityPostOutlineConverter communityPostOutlineConverter, Object communityPostContentConverter, Object communityPostAttachmentConverter) {
        return new CommunityPostConverter(communityPostOutlineConverter, (CommunityPostContentConverter) communityPostContentConverter, (CommunityPostAttachmentConverter) communityPostAttachmentConverter);
    }
}
