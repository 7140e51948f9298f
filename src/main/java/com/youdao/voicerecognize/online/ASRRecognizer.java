/*
 * Entry point for online recognition: getInstance wraps the given ASRParameters in a new
 * recognizer, and recognize checks its inputs, fetches the app Context and passes everything to
 * ASRRequestHelper, whose callback reports to the listener.
 */
package com.youdao.voicerecognize.online;

import android.content.Context;

import com.youdao.voicerecognize.online.other.ASRRequestHelper;

import unnamed.Logger;
import unnamed.YdAppContext;

public class ASRRecognizer {

    ASRParameters parameters;

    private ASRRecognizer(ASRParameters parameters){
        this.parameters = parameters;
    }


    public static ASRRecognizer getInstance(ASRParameters parameters){
        return new ASRRecognizer(parameters);
    }


    /**
     * recognize
     * @param query 查询字符串
     * @param listener
     */
    public void recognize(final String query,final ASRListener listener,final String requestId){

        if (listener == null) {
            Logger.error("translate result callback is null listener!");
            return;
        }
        Context context = YdAppContext.getContext();
        // A missing context is only logged; the request still proceeds with null.
        if (context == null) {
            Logger.error("This application may be not init,please use YouDaoApplication init");
        }

        ASRRequestHelper.recognize(query,listener,parameters,context,requestId);
    }





}
