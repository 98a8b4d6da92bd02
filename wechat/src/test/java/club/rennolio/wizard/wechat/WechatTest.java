/*
 * Runs the wechat classes against the stub WeChat server, which is started once before any test.
 * One shared AccessTokenManager for app/secret serves every test, so its token state carries from
 * test to test.
 */
package club.rennolio.wizard.wechat;

import club.rennolio.shire.http.HttpClient;
import club.rennolio.shire.serializer.json.JSONDeserializer;
import club.rennolio.wizard.wechat.accesstoken.AccessTokenManager;
import club.rennolio.wizard.wechat.api.WechatMiniProgramApi;
import org.junit.BeforeClass;
import org.junit.Test;
import stubs.WechatServer;

import static org.junit.Assert.*;

public class WechatTest {
    private static final AccessTokenManager MANAGER =
            new AccessTokenManager(new HttpClient(), new JSONDeserializer(), "app", "secret");

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the started server.
        System.setProperty("wechat.api", "http://127.0.0.1:" + WechatServer.start(0, "app", "secret").getAddress().getPort());
    }

    private static String login(String user) throws Exception {
        return new HttpClient().senGet(WechatMiniProgramApi.host() + "/login?user=" + user, null, null);
    }

    @Test
    public void tokenIsCachedUntilRefreshedOrStale() throws Exception {
        String first = MANAGER.get();
        assertEquals(first, MANAGER.get());
        MANAGER.refresh();
        String second = MANAGER.get();
        assertNotEquals(first, second);
        var created = AccessTokenManager.class.getDeclaredField("tokenCreateTimestamp");
        created.setAccessible(true);
        // Backdating creation by 6901 s, just under two hours, must make get() fetch again, and
        // the stub hands out a fresh random token each time.
        created.set(MANAGER, System.currentTimeMillis() - 6901 * 1000L);
        assertNotEquals(second, MANAGER.get());
    }

    @Test
    public void loginCodesOfOneUserGiveOneOpenid() throws Exception {
        String openid = new WechatSpell(MANAGER).getSession(login("alice")).getOpenid();
        // Each login gives a new code, but the stub derives the openid from app and user, so both
        // of alice's codes must give one openid, through WechatSpell or WechatMagic.
        assertEquals(openid, new WechatMagic(MANAGER).getSession(login("alice")).getOpenid());
        assertNotEquals(openid, new WechatSpell(MANAGER).getSession(login("bob")).getOpenid());
    }

    @Test
    public void errorBodiesFail() throws Exception {
        var e = assertThrows(IllegalArgumentException.class,
                new AccessTokenManager(new HttpClient(), new JSONDeserializer(), "app", "wrong")::get);
        assertEquals("invalid appsecret", e.getMessage());
        String code = login("alice");
        // The stub removes a code once it is used, so exchanging it again gets the invalid code
        // body, which becomes the whole message.
        new WechatSpell(MANAGER).getSession(code);
        e = assertThrows(IllegalArgumentException.class, () -> new WechatSpell(MANAGER).getSession(code));
        assertEquals("{\"errcode\":40029,\"errmsg\":\"invalid code\"}", e.getMessage());
    }
}
