/*
 * Lets an object receive Activity lifecycle events by annotating its public methods with
 * @SyLifecycle. The constructor scans the object's public methods once and files each annotated
 * method under every SyLifeType it lists. isInvoke reports whether anything was filed, and invoke
 * later calls the methods filed under one type, passing the given Activity wherever a parameter
 * asks for it.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

import android.app.Activity;
import android.util.Log;

import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.utils.ListUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 生命周期实体
 */

public class Lifecycle {

    public static final String TAG = "sy-lifecycle";

    /**
     * Filled only by the constructor; a method listed under two types, or under one type twice,
     * appears in each matching list that many times.
     */
    private final Map<SyLifeType, List<Method>> LIFE_TYPE_LIST_MAP = new HashMap<>();
    private final Object entity;

    public Lifecycle(Object entity) {
        this.entity = entity;
        Class<?> cls = entity.getClass();
        // getMethods includes inherited public methods in no fixed order, so the call order among
        // several methods filed under one type is not defined.
        Method[] methods = cls.getMethods();
        if (methods.length > 0) {
            for (Method method : methods) {
                SyLifecycle ann = method.getAnnotation(SyLifecycle.class);
                if (ann != null) {
                    for (SyLifeType t : ann.value()) {
                        List<Method> methodList = LIFE_TYPE_LIST_MAP.get(t);
                        if (methodList == null) {
                            methodList = new ArrayList<>();
                            LIFE_TYPE_LIST_MAP.put(t, methodList);
                        }
                        methodList.add(method);

                        Log.d(TAG, String.format("Lifecycle: %s 注册 %s 为 %s", entity.getClass(), method.getName(), t.name()));
                    }
                }
            }
        }
    }

    /**
     * True once any type holds a method, which means the entity has at least one annotated method
     * with a non-empty type list.
     */
    public boolean isInvoke() {
        if (LIFE_TYPE_LIST_MAP.size() == 0) {
            return false;
        }
        for (Map.Entry<SyLifeType, List<Method>> entry : LIFE_TYPE_LIST_MAP.entrySet()) {
            if (entry.getValue() != null && entry.getValue().size() > 0) {
                return true;
            }
        }
        return false;
    }

    public void invoke(SyLifeType type, Activity activity) {
        List<Method> methodList = LIFE_TYPE_LIST_MAP.get(type);
        if (ListUtil.isNotEmpty(methodList)) {
            for (Method method : methodList) {
                try {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Each parameter must be declared exactly as Activity, so a parameter typed as
                    // a specific Activity subclass throws SyException; a method taking (Activity
                    // a, Activity b) receives the same activity twice.
                    if (parameterTypes.length == 0) {
                        method.invoke(entity);
                    } else {
                        Object[] args = new Object[parameterTypes.length];
                        for (int i = 0; i < parameterTypes.length; i++) {
                            Class<?> clazz = parameterTypes[i];
                            if (clazz == Activity.class) {
                                args[i] = activity;
                            } else {
                                throw new SyException("Lifecycle 未定义数据类型 " + clazz.getName());
                            }
                        }
                        method.invoke(entity, args);
                    }
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Errors thrown inside the target method arrive wrapped in
                    // InvocationTargetException; they are reported and the loop goes on to the
                    // next method.
                    e.printStackTrace();
                    SyGlobalUtils.event().throwErr(e);
                }
            }
        }
    }
}
