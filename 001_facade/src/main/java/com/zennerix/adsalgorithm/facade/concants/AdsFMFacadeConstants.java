/*
 * Holds the service name constant for the facade layer; it is never instantiated.
 */
package com.zennerix.adsalgorithm.facade.concants;

public final class AdsFMFacadeConstants {
    /**
     * 服务名字
     */
    public static final String SERVER_NAME = "algorithmapi";

    private AdsFMFacadeConstants() {

    }
}
