/*
 * Handles the "preshare" and "share" commands sent from a web page. Both parse "name=value"
 * strings into a map keyed by the prefix, including its "=". preshare replies at once by calling a
 * page callback with the event id, the command and the requested share bitmask, reduced to the
 * targets whose providers report ready. share turns a single bit into a provider, builds
 * ShareData, loads the image first when an image URL is present, and logs an analytics event. The
 * parsed map stays in shareParams, so ShareDialogListener can report the result later to the same
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 处理网页发来的 share / preshare 命令.
 */
public final class JsShareBridge implements JsCommandHandler {

    /**
     * Accepts plain or dotted JavaScript identifiers such as "app.onShare". The callback name goes
     * into the script without quotes, so any other text aborts the command.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    /**
     * 分享参数.
     */
    Map<String, String> shareParams;

    /**
     * Each provider is named after the share bit it serves. doShare maps bit 1 to target 0, bit 2
     * to 1, bit 8 to 3, bit 16 to 4 and bit 64 to 6.
     */
    private WechatShareTarget bit1Provider;
    private WeiboShareTarget bit2Provider;
    private WechatTimelineTarget bit16Provider;
    private ShareDelegate bit8Provider;
    private ShareDelegateAlt bit64Provider;

    private Activity activity;
    BridgeCallback jsBridge;
    private ShareCallback shareListener;

    /**
     * Creates one provider per target and the result listener up front; the listener later reads
     * shareParams and jsBridge from this object.
     */
    public JsShareBridge(final Activity activity, final BridgeCallback jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;

        this.bit1Provider = new WechatShareTarget(activity);
        this.bit16Provider = new WechatTimelineTarget(activity);
        this.bit8Provider = new ShareDelegate(activity);
        this.bit2Provider = new WeiboShareTarget(activity);
        this.bit64Provider = new ShareDelegateAlt(activity);

        // 分享结果回调
        this.shareListener = new ShareDialogListener(this);
    }

    @Override
    public void handle(String[] parameters, String command) {
        if ("preshare".equals(command)) {
            // web 端查询分享参数
            if (null == jsBridge || null == parameters || parameters.length == 0) {
                // With no bridge there is no way to reply, so the command is dropped.
                return;
            }
            final Map<String, String> params = parseParams(parameters);
            if (params != null) {
                // Missing keys become empty strings, so the script never contains the text "null";
                // an empty callback name then fails the pattern check below.
                String shareParam = params.get("shareParam=");
                if (shareParam == null) {
                    shareParam = "";
                }
                String functionName = params.get("cb=");
                if (functionName == null) {
                    functionName = "";
                }
                String eventIdParam = params.get("eventId=");
                if (eventIdParam == null) {
                    eventIdParam = "";
                }
                String cmdParam = params.get("cmd=");
                if (cmdParam == null) {
                    cmdParam = "";
                }
                // No reply is sent when the name is malformed.
                if (!CALLBACK_NAME.matcher(functionName).matches()) {
                    return;
                }
                // For example, shareParam "19" (bits 1, 2 and 16) with only the bit-1 and bit-16
                // providers ready gives 19 & 17 = 17.
                String realShareType = adjustShareType(shareParam);
                // Builds javascript:cb('eventId','cmd',type); the two quoted arguments are
                // escaped, and the type is always a decimal integer.
                String code =
                        "javascript:"
                                + functionName
                                + "("
                                + String.format("'%s',", escapeJs(eventIdParam))
                                + String.format("'%s',", escapeJs(cmdParam))
                                + realShareType + ");";
                jsBridge.runJavascript(code);
            }
        } else if ("share".equals(command)) {
            // 执行分享
            if (null == jsBridge || null == parameters || parameters.length == 0) {
                return;
            }
            // Replaces the map from any earlier share, so the result callback reports against the
            // most recent share command.
            this.shareParams = parseParams(parameters);
            if (null != this.shareParams) {
                String shareParam = shareParams.get("shareParam=");
                String content = shareParams.get("content=");
                String imgUrl = shareParams.get("imgUrl=");
                String targetUrl = shareParams.get("targetUrl=");
                String shareId = shareParams.get("shareId=");
                String shareKey = shareParams.get("shareKey=");
                // Values absent from the parameters reach doShare as null.
                doShare(shareParam, content, imgUrl, targetUrl, shareId, shareKey);
            }
        }

    }

    @Override
    public boolean accepts(String command) {
        return "share".equals(command) || "preshare".equals(command);
    }

    /**
     * 解析分享参数
     * 
     * @param parameters
     *            Javascript的参数
     * @return 解析到的参数
     */
    private Map<String, String> parseParams(String[] parameters) {
        // Only the nine known prefixes are stored and other strings are dropped. A repeated prefix
        // keeps its last value. The returned map is never null.
        Map<String, String> params = new HashMap<String, String>();
        for (int i = 0; i < parameters.length; i++) {
            if (parameters[i].startsWith("shareParam=")) {
                putParam(params, parameters[i], "shareParam=");
            } else if (parameters[i].startsWith("cb=")) {
                putParam(params, parameters[i], "cb=");
            } else if (parameters[i].startsWith("eventId=")) {
                putParam(params, parameters[i], "eventId=");
            } else if (parameters[i].startsWith("cmd=")) {
                putParam(params, parameters[i], "cmd=");
            } else if (parameters[i].startsWith("content=")) {
                putParam(params, parameters[i], "content=");
            } else if (parameters[i].startsWith("imgUrl=")) {
                putParam(params, parameters[i], "imgUrl=");
            } else if (parameters[i].startsWith("targetUrl=")) {
                putParam(params, parameters[i], "targetUrl=");
            } else if (parameters[i].startsWith("shareId=")) {
                putParam(params, parameters[i], "shareId=");
            } else if (parameters[i].startsWith("shareKey=")) {
                putParam(params, parameters[i], "shareKey=");
            }
        }

        return params;
    }

    private static void putParam(Map<String, String> params, String rawParam,
            String paramName) {
        // Keeps the text after the prefix; for example, "cb=app.done" stores key "cb=" with value
        // "app.done", and "cb=" alone stores an empty value.
        params.put(paramName, rawParam.substring(paramName.length()));
    }

    /**
     * Turns backslash, both quote marks, percent, control characters and the two Unicode line and
     * paragraph separators into backslash-u escapes with four hex digits, so the value cannot end
     * its single-quoted string or the script line. Percent is escaped because the script is loaded
     * as a URL.
     */
    private static String escapeJs(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '%' || c < 0x20
                    || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 调整分享的target, 只保留当前可用的目标位.
     */
    private String adjustShareType(String shareParam) {
        // A non-numeric shareParam, or a literal -1, returns "-1" unmasked; every other integer,
        // including 0 and other negatives, is ANDed with the ready mask.
        int type = -1;
        try {
            type = Integer.parseInt(shareParam);
        } catch (NumberFormatException e) {
            type = -1;
        }

        if (type == -1) {
            return String.valueOf(type);
        }

        // For example, if only the bit-2 and bit-64 providers are ready, the mask is 66, and a
        // request of 127 becomes 66.
        int mask = 0;

        if (bit16Provider.isReady()) {
            mask |= 0x0000000000000010;
        }

        if (bit1Provider.isReady()) {
            mask |= 0x0000000000000001;
        }

        if (bit8Provider.isReady()) {
            mask |= 0x0000000000000008;
        }

        if (bit2Provider.isReady()) {
            mask |= 0x0000000000000002;
        }

        if (bit64Provider.isReady()) {
            mask |= 0x0000000000000040;
        }

        type = type & mask;
        return String.valueOf(type);
    }

    /**
     * 具体的分享行为.
     * 
     * @param shareParam
     *            分享的类型
     * @param content
     *            内容
     * @param imgUrl
     *            图片的位置
     * @param targetUrl
     *            目标的链接
     * @param shareId
     *            分享的事件统计ID
     * @param shareKey
     *            分享的对象统计ID
     */
    private void doShare(String shareParam, String content, String imgUrl, String targetUrl,
            String shareId, String shareKey) {
        // 解析分享参数
        int shareType = -1;
        // Null or non-numeric input becomes -1, which selects no target.
        try {
            shareType = Integer.parseInt(shareParam);
        } catch (NumberFormatException e) {
            shareType = -1;
        }
        int shareTarget;
        // Only a value with exactly one supported bit selects a target; a combined value such as 3
        // falls to -1.
        switch (shareType) {
        case 1:
            shareTarget = 0;
            break;
        case 2:
            shareTarget = 1;
            break;
        case 8:
            shareTarget = 3;
            break;
        case 16:
            shareTarget = 4;
            break;
        case 64:
            shareTarget = 6;
            break;
        default:
            shareTarget = -1;
            break;
        }

        Bundle shareExtras = new Bundle();
        shareExtras.putString("KEY_CONTENT", content);
        shareExtras.putString("KEY_IMAGE_URL", imgUrl);
        shareExtras.putString("KEY_LINK", targetUrl);
        ShareData shareData = new ShareData(shareExtras, shareTarget);

        /* 调用原生的分享 */
        Activity topActivity = activity;
        // This switch maps target indexes back to providers, so it must stay in step with the
        // switch above.
        ShareTarget provider;
        switch (shareTarget) {
        case 0:
            provider = bit1Provider;
            break;
        case 1:
            provider = bit2Provider;
            break;
        case 3:
            provider = bit8Provider;
            break;
        case 4:
            provider = bit16Provider;
            break;
        case 6:
            provider = bit64Provider;
            break;
        default:
            provider = null;
            break;
        }

        // 分享
        ShareManager.setShareCallback(shareListener);
        // A null provider skips the share, but the analytics event after this block is still
        // logged.
        if (provider != null) {
            // Without an image the share goes out at once with share type 0. Otherwise a progress
            // dialog is created, and ImageLoadCallback3 gets the data and provider to continue
            // once the image has loaded.
            if (TextUtils.isEmpty(shareData.getImageUrl())) {
                shareData.setShareType(0);
                provider.share(shareData);
            } else {
                // 需要加载图片的情况
                LoadingDialog2 progressHandler = new LoadingDialog2(topActivity);
                ImageDisplayer.loadResolvedCallback(shareData.getImageUrl(), 0,
                        new ImageLoadCallback3(progressHandler, shareData, provider));
            }
        }

        // 分享的统计
        Analytics.logShareEvent(activity, shareId, shareKey);
    }
}
