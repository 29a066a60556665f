/*
 * Stand-in for the Coollection library (not served by any registry): a test on a getter's value.
 */
package com.wagnerandade.coollection.matcher;

public interface Matcher {
    boolean match(Object value);
}
