/*
 * Exchanges a mini-program login code for a session: it builds the jscode2session URL from the
 * manager's app id and secret, sends a GET through the manager's HTTP client, and deserializes the
 * reply with the manager's JSON deserializer.
 */
package club.rennolio.wizard.wechat;

import club.rennolio.shire.sdk.sugar.Sugar;
import club.rennolio.wizard.wechat.accesstoken.AccessTokenManager;
import club.rennolio.wizard.wechat.api.WechatMiniProgramApi;
import club.rennolio.wizard.wechat.api.response.WechatSessionResponse;

import java.io.IOException;

public class WechatMagic {

    /**
     * Set only by the constructor; it supplies the credentials, HTTP client and deserializer.
     */
    private AccessTokenManager accessTokenManager;


    /**
     * 获取openid
     */
    public WechatSessionResponse getSession(String jscode) throws IOException {
        String jscode2SessionApi = WechatMiniProgramApi.jscode2SessionApi(accessTokenManager.getAppId(), accessTokenManager.getSecret(), jscode);
        String openidback = accessTokenManager.getHttpClient().senGet(jscode2SessionApi,null,null);
        // The raw reply is asserted not to contain "errcode", and is also passed as the
        // assertion's message.
        Sugar.StringAssert.notContains(openidback, "errcode", openidback);
        return accessTokenManager.getJsonDeserializer().deserializeString(openidback, WechatSessionResponse.class);
    }

    public WechatMagic(AccessTokenManager accessTokenManager) {
        this.accessTokenManager=accessTokenManager;
    }

    public AccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }
}
