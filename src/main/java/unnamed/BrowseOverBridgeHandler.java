/*
 * Handles the browseOverClass bridge command. It splits prefixed key=value parameters into a map
 * and builds a JavaScript callback call from cb, eventId and cmd. When topicId parses as a number,
 * it opens the circle detail screen in a new task, with a floor position if one is given. The
 * callback script runs afterward whether or not the screen opened.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.jalsania.obnotix.circle.detail.CircleDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class BrowseOverBridgeHandler implements JsCommandHandler {

    private Context context;
    private BridgeCallback callback;
    public BrowseOverBridgeHandler(Context context, BridgeCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void handle(String[] params, String tag) {
        // Keys keep their trailing '=' as stored by putParam; a repeated prefix keeps its last
        // value, and unknown prefixes are dropped.
        Map<String, String> paramMap = new HashMap<String, String>();
        for(int i = 0; i < params.length; i++){
            if(params[i].startsWith("eventId=")) {
                putParam(paramMap, params[i], "eventId=");
            }else if(params[i].startsWith("cb=")){
                putParam(paramMap, params[i], "cb=");
            }
            else if(params[i].startsWith("cmd=")){
                putParam(paramMap, params[i], "cmd=");
            }else if(params[i].startsWith("topicId=")){
                putParam(paramMap, params[i], "topicId=");
            }else if(params[i].startsWith("floorNum=")){
                putParam(paramMap, params[i], "floorNum=");
            }
        }

        String eventId = paramMap.get("eventId=");
        String cb = paramMap.get("cb=");
        String topicId = paramMap.get("topicId=");
        String locationedFloorNum = paramMap.get("floorNum=");
        String cmd = paramMap.get("cmd=");

        // Example: cb=f, eventId=7 and cmd=1 give javascript:f('7',1,); a missing value appears as
        // the text null.
        String js = "javascript:" + cb + "(";
        js += String.format("'%s',", eventId);
        js += String.format("%s,", cmd);
        js += ");";

        long tId = -1;
        int pos = -1;
        // A missing topicId also makes parseLong throw NumberFormatException, which leaves tId at
        // -1; a bad floorNum after a good topicId leaves pos at -1 but keeps tId.
        try{
            tId = Long.parseLong(topicId);
            if(!TextUtils.isEmpty(locationedFloorNum)){
                pos = Integer.parseInt(locationedFloorNum);
            }
        }catch (NumberFormatException e){
            // invalid numbers leave the defaults in place
        }
        if(tId != -1){
            Intent detail_Intent = new Intent(context, CircleDetailActivity.class);
            detail_Intent.putExtra("key_circle_id", tId);//加入圈子id
            if(pos != -1){
                detail_Intent.putExtra("key_locationed_floor", pos);
            }
            // Starting an activity from a Context that is not an Activity requires this flag.
            detail_Intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(detail_Intent);
        }
        if(callback != null) {
            callback.runJavascript(js);
        }
    }

    @Override
    public boolean accepts(String commandName) {
        return "browseOverClass".equals(commandName);
    }

    private static void putParam(Map<String, String> paramMap, String param, String prefix) {
        paramMap.put(prefix, param.substring(prefix.length()));
    }
}
