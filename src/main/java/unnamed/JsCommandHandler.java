/*
 * Bridge command handler: accepts decides which commands it takes, and handle receives the message
 * tokens.
 */
package unnamed;

/**
 * JavaScript命令处理接口
 */

public interface JsCommandHandler {

    boolean accepts(String cmd);

    void handle(String[] jsTokens, String cmd);

}
