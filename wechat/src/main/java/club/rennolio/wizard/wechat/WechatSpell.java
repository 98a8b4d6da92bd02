/*
 * Exchanges a mini-program login code for session data, using the app id, secret, HTTP client and
 * JSON deserializer held by the AccessTokenManager it is given; the access token itself is not
 * used here.
 */
package club.rennolio.wizard.wechat;

import club.rennolio.shire.sdk.sugar.Sugar;
import club.rennolio.wizard.wechat.accesstoken.AccessTokenManager;
import club.rennolio.wizard.wechat.api.WechatMiniProgramApi;
import club.rennolio.wizard.wechat.api.response.WechatSessionResponse;

import java.io.IOException;

/**
 * 小程序法术
 */
public class WechatSpell {
    private AccessTokenManager accessTokenManager;
    /**
     * 获取session
     */
    public WechatSessionResponse getSession(String jscode) throws IOException {
        String jscode2SessionApi = WechatMiniProgramApi.jscode2SessionApi(accessTokenManager.getAppId(),
                accessTokenManager.getSecret(), jscode);
        // The reply is kept as raw text so it can be checked for the errcode field before it is
        // mapped onto WechatSessionResponse.
        String openidback = accessTokenManager.getHttpClient().senGet(jscode2SessionApi, null, null);
        Sugar.StringAssert.notContains(openidback,"errcode",openidback);
        return accessTokenManager.getJsonDeserializer()
                .deserializeString(openidback, WechatSessionResponse.class);
    }

    public WechatSpell(AccessTokenManager accessTokenManager) {
        this.accessTokenManager = accessTokenManager;
    }

    public AccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }
}
