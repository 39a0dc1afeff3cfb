/*
 * Wraps each reservation-backend action in a static factory that builds an OkGo POST to the
 * ServerConfig base URL plus a fixed path under reservation/. Each factory sends the caller's
 * HttpParams as the form body and returns an RxJava Observable of the response. Every method runs
 * the same pipeline: ResponseStringConverter reads the body as a string and throws, with the whole
 * body as the message, unless its rspCode is 100. Server-side failures therefore reach the
 * subscriber's onError, where MvpActivity.showMessage can pull data or rspMsg out of that text.
 * The class holds no state, and each call builds a new request that OkGo's rx adapter sends when
 * the Observable is subscribed.
 */
package com.just.soft.healthsc.api;

import com.just.soft.healthsc.config.ServerConfig;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.ObservableResponse;

import io.reactivex.Observable;

/**
 * Paths are appended to ServerConfig.getBaseUrl() with no separator, so the base URL must end with
 * a slash; keep each path's spelling and case exactly as written.
 */
public class ReservationApi {
    /**
     * The HttpParams object goes straight to OkGo with no checks, so every field the endpoint
     * needs must already be in it; a new converter is made per request since it holds only parse
     * logic.
     */
    public static Observable<Response<String>> searchReservationsByIdnum(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/searchResListByIdnum")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }
    /**
     * Like every method here, a body whose rspCode is not 100 ends in onError, so a refused
     * cancellation reaches the caller as an error carrying the server's JSON, not as a normal
     * response.
     */
    public static Observable<Response<String>> cancelReservation(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/cancelRes")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * One of four collection calls; the others post to isCollection, toCollection and
     * deleteCollection, so method names and server paths do not line up one to one.
     */
    public static Observable<Response<String>> getMyCollection(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getMyCollection")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * The result is the raw body string; parsing it into beans is left to the caller, as for every
     * method here.
     */
    public static Observable<Response<String>> getArea(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getArea")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Shares its whole pipeline with addCollection; only the path string separates the two on the
     * client side.
     */
    public static Observable<Response<String>> deleteCollection(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/deleteCollection")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Posts to getHotDepList, a shortened form of the method name, so trace server calls by the
     * path rather than the Java name.
     */
    public static Observable<Response<String>> getHotDepartmentList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getHotDepList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Same naming pattern as getHotDepartmentList: the path is getHotHosList.
     */
    public static Observable<Response<String>> getHotHospitalList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getHotHosList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }
    /**
     * Whatever login fields the caller puts in params travel as the POST form body; an answer
     * whose rspCode is not 100 arrives as onError carrying that body.
     */
    public static Observable<Response<String>> login(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/toLogin")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> getHospitalList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getHospitalList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Nothing is added to params here, so search terms, paging and filters are all whatever the
     * caller packed in.
     */
    public static Observable<Response<String>> search(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/toSearch")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * The path is getDepartmentListByHos; the params must carry whatever identifies the hospital.
     */
    public static Observable<Response<String>> getDepartmentsByHospital(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getDepartmentListByHos")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Posts to isCollection; the answer is still the whole body string, so the caller reads the
     * result out of the JSON itself.
     */
    public static Observable<Response<String>> isCollected(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/isCollection")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Posts to toCollection, not addCollection; keep that spelling if the endpoint is touched.
     */
    public static Observable<Response<String>> addCollection(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/toCollection")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> getDoctor(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getDoctor")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * toReservation and submitReservation are separate endpoints with identical client handling;
     * callers decide which one a screen uses and in what order.
     */
    public static Observable<Response<String>> toReservation(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/toReservation")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * onNext fires only when the body's rspCode is 100, so reaching it means the server accepted
     * this submission; any other code goes to onError.
     */
    public static Observable<Response<String>> submitReservation(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/submitReservation")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * The method name and the path differ: this posts to toPatientCenter.
     */
    public static Observable<Response<String>> getPatientCenter(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/toPatientCenter")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Posts to updatePwd; resetPassword and resetPasswordV2 use the other password paths.
     */
    public static Observable<Response<String>> updatePassword(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/updatePwd")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * No file or encoding step happens here; whatever picture data the caller placed in params is
     * sent as it is.
     */
    public static Observable<Response<String>> savePatientPicture(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/savePatientPic")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Differs from savePatientFamily only in the path saveOrUpdatePatientFamily; the client sends
     * both the same way.
     */
    public static Observable<Response<String>> saveOrUpdatePatientFamily(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/saveOrUpdatePatientFamily")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * The path is getCardnoList, with a lower-case n, unlike the method name.
     */
    public static Observable<Response<String>> getCardNoList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getCardnoList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * The path is patientFamilyList, without the get prefix.
     */
    public static Observable<Response<String>> getPatientFamilyList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/patientFamilyList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> savePatientFamily(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/savePatientFamily")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Posts to getYZM; the method name differs from the path, so match on the path when tracing
     * server calls.
     */
    public static Observable<Response<String>> getVerificationCode(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getYZM")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> deletePatientFamily(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/deletePatientFamily")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> register(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/toRegister")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> updateHomePhone(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/updateHomePhone")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Posts to resetPwd; resetPasswordV2 is the same call aimed at resetPwd2, so the caller picks
     * the endpoint by picking the method.
     */
    public static Observable<Response<String>> resetPassword(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/resetPwd")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> resetPasswordV2(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/resetPwd2")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * The path is getHospitalByCode; the code to look up must be in params.
     */
    public static Observable<Response<String>> getHospitalByCode(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getHospitalByCode")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * getSymptomList, getBodyPartsList and getDepListBySymptom post to paths matching their names,
     * and none of them adds fields to params.
     */
    public static Observable<Response<String>> getSymptomList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getSymptomList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> getBodyPartsList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getBodyPartsList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> getDepListBySymptom(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getDepListBySymptom")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> getHealthGroup(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getHealthGroup")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * getTab, getList and getDetail post to generic path names under reservation/, so only the
     * caller's params tell these requests apart beyond the path itself.
     */
    public static Observable<Response<String>> getTab(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getTab")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    public static Observable<Response<String>> getList(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getList")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }

    /**
     * Adding an endpoint means copying this pattern with a new path under reservation/.
     */
    public static Observable<Response<String>> getDetail(HttpParams params) {
        return OkGo.<String>post(ServerConfig.getBaseUrl() + "reservation/getDetail")
                .params(params)
                .converter(new ResponseStringConverter())
                .adapt(new ObservableResponse<String>());
    }
}
