/*
 * Holds one recognition reply: the raw JSON comes in through the constructor, and ASRResultParser
 * later fills errorCode and result from it. Until then errorCode is 0, so success() is true before
 * parsing.
 */
package com.youdao.voicerecognize.online;

import java.util.List;

public class ASRResult {

    //{"errorCode":"0","query":"","result":["witness"],"lan":"wav"}

    public ASRResult(String json){
       this.json = json;
    }

    private String json;
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public String getJson() {
        return json;
    }

    public List<String> getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    private List<String> result;


    public boolean success(){
        return errorCode==0;
    }



}
