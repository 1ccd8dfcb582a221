/*
 * Web fragment that loads the url passed in its arguments. Before loading, it pushes the current
 * voucher data and a role snapshot to the page through CallApi. Methods marked SyHandler are named
 * bridge handlers: one saves an image, one records a flash id, and one is a red-dot handler with
 * an empty body.
 */
package com.torritor.sy.sdk.core.web.third;

import com.torritor.lib.jsbridge.SyHandler;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.entity.RoleMessage;
import com.torritor.sy.sdk.core.utils.Utils;
import com.torritor.sy.sdk.core.utils.activity.ActUtil;
import com.torritor.sy.sdk.core.web.SDKWebView;
import com.torritor.sy.sdk.core.web.WebFragment;

import java.util.Date;

public class ThirdWebFragment extends WebFragment {

    @Override
    protected String webUrl() {
        // Reads back the url that ThirdApplicationContainerActivity stored with
        // ActUtil.makeBundle.
        return ActUtil.getSerializable(String.class, getArguments());
    }

    @Override
    protected void loadBefore(SDKWebView webView, CallApi callApi) {
        // Voucher data is sent even when no role is known. The role message below is skipped when
        // getRoleMessage returns null.
        callApi.transferVoucherData(SyGlobalUtils.event().getVoucherContent());

        RoleMessage roleMessage = SyGlobalUtils.event().getRoleMessage();

        if (roleMessage != null) {
            SyWebRoleEntity syWebRoleEntity = new SyWebRoleEntity();
            Date serverCreatedTime = roleMessage.getServerCreatedTime();
            if (serverCreatedTime != null) {
                // A date that fails to format only leaves serverCreatedAt unset, and the role is
                // still sent.
                try {
                    syWebRoleEntity.setServerCreatedAt(Utils.date(serverCreatedTime).format());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Any exception while copying fields or sending them is printed and swallowed, so
            // loading continues without role data.
            try {
                callApi.sendRoleMessage(syWebRoleEntity.setRoleId(roleMessage.getRoleId())
                        .setLevel(String.valueOf(roleMessage.getLevel()))
                        .setShowFlashId("")
                        .setUserId(roleMessage.getUserId())
                        .setRoleName(roleMessage.getRoleName())
                        .setGuild(roleMessage.getGuild())
                        .setServerId(roleMessage.getServerId())
                        .setServerName(roleMessage.getServerName())
                        .setBattlePower(roleMessage.getBattlePower())
                        .setTotalRecharge(roleMessage.getTotalRecharge())
                        .setTurnLevel(roleMessage.getTurnLevel())
                        .setVipLevel(roleMessage.getVipLevel())
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @SyHandler("registSaveImgFunction")
    public void savePictureToLocation(String url) {
        // 保存图片到本地
        SyGlobalUtils.syUtil().activity().downloadForPhoto(url);
    }

    /**
     * Stores the flash id received from the page in the shared event state.
     */
    @SyHandler("setActionFloatParams")
    public void setActionFloatParams(String flashId) {
        SyGlobalUtils.event().setAlreadyShowFlashId(flashId);
    }

    @SyHandler("registHiddenRedDotFunction")
    public void hiddenRedDot() {
    }
}
