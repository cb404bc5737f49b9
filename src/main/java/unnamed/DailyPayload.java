/*
 * Builds the "daily" JSON packet. The constructor records the context, profile, uid and a network
 * flag. build() then runs prepare, which fills in a missing profile and normalizes it, before
 * toJson writes the dt, pr, net and uid keys.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成日常包JSON
 * 
 * 
 */
public final class DailyPayload extends PayloadBuilder {

    private Context context = null;
    private ProfileData profile = null;
    private int network = 0;
    private String uid = "";

    /**
     * 创建一个发送日常活跃数据包的生成器
     */
    public DailyPayload(Context context, ProfileData profile, String uid) {
        this.context = context;
        this.profile = profile;
        boolean net = CommonUtils.isNetworkAvailable(context);
        // The flag is inverted: 0 when CommonUtils reports a network available, 1 when it does
        // not.
        network = net ? 0 : 1;
        this.uid = uid;
    }

    @Override
    protected final void prepare() {
        // A profile is created from the context only when none was passed in; without a context
        // the profile stays as given.
        if (context != null && profile == null) {
            profile = new ProfileData(context);
        }
        if (profile != null) {
            profile.normalize();
        }
        uid = AppUtils.nullToEmpty(uid);
    }

    @Override
    protected final String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("dt", "daily");
            json.put("pr", profile.getJson());
            json.put("net", network);
            json.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
