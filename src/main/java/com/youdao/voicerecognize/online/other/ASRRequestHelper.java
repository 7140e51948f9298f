/*
 * Sends an online recognition request and turns the reply into listener calls. recognize builds
 * the signed field string from ASRParameters, encodes it with RequestEncoder into two values and
 * posts them to the service path on host, using the parameters' timeout. A reply is parsed into an
 * ASRResult: errorCode 0 goes to onResult, and any other code is mapped through mapErrorCode to an
 * ASRErrorCode for onError. A transport failure reports HTTP_REQUEST_ERROR. host is a static value
 * shared by every request.
 */
package com.youdao.voicerecognize.online.other;

import android.content.Context;

import com.youdao.voicerecognize.online.ASRErrorCode;
import com.youdao.voicerecognize.online.ASRListener;
import com.youdao.voicerecognize.online.ASRParameters;
import com.youdao.voicerecognize.online.ASRResult;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpClient;
import unnamed.HttpError;
import unnamed.Logger;
import unnamed.RequestEncoder;

public class ASRRequestHelper {

    /** Host of the online recognition service (a setting: tests point it at a local server). */
    public static String host = "https://openapi.youdao.com";



    /**
     * Public entry to the code mapping, used for replies whose errorCode is not 0.
     */
    public static ASRErrorCode toErrorCode(int errorCode){
        return mapErrorCode(errorCode);
    }

    /**
     * Maps a numeric errorCode to its ASRErrorCode by exact match; any value not listed, such as 0
     * or 500, yields UN_SPECIFIC_ERROR.
     */
    private static ASRErrorCode mapErrorCode(int errorCode){
        if (errorCode == 1) {//内部使用
            return ASRErrorCode.HTTP_REQUEST_ERROR;
        }

        if (errorCode == 100) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL;
        }
        if (errorCode == 101) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_MUST;
        }
        if (errorCode == 102) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG;
        }
        if (errorCode == 103) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_TEXT_TOO_LONG;
        }
        if (errorCode == 104) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_VER_NOT_SUPPORTED;
        }
        if (errorCode == 105) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_SIGN_NOT_SUPPORTED;
        }
        if (errorCode == 106) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_RESPONSE;
        }
        if (errorCode == 107) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_ENCRYPT;
        }
        if (errorCode == 108) {
            return ASRErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID;
        }
        if (errorCode == 109) {
            return ASRErrorCode.INVALID_BATCH_LOG;
        }
        if (errorCode == 110) {
            return ASRErrorCode.INVALID_INSTANCE_KEY;
        }
        if (errorCode == 111) {
            return ASRErrorCode.INVALID_DEVELOPERID;
        }
        if (errorCode == 112) {
            return ASRErrorCode.INVALID_PRODUCTID;
        }
        if (errorCode == 113) {
            return ASRErrorCode.INVALID_TEXTS_INPUT;
        }
        if (errorCode == 201) {
            return ASRErrorCode.INPUT_DECRYPTION_ERROR;
        }
        if (errorCode == 202) {
            return ASRErrorCode.INPUT_DECRYPTION_ERROR_SIGN;
        }
        if (errorCode == 203) {
            return ASRErrorCode.INVALID_IP;
        }
        if (errorCode == 301) {
            return ASRErrorCode.SERVER_LOOKUP_DICT_ERROR;
        }
        if (errorCode == 302) {
            return ASRErrorCode.SERVER_LOOKUP_MINORITY_ERROR;
        }
        if (errorCode == 303) {
            return ASRErrorCode.SERVER_LOOKUP_ERROR;
        }

        if (errorCode == 401) {
            return ASRErrorCode.ACCOUNT_OVERDUE_BILL;
        }
        if (errorCode == 411) {
            return ASRErrorCode.ASR_MAX_QUERY_COUNT_ERROR;
        }
        if (errorCode == 412) {
            return ASRErrorCode.ASR_MAX_QUERY_LENGTH_ERROR;
        }
        if (errorCode == 4001){
            return ASRErrorCode.ASR_FORMAT_ERROR;
        }
        if (errorCode == 4002){
            return ASRErrorCode.ASR_RATE_ERROR;
        }
        if (errorCode == 4003){
            return ASRErrorCode.ASR_CHANNEL_ERROR;
        }
        if (errorCode == 4004){
            return ASRErrorCode.ASR_FILE_UPLOAD_ERROR;
        }
        if (errorCode == 4005){
            return ASRErrorCode.ASR_LANGUAGE_ERROR;
        }
        if (errorCode == 4006){
            return ASRErrorCode.ASR_FILE_TOOLARGE_ERROR;
        }
        if (errorCode == 4007){
            return ASRErrorCode.ASR_FILE_TOOLONG_ERROR;
        }
        if (errorCode == 4201){
            return ASRErrorCode.ASR_DECRYTION_ERROR;
        }
        if (errorCode == 4301){
            return ASRErrorCode.ASR_RECOGNIZE_ERROR;
        }
        if (errorCode == 4303){
            return ASRErrorCode.ASR_SERVER_ERROR;
        }
        if (errorCode == 4411){
            return ASRErrorCode.ASR_FREQUENCY_ERROR;
        }
        if (errorCode == 4412){
            return ASRErrorCode.ASR_MAX_QUERY_TIME_ERROR;
        }
        return ASRErrorCode.UN_SPECIFIC_ERROR;
    }

    /**
     * Returns nothing; the outcome reaches the listener only through the HttpClient callback,
     * tagged with the given requestId.
     */
    public static void recognize(final String query,final ASRListener listener, ASRParameters parameters, Context context, final String requestId) {

        // Only the encoded pair is posted; the plain field string from paramString is never sent
        // as it is.
        Map<String, String> params = new HashMap<>();

        String body = parameters.paramString(context,query);

        // 编码后的请求参数及其编码类型
        String[] result = RequestEncoder.encode(body);

        // Relies on encode returning at least two entries, read in this order.
        params.put("s", result[0]);
        params.put("et", result[1]);
        HttpClient.post(host + "/asropenapi", params, new HttpClient.HttpCallback() {
            @Override
            public void onResult(String body) {
                // The helper is public, so a caller may pass a null listener; the reply is then
                // dropped without being parsed.
                if (listener != null) {
                    ASRResult result = new ASRResult(body);
                    // Parsing fills errorCode and result in place; success() then reads the parsed
                    // code.
                    ASRResultParser.parseResult(result);
                    if (result.success()) {
                        // The original query and requestId are passed back so the caller can pair
                        // each callback with its call.
                        listener.onResult(result, query,requestId);
                    } else {
                        listener.onError(toErrorCode(result.getErrorCode()),requestId);
                    }
                }
            }

            @Override
            public void onError(HttpError error) {
                Logger.warn("recogniz voice  http error:" + error.name());
                if (listener != null) {
                    // Every transport failure maps to this one code, whatever the HttpError was.
                    listener.onError(ASRErrorCode.HTTP_REQUEST_ERROR,requestId);
                }
            }
        }, parameters.getTimeout());

    }
}
