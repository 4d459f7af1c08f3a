/*
 * Immutable summary of a community post: its id, title, short text, publish time as a Joda
 * DateTime, and an optional category label. Values are set once in the constructor, and equality
 * and hashing take every field into account.
 */
package de.lanvelix.pp.lebensretter.repository.community.model;

import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;

public class CommunityPostOutline {
    private final UUID id;
    private final String title;
    private final String shortText;
    /**
     * Compared with DateTime.equals, which checks the chronology and time zone as well as the
     * instant. The same moment expressed in another zone therefore makes two outlines unequal.
     */
    private final DateTime publishDate;
    // may be null
    private final String categoryLabel;

    public CommunityPostOutline(UUID id, String title, String shortText, DateTime publishDate, String categoryLabel) {
        this.id = id;
        this.title = title;
        this.shortText = shortText;
        this.publishDate = publishDate;
        this.categoryLabel = categoryLabel;
    }

    public UUID getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getShortText() {
        return shortText;
    }

    public DateTime getPublishDate() {
        return publishDate;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CommunityPostOutline that = (CommunityPostOutline) o;
        // Only categoryLabel uses Objects.equals, so two outlines that both lack a label still
        // compare equal. The other fields use plain equals.
        return id.equals(that.id) &&
                title.equals(that.title) &&
                shortText.equals(that.shortText) &&
                publishDate.equals(that.publishDate) &&
                Objects.equals(categoryLabel, that.categoryLabel);
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts a null categoryLabel and contributes 0 for it in that position.
        return Objects.hash(id, title, shortText, publishDate, categoryLabel);
    }
}
