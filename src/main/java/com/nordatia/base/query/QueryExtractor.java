package com.nordatia.base.query;

import javax.persistence.Query;

/**
 * Title: QueryExtractor<br>
 */
public interface QueryExtractor {

    /**
     * Return the SQL string represented by the given query object, if possible.
     *
     * @param queryObject the query object to analyze
     * @return the corresponding SQL string, or {@code null} if not retrievable
     */
    public String extractQueryString(Query queryObject);

    /**
     * Return if the query string of a Query object can be extracted.
     */
    public boolean canExtractQuery();
}
