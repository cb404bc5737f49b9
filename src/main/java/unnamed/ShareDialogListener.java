/*
 * Sends the result of a native share back to the web page, using the parameters the last share
 * command stored in JsShareBridge.shareParams. Completion and cancel build the same call with four
 * arguments: the escaped event id, the escaped command, the share type and a status. They differ
 * only in the status value. Nothing is sent when the bridge or the map is missing, or when the
 * callback name fails the identifier pattern.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * 分享回调
 */
final class ShareDialogListener implements ShareCallback {

    /**
     * Same identifier rule as in JsShareBridge; the name goes into the script without quotes.
     */
    private static final Pattern CALLBACK_NAME =
            Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private JsShareBridge owner;

    /**
     * Same escaping as JsShareBridge.escapeJs; keeps eventId and cmd inside their single quotes.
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
     * Unlike the preshare path, the type is not masked by provider readiness. For example, " 8 "
     * trims to 8, and "abc" or an empty string gives -1.
     */
    private static String toShareType(String shareParam) {
        try {
            return String.valueOf(Integer.parseInt(shareParam.trim()));
        } catch (NumberFormatException e) {
            return String.valueOf(-1);
        }
    }

    ShareDialogListener(final JsShareBridge owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onShareComplete() {
        // The map is read when the callback fires, so it holds whatever the most recent share
        // command stored.
        final Map<String, String> params = this.owner.shareParams;
        if (null != owner.jsBridge && null != params) {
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
            if (!CALLBACK_NAME.matcher(functionName).matches()) {
                return;
            }
            // The type is always a decimal integer, so it is safe to insert unquoted.
            String realShareType = toShareType(shareParam);
            // Status 0 means success; onShareCancel sends 1. The call is
            // cb('eventId','cmd',type,status);.
            String status = String.valueOf(0);
            String code =
                    "javascript:"
                            + functionName
                            + "("
                            + String.format("'%s',", escapeJs(eventIdParam))
                            + String.format("'%s',", escapeJs(cmdParam))
                            + String.format("%s,", realShareType)
                            + status + ");";

            owner.jsBridge.runJavascript(code);
        }
    }

    @Override
    public void onShareCancel() {
        // Mirrors onShareComplete except for the status, so a change to one needs the same change
        // in the other.
        final Map<String, String> params = this.owner.shareParams;
        if (null != owner.jsBridge && null != params) {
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
            if (!CALLBACK_NAME.matcher(functionName).matches()) {
                return;
            }
            String realShareType = toShareType(shareParam);
            // 1 marks the share as cancelled.
            String status = String.valueOf(1);
            String code =
                    "javascript:"
                            + functionName
                            + "("
                            + String.format("'%s',", escapeJs(eventIdParam))
                            + String.format("'%s',", escapeJs(cmdParam))
                            + String.format("%s,", realShareType)
                            + status + ");";

            owner.jsBridge.runJavascript(code);
        }
    }

}
