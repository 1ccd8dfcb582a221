package com.torritor.sy.sdk.core.fun;

import com.torritor.sy.sdk.core.fun.active.SyActiveEvent;
import com.torritor.sy.sdk.core.fun.anti.addiction.SyAntiAddictionEvent;
import com.torritor.sy.sdk.core.fun.auth.LoginEvent;
import com.torritor.sy.sdk.core.fun.error.exce.SyErrorEvent;
import com.torritor.sy.sdk.core.fun.exit.popup.AppExitEventCallBack;
import com.torritor.sy.sdk.core.fun.floatball.FloatBall;
import com.torritor.sy.sdk.core.fun.floatball.FloatBallEvent;
import com.torritor.sy.sdk.core.fun.force.gift.SyForceGiftEvent;
import com.torritor.sy.sdk.core.fun.pay.PayEventCallback;
import com.torritor.sy.sdk.core.fun.red.packets.RedPacketEvent;
import com.torritor.sy.sdk.core.fun.report.DataReportEvent;
import com.torritor.sy.sdk.core.fun.splash.SplashEvent;
import com.torritor.sy.sdk.core.fun.vip.VipEvent;
import com.torritor.sy.sdk.core.fun.voucher.VoucherEvent;

/**
 * 事件回调对象
 */
public interface SyEvent extends PayEventCallback, AppExitEventCallBack, SyAntiAddictionEvent, FloatBall
        , RedPacketEvent, SuitAgeRemindEvent, VoucherEvent, DataReportEvent, SyActiveEvent, SyErrorEvent, FloatBallEvent, LoginEvent, VipEvent, SyForceGiftEvent, SplashEvent {

}
