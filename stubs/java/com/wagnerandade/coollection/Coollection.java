/*
 * Stand-in for the Coollection library (not served by any registry): the members that WPL calls,
 * written from its use. Queries filter and order a collection by calling named getters.
 */
package com.wagnerandade.coollection;

import com.wagnerandade.coollection.matcher.Matcher;
import com.wagnerandade.coollection.query.Query;

import java.util.Collection;

public class Coollection {

    public static <T> Query<T> from(Collection<T> collection) {
        return new Query<T>(collection);
    }

    public static Matcher eq(final Object value) {
        return new Matcher() {
            @Override
            public boolean match(Object candidate) {
                return value == null ? candidate == null : value.equals(candidate);
            }
        };
    }
}
