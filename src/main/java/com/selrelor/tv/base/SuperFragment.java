package com.selrelor.tv.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 的基类
 */
public class SuperFragment extends SupportFragment {
}
