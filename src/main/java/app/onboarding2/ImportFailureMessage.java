/*
 * Holds an immutable triple of two int values, a title and a body, and a boolean that says whether
 * to show an example. Equality, hashing and the text form all use the same three fields.
 */
package app.onboarding2;

public final class ImportFailureMessage {
    public final int titleRes;
    public final int bodyRes;
    public final boolean showExample;

    public ImportFailureMessage(int titleRes, int bodyRes, boolean showExample) {
        this.titleRes = titleRes;
        this.bodyRes = bodyRes;
        this.showExample = showExample;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }

    public final boolean getShowExample() {
        return this.showExample;
    }

    public final int getBodyRes() {
        return this.bodyRes;
    }

    /**
     * The identity check comes first. After that, only another ImportFailureMessage whose three
     * fields all match is equal. A null argument fails the instanceof test and yields false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ImportFailureMessage) {
                ImportFailureMessage importFailureMessage = (ImportFailureMessage) obj;
                if (this.titleRes == importFailureMessage.titleRes && this.bodyRes == importFailureMessage.bodyRes && this.showExample == importFailureMessage.showExample) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes ((titleRes*31 + bodyRes)*31) + Boolean.hashCode(showExample), with silent int
        // overflow. For example, titleRes=1, bodyRes=2, showExample=true gives (31+2)*31 + 1231 =
        // 2254.
        return Boolean.hashCode(this.showExample) + (Integer.hashCode(this.titleRes) * 31 + this.bodyRes) * 31;
    }

    public final String toString() {
        // The labels are "title" and "body", not the field names, so the output reads like
        // ImportFailureMessage(title=1, body=2, showExample=true).
        StringBuilder describeFields = new StringBuilder("ImportFailureMessage(title=").append(this.titleRes).append(", body=").append(this.bodyRes).append(", showExample=");
        describeFields.append(this.showExample);
        describeFields.append(")");
        return describeFields.toString();
    }
}
