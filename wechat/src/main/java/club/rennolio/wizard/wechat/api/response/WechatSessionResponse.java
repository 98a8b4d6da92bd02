/*
 * Carries the openid, session key and unionid of a code2Session reply, read through Lombok
 * getters.
 */
package club.rennolio.wizard.wechat.api.response;

import lombok.Getter;

/**
 * code2Session接口返回
 */
@Getter
public class WechatSessionResponse {
    private String openid;
    private String session_key;
    private String unionid;
}
