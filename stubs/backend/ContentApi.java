package backend;

/**
 * Endpoints to come.
 */
public class ContentApi {

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
    }
}
