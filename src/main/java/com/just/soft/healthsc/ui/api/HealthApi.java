/*
 * Static facade that maps each request the presenters need onto a ReservationApi call, passing the
 * HttpParams through and returning the Observable unchanged. No method subscribes, schedules or
 * alters the request, so callers choose threads and handle errors themselves. Several names here
 * are aliases: different HealthApi methods forward to the same ReservationApi method, and some
 * HealthApi names differ from the method they call. Which ReservationApi call a name reaches is
 * the only thing each method decides.
 */
package com.just.soft.healthsc.ui.api;

import com.just.soft.healthsc.api.ReservationApi;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

/**
 * Holds no fields; every method is a static one-line pass-through.
 */
public class HealthApi {

    /**
     * queryNoVisit below reaches the same searchReservationsByIdnum call.
     */
    public static Observable<Response<String>> searchReservationsByIdnum(HttpParams httpParams) {
        return ReservationApi.searchReservationsByIdnum(httpParams);
    }

    /**
     * Used by CancelReservationPresenter with a reservationcode JSON body.
     */
    public static Observable<Response<String>> cancelReservation(HttpParams httpParams) {
        return ReservationApi.cancelReservation(httpParams);
    }

    /**
     * getCollectList below reaches the same getMyCollection call.
     */
    public static Observable<Response<String>> getMyCollection(HttpParams httpParams) {
        return ReservationApi.getMyCollection(httpParams);
    }

    /**
     * getLocation below reaches the same getArea call.
     */
    public static Observable<Response<String>> getArea(HttpParams httpParams) {
        return ReservationApi.getArea(httpParams);
    }

    /**
     * Forwards to deleteCollection. Both CancelCollectionPresenter and
     * DepartmentCollectionPresenter.removeCollection send colId through this method.
     */
    public static Observable<Response<String>> cancelCollection(HttpParams httpParams) {
        return ReservationApi.deleteCollection(httpParams);
    }

    public static Observable<Response<String>> getHotDepartmentList(HttpParams httpParams) {
        return ReservationApi.getHotDepartmentList(httpParams);
    }

    public static Observable<Response<String>> getHotHospitalList(HttpParams httpParams) {
        return ReservationApi.getHotHospitalList(httpParams);
    }

    public static Observable<Response<String>> login(HttpParams httpParams) {
        return ReservationApi.login(httpParams);
    }

    public static Observable<Response<String>> getHospitalList(HttpParams httpParams) {
        return ReservationApi.getHospitalList(httpParams);
    }

    public static Observable<Response<String>> search(HttpParams httpParams) {
        return ReservationApi.search(httpParams);
    }

    /**
     * Forwards to getDepartmentsByHospital; DepartmentCollectionPresenter sends hosCode through
     * it.
     */
    public static Observable<Response<String>> loadDepartments(HttpParams httpParams) {
        return ReservationApi.getDepartmentsByHospital(httpParams);
    }

    /**
     * Forwards to isCollected; DepartmentCollectionPresenter.updateCollection passes the raw
     * response body to onCollectState.
     */
    public static Observable<Response<String>> updateCollection(HttpParams httpParams) {
        return ReservationApi.isCollected(httpParams);
    }

    /**
     * Forwards to addCollection with the idnum, collcType and collcCode sent by
     * DepartmentCollectionPresenter.
     */
    public static Observable<Response<String>> addCollection(HttpParams httpParams) {
        return ReservationApi.addCollection(httpParams);
    }

    public static Observable<Response<String>> getDoctor(HttpParams httpParams) {
        return ReservationApi.getDoctor(httpParams);
    }

    public static Observable<Response<String>> toReservation(HttpParams httpParams) {
        return ReservationApi.toReservation(httpParams);
    }

    public static Observable<Response<String>> submitReservation(HttpParams httpParams) {
        return ReservationApi.submitReservation(httpParams);
    }

    public static Observable<Response<String>> getPatientCenter(HttpParams httpParams) {
        return ReservationApi.getPatientCenter(httpParams);
    }

    public static Observable<Response<String>> updatePassword(HttpParams httpParams) {
        return ReservationApi.updatePassword(httpParams);
    }

    public static Observable<Response<String>> savePatientPicture(HttpParams httpParams) {
        return ReservationApi.savePatientPicture(httpParams);
    }

    public static Observable<Response<String>> saveOrUpdatePatientFamily(HttpParams httpParams) {
        return ReservationApi.saveOrUpdatePatientFamily(httpParams);
    }

    public static Observable<Response<String>> getCardNoList(HttpParams httpParams) {
        return ReservationApi.getCardNoList(httpParams);
    }

    public static Observable<Response<String>> getPatientFamilyList(HttpParams httpParams) {
        return ReservationApi.getPatientFamilyList(httpParams);
    }

    public static Observable<Response<String>> savePatientFamily(HttpParams httpParams) {
        return ReservationApi.savePatientFamily(httpParams);
    }

    /**
     * Forwards to getVerificationCode, the same call reached by requestSmsCode;
     * RegisterPresenter.sendVerificationCode uses this one.
     */
    public static Observable<Response<String>> sendCheckCode(HttpParams httpParams) {
        return ReservationApi.getVerificationCode(httpParams);
    }

    /**
     * Forwards to deletePatientFamily; DeleteRecordPresenter sends idnum and pidnum through it.
     */
    public static Observable<Response<String>> deleteRecord(HttpParams httpParams) {
        return ReservationApi.deletePatientFamily(httpParams);
    }

    public static Observable<Response<String>> register(HttpParams httpParams) {
        return ReservationApi.register(httpParams);
    }

    /**
     * Forwards to updateHomePhone; RegisterPresenter.submitRegistration sends idnum, homePhone and
     * checkCode here.
     */
    public static Observable<Response<String>> verifyCheckCode(HttpParams httpParams) {
        return ReservationApi.updateHomePhone(httpParams);
    }

    public static Observable<Response<String>> resetPassword(HttpParams httpParams) {
        return ReservationApi.resetPassword(httpParams);
    }

    /**
     * Forwards to a separate resetPasswordV2 call, not to resetPassword.
     */
    public static Observable<Response<String>> resetPasswordV2(HttpParams httpParams) {
        return ReservationApi.resetPasswordV2(httpParams);
    }

    /**
     * Same call as getHotDepartmentList: both forward to ReservationApi.getHotDepartmentList.
     */
    public static Observable<Response<String>> getHomeCommon(HttpParams httpParams) {
        return ReservationApi.getHotDepartmentList(httpParams);
    }

    /**
     * Same call as getHotHospitalList.
     */
    public static Observable<Response<String>> getHotHospitals(HttpParams httpParams) {
        return ReservationApi.getHotHospitalList(httpParams);
    }

    /**
     * Same call as getCardNoList.
     */
    public static Observable<Response<String>> getCardInfo(HttpParams httpParams) {
        return ReservationApi.getCardNoList(httpParams);
    }

    /**
     * Same call as getArea.
     */
    public static Observable<Response<String>> getLocation(HttpParams httpParams) {
        return ReservationApi.getArea(httpParams);
    }

    /**
     * Same call as searchReservationsByIdnum.
     */
    public static Observable<Response<String>> queryNoVisit(HttpParams httpParams) {
        return ReservationApi.searchReservationsByIdnum(httpParams);
    }

    /**
     * Same call as getMyCollection.
     */
    public static Observable<Response<String>> getCollectList(HttpParams httpParams) {
        return ReservationApi.getMyCollection(httpParams);
    }

    /**
     * Same call as toReservation.
     */
    public static Observable<Response<String>> querySubscribeRegistration(HttpParams httpParams) {
        return ReservationApi.toReservation(httpParams);
    }

    /**
     * Same call as submitReservation. It is not used by RegisterPresenter.submitRegistration,
     * which goes through verifyCheckCode.
     */
    public static Observable<Response<String>> submitRegistration(HttpParams httpParams) {
        return ReservationApi.submitReservation(httpParams);
    }

    /**
     * Same call as getDoctor.
     */
    public static Observable<Response<String>> getDoctorList(HttpParams httpParams) {
        return ReservationApi.getDoctor(httpParams);
    }

    /**
     * Same call as sendCheckCode; both reach getVerificationCode.
     */
    public static Observable<Response<String>> requestSmsCode(HttpParams httpParams) {
        return ReservationApi.getVerificationCode(httpParams);
    }

    public static Observable<Response<String>> getHospitalByCode(HttpParams httpParams) {
        return ReservationApi.getHospitalByCode(httpParams);
    }

    public static Observable<Response<String>> getSymptomList(HttpParams httpParams) {
        return ReservationApi.getSymptomList(httpParams);
    }

    public static Observable<Response<String>> getBodyPartsList(HttpParams httpParams) {
        return ReservationApi.getBodyPartsList(httpParams);
    }

    public static Observable<Response<String>> getDepListBySymptom(HttpParams httpParams) {
        return ReservationApi.getDepListBySymptom(httpParams);
    }

    public static Observable<Response<String>> getHealthGroup(HttpParams httpParams) {
        return ReservationApi.getHealthGroup(httpParams);
    }

    public static Observable<Response<String>> getTab(HttpParams httpParams) {
        return ReservationApi.getTab(httpParams);
    }

    public static Observable<Response<String>> getList(HttpParams httpParams) {
        return ReservationApi.getList(httpParams);
    }

    public static Observable<Response<String>> getDetail(HttpParams httpParams) {
        return ReservationApi.getDetail(httpParams);
    }
}
