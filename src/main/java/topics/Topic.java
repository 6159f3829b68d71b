/*
 * Immutable value that identifies one topic by code, taxonomy version and model version, and is
 * equal to another only when all three match.
 */
package topics;

/**
 * Individual topic.
 */
public final class Topic {
    public final long taxonomyVersion;
    public final long modelVersion;
    public final int topicCode;

    /** Creates a {@link Topic}. */
    public Topic(int topicCode, long taxonomyVersion, long modelVersion) {
        this.taxonomyVersion = taxonomyVersion;
        this.modelVersion = modelVersion;
        this.topicCode = topicCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Topic)) return false;
        Topic other = (Topic) obj;

        return this.taxonomyVersion == other.taxonomyVersion
                && this.modelVersion == other.modelVersion
                && this.topicCode == other.topicCode;
    }

    @Override
    public int hashCode() {
        // Combines the fields by multiplying by 31; for taxonomyVersion 1, modelVersion 2,
        // topicCode 3: 0*31+1=1, 1*31+2=33, 33*31+3=1026.
        int hash = 0;
        hash = hash * 31 + Long.hashCode(taxonomyVersion);
        hash = hash * 31 + Long.hashCode(modelVersion);
        hash = hash * 31 + Integer.hashCode(topicCode);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Topic { ");
        sb.append("TaxonomyVersion=").append(taxonomyVersion);
        sb.append(", ModelVersion=").append(modelVersion);
        sb.append(", TopicCode=").append(topicCode);
        sb.append(" }");
        return sb.toString();
    }
}
