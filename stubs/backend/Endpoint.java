/*
 * Stand-in for the app's backend server (see StubBackend): one "/api/..." path of it.
 */
package backend;

/**
 * Handles one API path: computes the reply's resultData from the request and the store.
 */
@FunctionalInterface
public interface Endpoint {

    /**
     * Returns the resultData object (serialized with Gson; null is sent as ""), or throws an
     * ApiError for an error reply.
     */
    Object handle(Request request) throws ApiError;
}
