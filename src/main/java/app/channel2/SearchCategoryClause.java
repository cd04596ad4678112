/*
 * Pairs a SQL fragment with the list of its bind arguments and compares by value: two clauses are
 * equal when both their sql strings and their argument lists are equal, and hashCode mixes the
 * same two parts, so sql and args must be non-null.
 */
package app.channel2;

import java.util.ArrayList;

public final class SearchCategoryClause {

    /**
     * Anchored with ^, so it matches only a LIVE:, VOD: or SERIES: prefix at the very start of the
     * text, not one that appears later.
     */
    public static final kotlin.text.Regex CATEGORY_PATTERN = new kotlin.text.Regex("^(?:LIVE|VOD|SERIES):");
    public final ArrayList args;
    public final String sql;

    public SearchCategoryClause(String sql, ArrayList args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SearchCategoryClause)) {
                return false;
            }
            SearchCategoryClause that = (SearchCategoryClause) obj;
            if (!this.sql.equals(that.sql) || !this.args.equals(that.args)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.args.hashCode() + (this.sql.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SearchCategoryClause(sql=" + this.sql + ", args=" + this.args + ")";
    }
}
