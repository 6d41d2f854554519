package backend;

/**
 * Endpoints to come.
 */
public class TeamApi {

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
    }
}
