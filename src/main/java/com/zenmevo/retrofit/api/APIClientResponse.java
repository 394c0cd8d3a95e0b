package com.zenmevo.retrofit.api;

/**
 * Interface that client Activity or fragment(using Api Call) need to implement
 */
public interface APIClientResponse {
    /**
     * Call when api call request successfully
     *
     * @param statusCode custom api status code
     * @param data       response object
     */
    void successOnApiCall(String statusCode, Object data);

    /**
     * Call when api call request fail due to any reason
     *
     * @param statusCode custom api status code
     * @param data       error object
     */
    void failureOnApiCall(String statusCode, Object data);

    /**
     * Call when network problem occurs
     *
     * @param statusCode custom api status code
     * @param data       error object
     */
    void failureOnNetworkConnection(String statusCode, Object data);
}
