/*
 * Caches an access token fetched with the app id and secret, and refreshes it lazily. get() calls
 * refresh() only when no token has been fetched yet or the stored one is older than the age limit.
 * refresh() formats the token URL with WechatMiniProgramApi.host(), deserializes the reply and
 * records the fetch time, which tokenInvalid() later compares with the clock.
 */
package club.rennolio.wizard.wechat.accesstoken;

import club.rennolio.shire.http.HttpClient;
import club.rennolio.shire.sdk.sugar.Sugar;
import club.rennolio.shire.serializer.json.JSONDeserializer;
import club.rennolio.wizard.wechat.api.WechatMiniProgramApi;

import java.io.IOException;

/**
 * access_token管理
 */
public class AccessTokenManager {
    private static final String OPENAPI_ACCESS_TOKEN = "%s/cgi-bin/token?grant_type=client_" +
            "credential&appid=%s&secret=%s";
    private HttpClient httpClient;
    private JSONDeserializer jsonDeserializer;
    private String appId;
    private String secret;
    private String accessToken;
    /**
     * 时间戳token创建时间,单位毫秒
     */
    private Long tokenCreateTimestamp;

    public AccessTokenManager(HttpClient httpClient, JSONDeserializer jsonDeserializer,String appId, String secret) {
        this.httpClient = httpClient;
        this.jsonDeserializer = jsonDeserializer;
        this.appId = appId;
        this.secret = secret;
    }

    public String get() throws IOException {
        if(tokenInvalid()){
            refresh();
        }
        return accessToken;
    }

    /**
     * A null timestamp means refresh() has never got past its errcode check. Otherwise the limit
     * is 6,900,000 ms, so a token created at 1,000,000 counts as stale once the clock passes
     * 7,900,000.
     */
    private boolean tokenInvalid(){
        /**
         * 创建超过6900秒视为过期
         */
        return this.tokenCreateTimestamp == null
                || System.currentTimeMillis() - this.tokenCreateTimestamp > 6900*1000;
    }

    public void refresh() throws IOException {
        String result = httpClient.senGet(String.format(OPENAPI_ACCESS_TOKEN,WechatMiniProgramApi.host(),appId,secret),null,null);
        AccessTokenResponse response = jsonDeserializer
                .deserializeString(result, AccessTokenResponse.class);
        // The token and the timestamp are assigned only after this check that errcode is 0.
        Sugar.BooleanAssert.isTrue(response.getErrcode() == 0,response.getErrmsg());
        this.accessToken = response.getAccess_token();
        // The timestamp is taken after the response has arrived, so the age limit counts from
        // local receipt rather than from when the server issued the token.
        this.tokenCreateTimestamp = System.currentTimeMillis();
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public JSONDeserializer getJsonDeserializer() {
        return jsonDeserializer;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecret() {
        return secret;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public Long getTokenCreateTimestamp() {
        return tokenCreateTimestamp;
    }
}
