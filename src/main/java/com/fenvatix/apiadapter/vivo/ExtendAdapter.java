package com.fenvatix.apiadapter.vivo;

import android.app.Activity;
import android.util.Log;

import com.fenvatix.BaseCallBack;
import com.fenvatix.Extend;
import com.fenvatix.apiadapter.IExtendAdapter;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证扩展接口（funcType 105）
 */

public class ExtendAdapter implements IExtendAdapter {
    String logTag = ActivityAdapter.logTag;
    private static final boolean alwaysEnabled = true;
    boolean adultChannel;//用户是否实名
    int ageChannel;//年龄

    @Override
    public String callFunction(Activity activity, int funcType) {
        Log.d(logTag, "callFunction&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (funcType == 105) {
            queryRealNameInfo(activity, null);
        }
        return "";
    }

    @Override
    public boolean isFunctionSupported(int funcType) {
        return funcType == 105;
    }

    @Override
    public void callFunctionWithParams(Activity activity, int funcType, Object... params) {
        Log.d(logTag, "callFunctionWithParams&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (funcType == 105) {
            queryRealNameInfo(activity, null);
        }
    }

    @Override
    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack, Object... params) {
        Log.d(logTag, "callFunctionWithParamsCallBack&&&&&&&&&&&&&&&&you use funcType===" + funcType);
        if (funcType == 105) {
            queryRealNameInfo(activity, callBack);
        }
    }

    private void queryRealNameInfo(final Activity activity, final BaseCallBack back){
        Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity)=========" + UserAdapter.getInstance().getUserInfo(activity));
        if(UserAdapter.getInstance().getUserInfo(activity) != null){
            VivoUnionSDK.getRealNameInfo(activity, new VivoRealNameInfoCallback() {
                @Override
                public void onGetRealNameInfoSucc(boolean isRealName, int age) {
                    Log.d(logTag, "onGetRealNameInfoSucc isRealName=======" + isRealName);
                    Log.d(logTag, "onGetRealNameInfoSucc age=======" + age);
                    adultChannel = isRealName;
                    ageChannel = age;
                    sendRealNameResult(activity, back);
                }

                @Override
                public void onGetRealNameInfoFailed() {
                    Log.d(logTag, "onGetRealNameInfoFailed");
                    //查询失败按未实名处理
                    adultChannel = false;
                    ageChannel = 0;
                    sendRealNameResult(activity, back);
                }
            });
        } else if (back != null) {
            back.onFailed("not login");
        }
    }

    /**
     * 调用插件方法
     * 约定实名回调参数为：resumeGame，realName，age，uid，other
     */
    private void sendRealNameResult(Activity activity, BaseCallBack back){
        JSONObject json = new JSONObject();
        boolean realNameChannel = this.adultChannel;
        int ageChannel = this.ageChannel;
        try {
            json.put("uid", UserAdapter.getInstance().getUserInfo(activity).getUID());
            json.put("age", ageChannel);
            json.put("realName", realNameChannel);
            json.put("resumeGame", true);
            json.put("other", "");
        } catch (JSONException e) {
        }

        Log.d(logTag, json.toString());

        // 获得到真实的实名数据
        if (back != null) {
            if (realNameChannel){
                back.onSuccess(json);
            }else{
                back.onFailed(json.toString());
            }
        }
        UserAdapter.getInstance().getUserInfo(activity).setRealName(realNameChannel ? "1" : "0");
        UserAdapter.getInstance().getUserInfo(activity).setAge(ageChannel >= 18 ? "18" : "0" );

        Extend.getInstance().callPlugin(activity, 10086, UserAdapter.getInstance().getUserInfo(activity));
    }

    private static class AdapterHolder {
        public static ExtendAdapter instance = new ExtendAdapter();

        private AdapterHolder() {
        }
    }

    public static ExtendAdapter getInstance() {
        return ExtendAdapter.AdapterHolder.instance;
    }

    public void setAdultChannel(boolean adultChannel) {
        this.adultChannel = adultChannel;
        Log.d(logTag, "adultChannel=======" + adultChannel);
    }

    public void setAgeChannel(int ageChannel) {
        this.ageChannel = ageChannel;
        Log.d(logTag, "ageChannel=======" + ageChannel);
    }
}
