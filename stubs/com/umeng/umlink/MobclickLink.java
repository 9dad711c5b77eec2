/*
 * Stand-in for Umeng's deep-link service (a remote service, not rebuilt). handleUMLinkURI splits
 * a link into its path and query and hands them to the listener; the link that brought the app in
 * is kept, and getInstallParams hands it on with its query as the install parameters.
 */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    private static Uri installUri;

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null) {
            return;
        }
        installUri = uri;
        listener.onLink(uri.getPath() == null ? "" : uri.getPath(), queryOf(uri));
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        if (installUri == null) {
            listener.onInstall(new HashMap<>(), Uri.EMPTY);
        } else {
            listener.onInstall(queryOf(installUri), installUri);
        }
    }

    private static HashMap<String, String> queryOf(Uri uri) {
        HashMap<String, String> query = new HashMap<>();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                query.put(name, uri.getQueryParameter(name));
            }
        }
        return query;
    }
}
