/*
 * Immutable value describing one file attached to a community post: its UUID, public URL, file
 * name and content type. All four values are fixed at construction and exposed through getters,
 * and equality and hashing use all of them.
 */
package de.lanvelix.pp.lebensretter.repository.community.model;

import java.util.Objects;
import java.util.UUID;

public class CommunityPostAttachment {
    private final UUID id;
    private final String publicUrl;
    private final String fileName;
    private final String contentType;

    public CommunityPostAttachment(UUID id, String publicUrl, String fileName, String contentType) {
        this.id = id;
        this.publicUrl = publicUrl;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public UUID getId() {
        return id;
    }

    public String getPublicUrl() {
        return publicUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so an instance of a subclass never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;
        CommunityPostAttachment that = (CommunityPostAttachment) o;
        // All four fields must match, so two attachments with the same id but different URLs are
        // not equal.
        return id.equals(that.id) &&
                publicUrl.equals(that.publicUrl) &&
                fileName.equals(that.fileName) &&
                contentType.equals(that.contentType);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields, which keeps hashCode consistent with equals.
        return Objects.hash(id, publicUrl, fileName, contentType);
    }
}
