/*
 * Drives one vivo payment at a time. pay stores the order on this shared singleton, takes a
 * signature out of the channel order JSON, builds a VivoPayInfo from order, role, login and config
 * values, and starts VivoUnionSDK.payV2. The SDK's result code is mapped to payCompleted,
 * payCanceled or payFailed, which forward to the platform's pay notifier using the fields pay
 * stored. On success a background thread also polls the server's pay status, and once the server
 * reports the order paid, it marks the vivo transaction complete through reportOrderComplete.
 */
package com.fenvatix.apiadapter.vivo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.fenvatix.Platform;
import com.fenvatix.apiadapter.IPayAdapter;
import com.fenvatix.entity.GameRoleInfo;
import com.fenvatix.entity.OrderInfo;
import com.fenvatix.ex.ExUtils;
import com.fenvatix.net.ApiResult;
import com.fenvatix.net.Connect;
import com.fenvatix.utility.AppConfig;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayAdapter implements IPayAdapter {

	/**
	 * Set by pay and read later by the asynchronous SDK callback and the notifier methods, so a
	 * new pay call made before the previous result arrives changes the order those methods report.
	 */
	private OrderInfo orderInfo;// 订单信息
	private String customOrderId;// 用户自定义订单号
	String logTag = ActivityAdapter.logTag;
	Connect connect = Connect.getInstance();

	/**
	 * The JVM creates the instance when getInstance first touches AdapterHolder, and class
	 * initialization runs once, so every caller shares one PayAdapter.
	 */
	private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();
    }

	public static PayAdapter getInstance() {
		return AdapterHolder.instance;
	}

	@Override
	public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {

	}

	@Override
	public String getPayParams() {
		return null;
	}

	/**
	 * Returns the caller's custom order number unless it is null or empty, and otherwise the
	 * order's CP order ID; orderInfo must already be set, which pay does before any call here.
	 */
	public String getOrderId() {
		if(!TextUtils.isEmpty(this.customOrderId))
			return this.customOrderId;
		return this.orderInfo.getCpOrderID();
	}

	/**
	 * A count of 1 gives just the goods name, and any other count is put in front as digits, so
	 * count 3 with goods name "Gem" gives "3Gem".
	 */
	public String getGoodsDes(){
		String goodsDes = this.orderInfo.getCount() == 1 ? "" : this.orderInfo.getCount() + "";
		goodsDes += this.orderInfo.getGoodsName();
		return goodsDes;
	}

	/**
	 * The configured "callbackUrl" value is what pay sends to the SDK as the notify URL.
	 */
	public String getCallbackURL(){
		String callbackUrl = "http://callback.sdk.quicksdk.net/callback/" + AppConfig.getInstance().getChannelType() + "/" + AppConfig.getInstance().getProductCode();
		callbackUrl = AppConfig.getInstance().getConfigValue("callbackUrl");
		return callbackUrl;
	}

	/**
	 * The SDK call takes a list, so the single ID is wrapped in one; a null or empty ID reports
	 * nothing.
	 */
	public static void reportOrderComplete(String orderId, boolean state) {
		if (!TextUtils.isEmpty(orderId)) {
			List<String> listData = new ArrayList<String>();
			listData.add(orderId);
			VivoUnionSDK.reportOrderComplete(listData, state);
		}
	 }

	@Override
	public void pay(final Activity activity, String customOrderId, String channelOrderId, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		Log.d(logTag, "pay");
		// payFailed accepts the null order by sending an empty order ID.
		if (null == orderInfo)
			this.payFailed("orderInfo is null");
		else{
			this.customOrderId = customOrderId;
			this.orderInfo = orderInfo;
			try {
				Log.d(logTag, "getOrderId()========" + this.getOrderId());
				Log.d(logTag, "channelOrderID========" + channelOrderId);
				String sign = null;
				Log.d(logTag, "sign========" + sign);
				try {
					// channelOrderId must be JSON object text. If parsing fails the error is only
					// logged and sign stays null; a missing "signature" key gives an empty string.
					// Either way the check below reports a failure.
					JSONObject channelOrder = new JSONObject(channelOrderId);
					sign = channelOrder.optString("signature");
				} catch (Exception e) {
					Log.e(logTag, "get signature failed " + e.toString());
				}
				if (TextUtils.isEmpty(sign)) {
					payFailed("channelOrderID error");
					return;
				}
				Log.d(logTag, "sign========" + sign);

				// getUserInfo returns null before login, so this throws for a logged-out user, and
				// the outer catch turns that into payFailed with the exception text.
				Log.d(logTag, "UserAdapter.getInstance().getUserInfo(activity).getUID()========" + UserAdapter.getInstance().getUserInfo(activity).getUID());
				Log.d(logTag, "orderInfo.getCount()========" + orderInfo.getCount());
				Log.d(logTag, "getGoodsDes()========" + getGoodsDes());
				Log.d(logTag, "channel_app_id========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
				// Empty party names and the value "0" are both sent as "default": "" and "0" give
				// "default", while "Guild" stays "Guild".
				String party = "";
				if (TextUtils.isEmpty(gameRoleInfo.getPartyName())) {
					party = "default";
				}else {
					party = gameRoleInfo.getPartyName();
				}

				if (party.equals("0")) {
					party = "default";
				}

				// The amount is sent in whole fen by rounding amount times 100, so 6.0 becomes
				// "600" and 0.01 becomes "1". The order number is sent as both the CP order number
				// and the extra info.
				VivoPayInfo payInfo = new VivoPayInfo.Builder()
						.setAppId(AppConfig.getInstance().getConfigValue("channel_app_id"))
						.setCpOrderNo(this.getOrderId())
						.setExtInfo(this.getOrderId())
						.setNotifyUrl(getCallbackURL())//回调地址
						.setOrderAmount("" + Math.round(this.orderInfo.getAmount() * 100))/**支付金额，整数，单位为分(1分)**/
						.setProductDesc(this.orderInfo.getGoodsDesc())
						.setProductName(this.orderInfo.getGoodsName())
						.setBalance(gameRoleInfo.getGameBalance())
						.setVipLevel(gameRoleInfo.getVipLevel())
						.setRoleLevel(gameRoleInfo.getGameRoleLevel())
						.setParty(party)
						.setRoleId(gameRoleInfo.getGameRoleID())
						.setRoleName(gameRoleInfo.getGameRoleName())
						.setServerName(gameRoleInfo.getServerName())
						.setVivoSignature(sign)
						.setExtUid(UserAdapter.getInstance().getUserInfo(activity).getUID())
						.build();

				Log.d(logTag, "appId========" + AppConfig.getInstance().getConfigValue("channel_app_id"));
				Log.d(logTag, "cpOrderNumber========" + this.getOrderId());
				Log.d(logTag, "extInfo========" + this.getOrderId());
				Log.d(logTag, "notifyUrl========" + getCallbackURL());
				Log.d(logTag, "orderAmount========" + Math.round(this.orderInfo.getAmount() * 100));
				Log.d(logTag, "productDesc========" + this.orderInfo.getGoodsDesc());
				Log.d(logTag, "productName========" + this.orderInfo.getGoodsName());
				Log.d(logTag, "balance========" + gameRoleInfo.getGameBalance());
				Log.d(logTag, "vip========" + gameRoleInfo.getVipLevel());
				Log.d(logTag, "level========" + gameRoleInfo.getGameRoleLevel());
				Log.d(logTag, "party========" + party);
				Log.d(logTag, "roleId========" + gameRoleInfo.getGameRoleID());
				Log.d(logTag, "roleName========" + gameRoleInfo.getGameRoleName());
				Log.d(logTag, "serverName========" + gameRoleInfo.getServerName());
				Log.d(logTag, "extuid========" + UserAdapter.getInstance().getUserInfo(activity).getUID());
				Log.d(logTag, "vivoSignature========" + sign);
				VivoUnionSDK.payV2(activity, payInfo, new VivoPayCallback() {
					@Override
					public void onVivoPayResult(int i, OrderResultInfo orderResultInfo) {
						Log.d(logTag, "onVivoPayResult: " + orderResultInfo.getTransNo());
						// 0 means success and -1 cancel; -100 is reported as a failure with an
						// unknown-state message, and any other code as a plain failure.
						if (i == 0) {
							// 轮询服务端支付状态，确认成功后上报订单完成
							callPaySuccessForFiveTimes(activity, getOrderId(), orderResultInfo.getTransNo(), false);

							PayAdapter.getInstance().payCompleted();

						} else if (i == -1) {
							PayAdapter.getInstance().payCanceled();
						} else if (i == -100) {
							PayAdapter.getInstance().payFailed("未知状态，请查询订单");
						} else {
							PayAdapter.getInstance().payFailed("支付失败");
						}
					}
				});
			} catch (Exception e) {
				// Exceptions from reading role, user or config values, or from starting the SDK,
				// are reported here as a failure with their text.
				payFailed(e.toString());
			}
		}
	}

	/**
	 * Polls "/v2/users/checkpaystatus" on a new thread up to seven times with orderId as
	 * "order_no". A "pay_status" of "1" reports transNo complete with reportFlag and ends the
	 * loop. The thread sleeps one minute after checks one to five and three minutes after checks
	 * six and seven, about eleven minutes in all for an order that is never confirmed.
	 */
	public void callPaySuccessForFiveTimes(final Activity activity, final String orderId, final String transNo, final boolean reportFlag) {
		Log.i(logTag, "订单号：" + transNo);
		// One minute in milliseconds; the sleeps below multiply it.
		int delayMinute = 60000;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Log.i(logTag, "订单号：" + transNo);
				int payCheckCount = 0;
				while (payCheckCount < 7) {
					++payCheckCount;
					try {
						HashMap<String, Object> params = new HashMap<String, Object>();
						params.put("order_no", orderId);
						ApiResult apiResult = null;
						apiResult = connect.extramsNetApi(activity, "/v2/users/checkpaystatus", params);
						Log.i(logTag, "完成:" + apiResult.getResult());
						if (apiResult.getResult()){
							JSONObject result = (JSONObject) apiResult.getData();
							String payStatus = result.getString("pay_status");
							Log.i(logTag, "result = " + result.toString());
							if (payStatus.equalsIgnoreCase("1")) { // 支付成功
								reportOrderComplete(transNo, reportFlag);
								// 999 is not under 10, so the sleep below is skipped and the while
								// condition ends the loop.
								payCheckCount = 999;
							}
						}else{
							Log.e(logTag, "error = " + apiResult.getError());
						}
					} catch (Exception e) {
						Log.e(logTag, e.toString());
						ExUtils.printThrowableInfo(e);
					}

					if (payCheckCount < 10) {
						try {
							if (payCheckCount <= 5) {
								Thread.sleep(1 * delayMinute);
							} else {
								Thread.sleep(3 * delayMinute);
							}
						} catch (Exception e) {
							// An interrupted sleep goes straight on to the next check.
							continue;
						}
					}
				}
			}
		}).start();
	}

    /**
     * Sends the custom order ID, the CP order ID and the order's extra params from the fields pay
     * stored, and does nothing if no pay notifier is registered.
     */
    public void payCompleted(){
    	Log.d(logTag, "pay success");
    	if(Platform.getInstance().getPayNotifier() != null)
    		Platform.getInstance().getPayNotifier().onSuccess(this.customOrderId, this.orderInfo.getCpOrderID(), this.orderInfo.getExtrasParams());
	}

	/**
	 * Reads the CP order ID with no null check, so orderInfo must be set, as it is whenever the
	 * SDK callback runs.
	 */
	public void payCanceled(){
    	Log.d(logTag, "pay canceled");
    	if(Platform.getInstance().getPayNotifier() != null)
    		Platform.getInstance().getPayNotifier().onCancel(this.orderInfo.getCpOrderID());
	}

	/**
	 * When no notifier is registered, the error is only logged.
	 */
	public void payFailed(String error){
    	Log.d(logTag, "pay failed");
    	if(Platform.getInstance().getPayNotifier() != null)
    		Platform.getInstance().getPayNotifier().onFailed(this.orderInfo == null ? "" : this.orderInfo.getCpOrderID(), error == null? "" : error, "");
    	else
    		Log.e(logTag, "pay failed:" + error);
	}
}
