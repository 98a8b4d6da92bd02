/*
 * Carries a token reply's error code, message and token, read through Lombok getters.
 */
package club.rennolio.wizard.wechat.accesstoken;

import lombok.Getter;

/**
 * access_token接口返回
 */
@Getter
public class AccessTokenResponse {
    private int errcode;
    private String errmsg;
    private String access_token;
}
