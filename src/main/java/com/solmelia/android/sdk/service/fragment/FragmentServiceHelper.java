/*
 * Returns the fragment service stored under a tag, creating it by reflection and adding it,
 * without a view, under that tag when none exists.
 */
package com.solmelia.android.sdk.service.fragment;

import android.support.v4.app.FragmentManager;

/**
 * Helper class for binding a fragment service to a host.
 */
public class FragmentServiceHelper {

    public static <T extends FragmentServiceBase> T bindFragmentService(Class<T> serviceClass, FragmentManager fm, String tag) {

        T fragService = (T) fm.findFragmentByTag(tag);
        if (fragService == null) {
            try {
                // Needs a public no-argument constructor; if reflection fails, the stack trace is
                // printed and null is returned.
                fragService = serviceClass.newInstance();
                fm.beginTransaction().add(fragService, tag).commit();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return fragService;
    }
}
