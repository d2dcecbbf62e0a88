/*
 * Reads the API base URL and token and the Parse settings from string resources through the
 * application instance, so these values live in resources rather than in code; the page size is a
 * fixed 100.
 */
package app.core;

import com.calmeria.boonterm.becharger.R;
import com.calmeria.boonterm.becharger.base.MyApplication;

public class ServerConfig {
    public static String getApiBaseUrl() {
        return MyApplication.getInstance().getString(R.string.production_api_base_url);
    }

    public static String getApiDefaultToken() {
        return MyApplication.getInstance().getString(R.string.production_api_default_token);
    }

    public static String getParseAppId() {
        return MyApplication.getInstance().getString(R.string.parse_appication_id);
    }

    public static String getParseClientKey() {
        return MyApplication.getInstance().getString(R.string.parse_client_key);
    }

    public static String getParseServerUrl() {
        return MyApplication.getInstance().getString(R.string.production_parse_server_url);
    }

    public static int getDefaultPageSize() {
        return 100;
    }
}
