package app.checkmd.provider.common.network;

import app.checkmd.provider.common.utils.Constants;

/**
 * The client for the Google Maps web services (the time-zone call). Same set-up as ApiService,
 * on Constants.GOOGLE_MAP_URL.
 */
public class GoogleMapsApiService {

    public static ApiList getApiService() {
        return ApiService.create(Constants.GOOGLE_MAP_URL);
    }
}
