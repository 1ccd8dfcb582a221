package com.fenvatix.apiadapter.vivo;

import com.fenvatix.apiadapter.IActivityAdapter;
import com.fenvatix.apiadapter.IAdapterFactory;
import com.fenvatix.apiadapter.IExtendAdapter;
import com.fenvatix.apiadapter.IPayAdapter;
import com.fenvatix.apiadapter.ISdkAdapter;
import com.fenvatix.apiadapter.IUserAdapter;

public class AdapterFactory implements IAdapterFactory {
    @Override
    public IActivityAdapter adtActivity() {
        return ActivityAdapter.getInstance();
    }

    @Override
    public IExtendAdapter adtExtend() {
        return ExtendAdapter.getInstance();
    }

    @Override
    public IPayAdapter adtPay() {
        return PayAdapter.getInstance();
    }

    @Override
    public ISdkAdapter adtSdk() {
        return SdkAdapter.getInstance();
    }

    @Override
    public IUserAdapter adtUser() {
        return UserAdapter.getInstance();
    }
}
