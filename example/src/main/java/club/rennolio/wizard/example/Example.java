/*
 * Prints a built OSSConnectionInfo, then fetches and prints an access token for the given app,
 * then exchanges a login code for a session and prints its openid and session key.
 */
package club.rennolio.wizard.example;

import club.rennolio.shire.http.HttpClient;
import club.rennolio.shire.serializer.json.JSONDeserializer;
import club.rennolio.wizard.oss.OSSConnectionInfo;
import club.rennolio.wizard.wechat.WechatSpell;
import club.rennolio.wizard.wechat.accesstoken.AccessTokenManager;

/**
 * 示例: APPID SECRET JSCODE
 */
public class Example {
    public static void main(String[] args) throws Exception {
        System.out.println(OSSConnectionInfo.builder().endpoint("oss").accessKey("ak").secureKey("sk").build());
        AccessTokenManager manager = new AccessTokenManager(new HttpClient(), new JSONDeserializer(), args[0], args[1]);
        System.out.println(manager.get());
        // With only two arguments, this line throws after the token has already been printed.
        var session = new WechatSpell(manager).getSession(args[2]);
        System.out.println(session.getOpenid() + " " + session.getSession_key());
    }
}
