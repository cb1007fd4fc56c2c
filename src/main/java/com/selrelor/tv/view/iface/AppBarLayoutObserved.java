package com.selrelor.tv.view.iface;

/**
 * Reports the state of an AppBarLayout to MyCoordinatorLayout: 1 fully expanded, 2 collapsed,
 * 0 in between (ProfileSpaceActivity's mStatus).
 */
public interface AppBarLayoutObserved {
    /**
     * Returns one of the three codes above.
     */
    int getAppBarLayoutStatus();
}
