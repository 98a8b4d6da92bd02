/*
 * Builds code2Session request URLs on a host that the wechat.api system property can replace, as
 * the tests do to reach a local server.
 */
package club.rennolio.wizard.wechat.api;

/**
 * 小程序接口
 */
public class WechatMiniProgramApi {

    public static String host() {
        return System.getProperty("wechat.api", "https://api.weixin.qq.com");
    }

    public static String jscode2SessionApi(String appId, String secret, String jscode) {
        return host() + "/sns/jscode2session?appid=" + appId + "&secret=" + secret + "&js_code=" + jscode
                + "&grant_type=authorization_code";
    }
}
