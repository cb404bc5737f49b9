package unnamed;

/**
 * Base of every bean parsed from a server reply; the network layer hands replies to the listeners
 * as this type.
 */
public class NetResponse {
}
