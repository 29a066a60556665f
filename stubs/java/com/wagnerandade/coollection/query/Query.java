/*
 * Stand-in for the Coollection library (not served by any registry): a query over a collection
 * that keeps the items whose named getter matches and orders them by another getter's value.
 */
package com.wagnerandade.coollection.query;

import com.wagnerandade.coollection.matcher.Matcher;
import com.wagnerandade.coollection.query.order.Order;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Query<T> {

    private final List<T> mItems;

    public Query(Collection<T> collection) {
        mItems = new ArrayList<T>(collection);
    }

    public Query<T> where(String methodName, Matcher matcher) {
        List<T> kept = new ArrayList<T>();
        for (T item : mItems) {
            if (matcher.match(call(item, methodName))) {
                kept.add(item);
            }
        }
        mItems.retainAll(kept);
        return this;
    }

    public Query<T> orderBy(final String methodName, final Order order) {
        Collections.sort(mItems, new Comparator<T>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(T a, T b) {
                Comparable x = (Comparable) call(a, methodName);
                Comparable y = (Comparable) call(b, methodName);
                int result = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return order == Order.DESC ? -result : result;
            }
        });
        return this;
    }

    public List<T> all() {
        return mItems;
    }

    private static Object call(Object item, String methodName) {
        try {
            Method method = item.getClass().getMethod(methodName);
            return method.invoke(item);
        } catch (Exception e) {
            throw new IllegalArgumentException("No getter " + methodName + " on " + item.getClass(), e);
        }
    }
}
