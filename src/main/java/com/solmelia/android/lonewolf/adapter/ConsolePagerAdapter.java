package com.solmelia.android.lonewolf.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter used to control the different console fragments.
 */
public class ConsolePagerAdapter extends FragmentStatePagerAdapter
{
    /**
     * Member variable used to store the list of fragments associated to this
     * adapter.
     */
    private List<Fragment> mFragmentsList;

    /**
     * Constructor.
     *
     * @param fm       Fragment Manager.
     * @param fragments Fragments to add to the FragmentList.
     */
    public ConsolePagerAdapter(final FragmentManager fm, final List<Fragment> fragments)
    {
        super(fm);
        // The list is kept as passed, not copied, so later changes to it show up in getItem and
        // getCount.
        mFragmentsList = fragments;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Fragment getItem(final int position)
    {
        return this.mFragmentsList.get(position);
    }

    /**
     * Stores the fragment ID as the container's tag before instantiating the
     * fragment.
     *
     * {@inheritDoc}
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position)
    {
        // The container's tag is overwritten on every call, so it holds the ID of the fragment
        // instantiated most recently, not of any particular page.
        final Fragment fragment = this.mFragmentsList.get(position);
        container.setTag(Integer.valueOf(fragment.getId()));

        // Continue to instantiate the fragment as usual.
        return super.instantiateItem(container, position);
    }

    /**
     * Removes the view held in the tag of the child at the given position.
     *
     * {@inheritDoc}
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The base destroyItem is not called here. A child at this position must carry a View as
        // its tag, or the cast fails.
        final View child = container.getChildAt(position);
        if (child != null)
        {
            container.removeView((View) child.getTag());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCount()
    {
        return this.mFragmentsList.size();
    }
}
