// Stands in for Fragmentation (me.yokeyword.fragmentation) SupportFragment: a support Fragment
// told when it really becomes visible or invisible to the user: resumed, not hidden, its
// ViewPager page selected (user-visible hint) and its parent fragment visible.
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;

import java.util.List;

public class SupportFragment extends Fragment {

    private boolean mSupportVisible;

    /** Called when the fragment becomes visible to the user. */
    public void onSupportVisible() {
    }

    /** Called when the fragment stops being visible to the user. */
    public void onSupportInvisible() {
    }

    public final boolean isSupportVisible() {
        return mSupportVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSupportVisible) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private boolean shouldBeVisible() {
        if (!isResumed() || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        if (parent == null) {
            return true;
        }
        if (parent instanceof SupportFragment) {
            return ((SupportFragment) parent).mSupportVisible;
        }
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void updateVisibility() {
        boolean visible = shouldBeVisible();
        if (visible != mSupportVisible) {
            dispatchVisibility(visible);
        }
    }

    private void dispatchVisibility(boolean visible) {
        mSupportVisible = visible;
        if (visible) {
            // Unlike Fragmentation's SupportFragment, this stub never calls onLazyInitView before
            // the first onSupportVisible; only the visible and invisible callbacks run.
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        // Child fragments follow their parent's visibility.
        if (isAdded()) {
            List<Fragment> children = getChildFragmentManager().getFragments();
            for (Fragment child : children) {
                if (child instanceof SupportFragment) {
                    ((SupportFragment) child).updateVisibility();
                }
            }
        }
    }
}
