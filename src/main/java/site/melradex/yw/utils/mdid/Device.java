/*
 * Detects at runtime which layout of the Mdid identifier library is on the classpath and drives it
 * only through reflection. getDid checks for MainMdidSdk to choose between makeMdid25 and
 * makeMdid10And13. Both paths wrap the library's listener interface in a dynamic Proxy whose
 * handler takes the supplier object from the second callback argument and passes it to makeResult.
 * makeResult reads OAID, VAID or AAID by reflection, depending on which listener subinterface the
 * caller implements. The int returned is the library's InitSdk result, or -2 when that result is
 * null or not an Integer.
 */
package site.melradex.yw.utils.mdid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Device
{
    public static final String TAG = "DEVICE_UTIL";
    public static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * When MainMdidSdk is present, this only logs. Otherwise it requires JLibrary, failing with a
     * RuntimeException if that is absent too. It then probes the two older package layouts for the
     * listener and supplier types, purely to log which one it found.
     */
    public static void mdidInit(Context app) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        try {
            Class.forName("com.bun.miitmdid.core.MainMdidSdk");
            Log.i(TAG, "version: 1.0.25");
        }
        catch (ClassNotFoundException e) {
            Class jLibrary;
            try {
                jLibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
            } catch (ClassNotFoundException e1) {
                throw new RuntimeException("必须依赖Mdid的库10、13和25中任意一个版本", e1);
            }
            // InitEntry is static, hence the null receiver. It runs only on this older-layout
            // branch, never when MainMdidSdk exists.
            jLibrary.getDeclaredMethod("InitEntry", Context.class).invoke(null, app);

            try {
                Class.forName("com.bun.supplier.IIdentifierListener");
                Class.forName("com.bun.supplier.IdSupplier");
                Log.i(TAG, "version: 1.0.13");
            } catch (ClassNotFoundException e1) {
                try {
                    Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                    Class.forName("com.bun.miitmdid.supplier.IdSupplier");
                    Log.i(TAG, "version: 1.0.10");
                } catch (ClassNotFoundException e2) {
                    Log.i(TAG, "no select");
                }
            }

        }
    }



    /**
     * The cast selects the ResultListener overload, so this call does not recurse into itself.
     */
    public static int getDid(Context context, final MdidResultListener listener) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return getDid(context, (ResultListener)listener);
    }

    /**
     * 获取设备通用IDMdid10-13-25
     */
    public static int getDid(Context context, final ResultListener listener) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The mere presence of MainMdidSdk decides the path. Nothing else about the installed
        // library is checked.
        try {
            Class.forName("com.bun.miitmdid.core.MainMdidSdk");
        } catch (ClassNotFoundException e) {
            return makeMdid10And13(context, listener);
        }

        return makeMdid25(context, listener);
    }

    private static int makeMdid25(Context context, final ResultListener listener) throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        Class mdidSdkHelper = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
        final Class callBackListener = Class.forName("com.bun.miitmdid.interfaces.IIdentifierListener");
        final Class idSupplierClass = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
        // Every call on the listener proxy lands here. The handler does not look at which method
        // was called, only at the argument count.
        Object proxyInstance = Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[]{callBackListener}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Only two-argument calls are treated as the identifier callback. Any other call
                // returns null without notifying the listener.
                if (args.length != 2) {
                    return null;
                }
                Object idSupplier = args[1];
                makeResult(listener, idSupplierClass, idSupplier);
                return null;
            }
        });
        // InitSdk is looked up with the exact parameter list (Context, boolean, listener type). A
        // different signature makes this throw NoSuchMethodException to the caller.
        Method initSdk = mdidSdkHelper.getDeclaredMethod("InitSdk", Context.class, boolean.class, callBackListener);
        // newInstance needs an accessible no-argument constructor on MdidSdkHelper.
        Object mdidSdkHelperInstance = mdidSdkHelper.newInstance();
        Object res = initSdk.invoke(mdidSdkHelperInstance, context, true, proxyInstance);
        // Both a null result and a non-Integer result (the ClassCastException is caught below) map
        // to -2.
        if (res == null) {
            return -2;
        } else {
            try {
                return (Integer)res;
            } catch (Exception e) {
                e.printStackTrace();
                return -2;
            }
        }
    }

    /**
     * MdidSdk is loaded first, so its absence throws ClassNotFoundException before either listener
     * layout is tried. The com.bun.supplier layout is tried before com.bun.miitmdid.core.
     */
    private static int makeMdid10And13(Context context, final ResultListener listener) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class mdidSdk = Class.forName("com.bun.miitmdid.core.MdidSdk");
        Object mdidSdkInstance = mdidSdk.newInstance();
        Class callBackListener = null;
        Class idSupplierClass = null;

        try {
            callBackListener = Class.forName("com.bun.supplier.IIdentifierListener");
            idSupplierClass = Class.forName("com.bun.supplier.IdSupplier");
        } catch (ClassNotFoundException e) {
            Log.d(TAG, "getDid: 未找到mdid13的库");

            try {
                callBackListener = Class.forName("com.bun.miitmdid.core.IIdentifierListener");
                idSupplierClass = Class.forName("com.bun.miitmdid.supplier.IdSupplier");
            } catch (ClassNotFoundException e1) {
                Log.d(TAG, "getDid: 未找到mdid10的库");
            }
        }

        // Both types must come from the same successful probe; if neither probe succeeded, both
        // stay null.
        if (callBackListener != null && idSupplierClass != null) {
            // This effectively-final copy lets the anonymous handler capture a variable that was
            // assigned inside the try blocks.
            final Class finalIdSupplierClass = idSupplierClass;
            Object callBackListenerInstance = Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[]{callBackListener}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Unlike the newer path, this handler has no argument-count check. It assumes
                    // every call passes the supplier at index 1.
                    Object idSupplier = args[1];
                    makeResult(listener, finalIdSupplierClass, idSupplier);
                    return null;
                }
            });
            Method initSdk = mdidSdk.getDeclaredMethod("InitSdk", Context.class, callBackListener);
            Object res = initSdk.invoke(mdidSdkInstance, context, callBackListenerInstance);
            if (res == null) {
                return -2;
            } else {
                try {
                    return (Integer)res;
                } catch (Exception e) {
                    e.printStackTrace();
                    return -2;
                }
            }
        } else {
            throw new NoClassDefFoundError("没有找到Mdid的库");
        }
    }

    /**
     * AllResultListener must be tested first because it extends the other three; otherwise it
     * would match MdidResultListener and receive only the OAID. A listener implementing only
     * ResultListener receives nothing. One implementing both Vaid and Aaid (but not All) receives
     * only the VAID.
     */
    private static void makeResult(ResultListener resultListener, Class<?> idSupplierClass, Object idSupplier) {
        if(resultListener instanceof AllResultListener){
            String oaid = getReturnValue(idSupplierClass,idSupplier,"getOAID");
            String vaid = getReturnValue(idSupplierClass,idSupplier,"getVAID");
            String aaid = getReturnValue(idSupplierClass,idSupplier,"getAAID");
            AllResultListener rs = (AllResultListener)resultListener;
            rs.support(oaid);
            rs.supportForVaid(vaid);
            rs.supportForAaid(aaid);
        }else if(resultListener instanceof MdidResultListener){
            String oaid = getReturnValue(idSupplierClass,idSupplier,"getOAID");
            ((MdidResultListener)resultListener).support(oaid);
        }else if(resultListener instanceof VaidResultListener){
            String vaid = getReturnValue(idSupplierClass,idSupplier,"getVAID");
           ((VaidResultListener)resultListener).supportForVaid(vaid);
        }else if(resultListener instanceof AaidResultListener){
            String aaid = getReturnValue(idSupplierClass,idSupplier,"getAAID");
            ((AaidResultListener)resultListener).supportForAaid(aaid);
        }
    }
    /**
     * Looks up a declared no-argument method by name on the supplier type. Reflective failures are
     * printed and yield null, so the listener then receives null for that identifier.
     */
    private static String getReturnValue(Class<?> idSupplierClass, Object idSupplier,String method) {
        String value = null;
        try {
            value = (String) idSupplierClass.getDeclaredMethod(method).invoke(idSupplier);
        } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * MdidWorker.instance keeps only the first Config it sees. After that, both overloads return
     * the same worker and ignore their argument.
     */
    public static MdidWorker worker() {
        return MdidWorker.instance(new MdidWorker.Config());
    }

    public static MdidWorker worker(MdidWorker.Config config) {
        return MdidWorker.instance(config);
    }

    public interface MdidResultListener extends ResultListener {
        void support(String oaid);
    }
    public interface VaidResultListener extends ResultListener{
        void supportForVaid(String vaid);
    }
    public interface AaidResultListener extends ResultListener{
        void supportForAaid(String aaid);
    }
    /**
     * Joins the three single-identifier callbacks so that makeResult can deliver OAID, VAID and
     * AAID in one pass.
     */
    public interface AllResultListener  extends MdidResultListener, VaidResultListener, AaidResultListener {
        @Override
        void support(String oaid);

        @Override
        void supportForVaid(String vaid);

        @Override
        void supportForAaid(String aaid);
    }
    /**
     * Has no methods; it only lets the getDid and makeResult signatures accept any of the callback
     * subinterfaces.
     */
    public interface ResultListener{

    }
}
