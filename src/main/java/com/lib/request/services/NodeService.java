package com.lib.request.services;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The resource server: the node list of a kind, when it is newer than version. */
public interface NodeService {
    @GET("{key}")
    Call<ResponseBody> getData(@Path("key") String key, @Query("version") String version);
}
