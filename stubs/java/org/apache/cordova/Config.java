/*
 * Stand-in for Apache Cordova's Android API (org.apache.cordova, 3.x): reads the app's
 * res/xml/config.xml, where each <feature name="Service"> names a plug-in class in its
 * <param name="android-package" value="..."/>. Written for this app; only the members the app uses.
 */
package org.apache.cordova;

import android.app.Activity;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Config {

    private static final String TAG = "Config";

    /** Service name -> plug-in class name. */
    private static final Map<String, String> pluginClasses = new HashMap<String, String>();

    private Config() {
    }

    /** Loads the plug-in list from res/xml/config.xml. */
    public static void init(Activity action) {
        int id = action.getResources().getIdentifier("config", "xml", action.getPackageName());
        if (id == 0) {
            Log.i(TAG, "res/xml/config.xml is missing");
            return;
        }
        XmlResourceParser xml = action.getResources().getXml(id);
        try {
            String service = null;
            int eventType = xml.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Only feature and param entries are read; Cordova's Config also reads
                // preferences, the access whitelist and the log level, which this stub skips.
                if (eventType == XmlPullParser.START_TAG) {
                    String tag = xml.getName();
                    if ("feature".equals(tag)) {
                        service = xml.getAttributeValue(null, "name");
                    } else if ("param".equals(tag) && service != null
                            && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                        synchronized (pluginClasses) {
                            pluginClasses.put(service, xml.getAttributeValue(null, "value"));
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    service = null;
                }
                eventType = xml.next();
            }
        } catch (XmlPullParserException e) {
            Log.e(TAG, "config.xml could not be read", e);
        } catch (IOException e) {
            Log.e(TAG, "config.xml could not be read", e);
        } finally {
            xml.close();
        }
    }

    /** The plug-in class registered for a service name, or null. */
    static String getPluginClass(String service) {
        synchronized (pluginClasses) {
            return pluginClasses.get(service);
        }
    }
}
