/*
 * Stand-in for the Coollection library (not served by any registry): the sort direction.
 */
package com.wagnerandade.coollection.query.order;

public enum Order {
    ASC, DESC
}
