/*
 * Initializes the Parse SDK with the app id, client key and server URL from ServerConfig, makes
 * new objects publicly readable by default, and saves the current installation in the background
 * so the device is registered for pushes. It has to run before other Parse calls.
 */
package push.notification;

import android.content.Context;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseInstallation;

import app.core.ServerConfig;

public class ParseInitializer {

    public static void initialize(Context context){
        Parse.initialize(new Parse.Configuration.Builder(context)
                .applicationId(ServerConfig.getParseAppId())
                .clientKey(ServerConfig.getParseClientKey())
                .server(ServerConfig.getParseServerUrl()).build()
        );

        ParseACL defaultACL = new ParseACL();
        defaultACL.setPublicReadAccess(true);
        // The true flag also gives the current user access on each object created with this
        // default ACL.
        ParseACL.setDefaultACL(defaultACL, true);

        ParseInstallation.getCurrentInstallation().saveInBackground();
    }
}
