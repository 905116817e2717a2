package io.idco.idcorpv2.api.interfaces;

import io.idco.idcorpv2.api.holder.IdUrlHolder;
import io.idco.idcorpv2.api.response.IdAboutResponse;
import io.idco.idcorpv2.api.response.IdWSResponse;
import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * This interface keeps all about request API
 */
public interface IdAboutApi {

    /**
     * Get about information
     * @param id id of data
     */
    @GET(IdUrlHolder.ABOUT)
    Observable<Response<IdAboutResponse>> getInfo(@Query("id") int id);

    /**
     * Send contact information
     *
     * @param name    name of contact
     * @param email   email of contact
     * @param subject subject of contact
     * @param content content of contact
     */
    @FormUrlEncoded
    @POST(IdUrlHolder.CONTACT)
    Observable<Response<IdWSResponse>> sendContact(@Field("name") String name,
                                 @Field("email") String email,
                                 @Field("subject") String subject,
                                 @Field("content") String content);
}
