package app.checkmd.provider.common.network;

import app.checkmd.provider.common.utils.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's REST client: Retrofit with Gson and the RxJava 1 call adapter, on OkHttp. The base URL
 * is read from Constants.APP_URL at each call, so pointing that field at another server takes
 * effect on the next request.
 */
public class ApiService {

    private static final OkHttpClient client = new OkHttpClient();

    public static ApiList getApiService() {
        return create(Constants.APP_URL);
    }

    static ApiList create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiList.class);
    }
}
