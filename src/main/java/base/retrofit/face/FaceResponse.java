package base.retrofit.face;

/**
 * Result of a GetProbesFace call. Each method receives a short message and the sender that was
 * passed to callFace.
 */
public interface FaceResponse {
    void successOnFace(String response, Object sender);

    void failureOnNetworkConnection(String response, Object sender);

    void failureOnFace(String response, Object sender);
}
