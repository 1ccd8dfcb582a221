package com.torritor.sy.sdk.core.plugin.ad;

import com.torritor.sy.sdk.core.factory.model.StimulateAdApi;
import com.torritor.sy.sdk.core.listener.LoadUtilFactory;

/**
 * 激励广告插件， 所有的激励广告插件都需要实现这个接口，保证所有的插件接口保持一致
 */
public interface StimulateAdPlugin extends StimulateAdApi, LoadUtilFactory {
}
