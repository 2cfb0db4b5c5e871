package com.quamelia.core;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base for all fragments of the library, the fragment side of BaseActivity: it gives UIFragment
 * the host activity (_mActivity) and the lazy init call (onLazyInitView).
 */
public abstract class BaseFragment extends SupportFragment {
}
