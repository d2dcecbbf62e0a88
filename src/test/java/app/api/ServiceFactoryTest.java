/*
 * Runs ServiceFactory against a stub API server started for each test at the production base URL
 * with the default token. appToken fetches a token with the app's Basic credential and turns it
 * into an Authorization value. The tests check which requests the server accepts with a wrong
 * credential, a given token, no credentials, and a token stored in JobHolder.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.service.token.TokenService;
import com.calmeria.boonterm.becharger.service.webview.WebviewService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiServer;
import app.auth.token.AccessToken;
import retrofit2.Response;

/**
 * The headers each kind of service carries: the app's credentials at the token URL, a given
 * Authorization, or the session that a login left in JobHolder.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceFactoryTest {
    private ApiServer server;

    @Before
    public void startServer() {
        Context context = RuntimeEnvironment.getApplication();
        server = ApiServer.start(context.getString(R.string.production_api_base_url),
                context.getString(R.string.production_api_default_token));
        // Drops any JobHolder left by an earlier test, so each test starts with no stored session.
        JobHolder.instance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private String appToken() throws Exception {
        String basic = RuntimeEnvironment.getApplication().getString(R.string.default_authorization);
        AccessToken token = ServiceFactory.createWithAuthorization(TokenService.class, basic)
                .getToken().execute().body();
        // Builds the header value as type, a space, then the token, for example "Bearer abc".
        return token.getTokenType() + " " + token.getAccessToken();
    }

    @Test
    public void tokenUrlTakesTheAppCredentialsOnly() throws Exception {
        // Any Basic credential other than the app's default must be refused at the token URL.
        assertFalse(ServiceFactory.createWithAuthorization(TokenService.class, "Basic bm9ib2R5Om5vbmU=")
                .getToken().execute().isSuccessful());
        assertTrue(appToken().startsWith("Bearer "));
    }

    @Test
    public void givenAuthorizationOrStoredSessionReachTheApi() throws Exception {
        String token = appToken();
        Response<?> withToken = ServiceFactory.create(WebviewService.class, token).getJob("job").execute();
        assertTrue(withToken.isSuccessful());

        // With no Authorization given and nothing stored, the call gets 401. After setStatus
        // stores the token, the same no-argument factory reaches the API.
        assertEquals(401, ServiceFactory.create(WebviewService.class).getJob("job").execute().code());
        JobHolder.getInstance().setStatus(token);
        assertTrue(ServiceFactory.create(WebviewService.class).getCountry("country").execute().isSuccessful());
    }
}
