package com.torritor.sy.sdk.core.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torritor.sy.sdk.core.R;
import com.torritor.sy.sdk.core.base.BaseFragment;

/**
 * 页面加载完成前覆盖在页面上的加载界面
 */
public class LoadingFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sy_fragment_loading, container, false);
    }
}
