package com.youdao.voicerecognize.online.other;

import com.youdao.voicerecognize.online.ASRErrorCode;
import com.youdao.voicerecognize.online.ASRResult;

import org.json.JSONObject;

import unnamed.JsonUtils;

public class ASRResultParser {


    /**
     * Fills errorCode and result in place. Bad JSON or a missing errorCode sets errorCode to
     * UN_SPECIFIC_ERROR's code, so the result does not look successful.
     */
    public static void parseResult(ASRResult result){
        try {
            JSONObject object = new JSONObject(result.getJson());
            // errorCode is read as a string and parsed as an int.
            int errorCode = Integer.parseInt(object.getString("errorCode"));
            result.setErrorCode(errorCode);
            result.setResult(JsonUtils.getStringList(object,"result"));
        } catch (Exception e){
            result.setErrorCode(ASRErrorCode.UN_SPECIFIC_ERROR.getCode());
        }
    }
}
