/*
 * Abstract base for web fragments; its onAttach only delegates to BaseFragment and adds nothing.
 */
package com.torritor.sy.sdk.core.web;

import android.content.Context;

import com.torritor.sy.sdk.core.base.BaseFragment;

public abstract class SyBaseFragment extends BaseFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }
}
