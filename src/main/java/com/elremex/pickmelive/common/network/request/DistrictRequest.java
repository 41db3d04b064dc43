/*
 * Retrofit interface for a form-encoded POST to the district config endpoint that returns a plain
 * Call of DistrictBean.
 */
package com.elremex.pickmelive.common.network.request;

import com.elremex.pickmelive.bean.DistrictBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DistrictRequest {
    String BASE_URL = "https://restapi.amap.com";



    /**
     * keywords is declared encoded, so Retrofit sends it as given without percent-encoding it.
     */
    @FormUrlEncoded
    @POST("/v3/config/district")
    Call<DistrictBean> district(@Field(value = "keywords", encoded = true) String keywords,
                                @Field("subdistrict") String s,
                                @Field("key") String key);

}
