/*
 * Merges the utility, activity, web request, permission, message, Gson, system and async factory
 * interfaces into one type with no members of its own, so a single object exposes all of them.
 */
package com.torritor.sy.sdk.core.listener;

import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.WebRequestFactory;
import com.torritor.sy.sdk.core.utils.activity.SyActivityUtilFactory;
import com.torritor.sy.sdk.core.utils.app.msg.BaseMessageFactory;
import com.torritor.sy.sdk.core.utils.gson.GsonFactory;
import com.torritor.sy.sdk.core.utils.perm.PermissionFactory;
import com.torritor.sy.sdk.core.utils.sync.AsyncFactory;
import com.torritor.sy.sdk.core.utils.sys.SystemFactory;

public interface SyUtil extends UtilFactory, SyActivityUtilFactory, WebRequestFactory, PermissionFactory, BaseMessageFactory, GsonFactory, SystemFactory, AsyncFactory {

}
