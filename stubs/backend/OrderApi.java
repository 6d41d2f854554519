package backend;

/**
 * Endpoints to come.
 */
public class OrderApi {

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
    }
}
