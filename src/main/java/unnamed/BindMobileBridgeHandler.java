/*
 * Handles the bindMobile bridge command by storing the first phoneNumber= value on the current
 * user and posting an event message with code 3.
 */
package unnamed;

public final class BindMobileBridgeHandler implements JsCommandHandler {
    @Override
    public void handle(String[] params, String requestData) {
        for (String p : params) {
            if (p.startsWith("phoneNumber=")) {
                String mobileString = p.substring("phoneNumber=".length());
                UserManager.getInstance().getUser().phoneNumber = mobileString;
                Notifier.getInstance().postEvent(new EventMessage(3));
                // Later phoneNumber entries are ignored; if there is none, nothing is stored or
                // posted.
                break;
            }
        }
    }

    @Override
    public boolean accepts(String commandName) {
        return "bindMobile".equals(commandName);
    }
}
