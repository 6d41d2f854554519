/*
 * Test helper that makes a backend path fail by registering a handler that always throws. An
 * ApiError and any other exception lead to the two replies the method comments describe. restore
 * re-runs the order, team and content registrations.
 */
package backend;

/**
 * For the tests: an API path of the stand-in answering as a failing server does, until restored.
 */
public final class Outage {

    /**
     * Only static helpers, so no instances.
     */
    private Outage() {
    }

    /** The path answers with an error reply: a resultCode other than 0 and no resultData. */
    public static void errorReply(StubBackend backend, String path) {
        // Throwing ApiError stands for a business failure reply rather than a transport error.
        backend.register(path, request -> {
            throw new ApiError("系统繁忙");
        });
    }

    /** The path answers with HTTP 500. */
    public static void serverError(StubBackend backend, String path) {
        backend.register(path, request -> {
            throw new IllegalStateException("stand-in outage");
        });
    }

    /** The list paths answer as usual again. */
    public static void restore(StubBackend backend) {
        OrderApi.register(backend);
        TeamApi.register(backend);
        ContentApi.register(backend);
    }
}
