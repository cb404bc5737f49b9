/*
 * Builds the "data" JSON packet carrying the profile, the uid and up to five record lists (events,
 * exceptions, sc items, shares and data items). The send tasks construct it with lists read from
 * files or made fresh. PayloadBuilder.build then runs prepare, which creates a missing profile and
 * normalizes every non-null part, before toJson serializes them under fixed keys.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成数据包JSON
 * 
 * 
 */
public final class DataPayload extends PayloadBuilder {

    private Context context = null;
    private ProfileData profile = null;
    private EventList events = null;
    private ExceptionList exceptions = null;
    private KeywordList scItems = null;
    private ShareList shares = null;
    private ItemList dataItems = null;
    private String uid = "";

    /**
     * 创建一个发送整体数据包的生成器
     */

    public DataPayload(Context context, ProfileData profile, EventList events,
            ExceptionList exceptions, KeywordList scItems, ShareList shares,
            ItemList dataItems, String uid) {
        // With a null context every field keeps its default: all parts stay null and uid stays
        // empty.
        if (context != null) {
            this.context = context;
            this.profile = profile;
            this.events = events;
            this.exceptions = exceptions;
            this.scItems = scItems;
            this.shares = shares;
            this.dataItems = dataItems;
            this.uid = uid;
        }
    }

    @Override
    protected final void prepare() {
        if (context != null && profile == null) {
            profile = new ProfileData(context);
        }
        if (profile != null) {
            profile.normalize();
        }
        if (events != null) {
            events.normalize();
        }
        if (exceptions != null) {
            exceptions.normalize();
        }
        if (scItems != null) {
            scItems.normalize();
        }
        if (shares != null) {
            shares.normalize();
        }
        if (dataItems != null) {
            dataItems.normalize();
        }
        uid = AppUtils.nullToEmpty(uid);
    }

    @Override
    protected final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("dt", "data");
            json.put("pr", profile.getJson());
            json.put("uid", uid);
            // A null list is left out of the packet entirely, while an empty one is still written.
            // For example, a payload whose only non-null list is events produces the keys dt, pr,
            // uid and ev.
            if (events != null) {
                json.put("ev", events.getJson());
            }
            if (exceptions != null) {
                json.put("ex", exceptions.getJson());
            }
            if (scItems != null) {
                json.put("sc", scItems.getJson());
            }
            if (shares != null) {
                json.put("share", shares.getJson());
            }
            if (dataItems != null) {
                json.put("data", dataItems.getJson());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
