package backend;

/**
 * Endpoints to come.
 */
public class PictureApi {

    /**
     * Adds this class's endpoints to a server.
     */
    static void register(StubBackend backend) {
    }
}
