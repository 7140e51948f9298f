package com.youdao.voicerecognize.online.other;

import com.youdao.voicerecognize.online.ASRResult;

import org.json.JSONObject;

import java.util.List;

import unnamed.JsonUtils;

public class ASRResultParser {


    /**
     * Fills errorCode and result in place. Any failure is swallowed, so bad JSON leaves errorCode
     * at 0 and the result looks successful.
     */
    public static void parseResult(ASRResult result){
        try {
            JSONObject object = new JSONObject(result.getJson());
            // errorCode is read as a string and parsed as an int.
            int errorCode = Integer.parseInt(object.getString("errorCode"));
            result.setErrorCode(errorCode);
            List<String> result1 = JsonUtils.getStringList(object,"result");
            result.setResult(result1);
        } catch (Exception E){

        }
    }
}
