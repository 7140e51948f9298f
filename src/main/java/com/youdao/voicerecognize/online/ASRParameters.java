/*
 * Holds the settings of one online speech-recognition request and turns them into signed request
 * fields. The nested Builder collects timeout, source, language, format and rate, and build copies
 * them into final fields, so an instance does not change afterwards. params starts from the base
 * fields of RequestParams, then adds the query, a random salt, a signature over both, and the
 * recognition settings. paramString flattens that map into the text that ASRRequestHelper encodes
 * and posts.
 */
package com.youdao.voicerecognize.online;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.youdao.sdk.ydtranslate.TranslateSdk;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import unnamed.RequestParams;
import unnamed.YdAppContext;
import unnamed.LanguageConfig;
import unnamed.Constants;

/**
 * 线上语音识别参数
 */
public final class ASRParameters {


    private final int mTimeout;

    private final String mSource;    //语音识别场景
    private final String mLanType; // 语言类型

    private final int mRate;

    private final VoiceFormat voiceFormat;

    public final String getAppKey(){

        return YdAppContext.appKey;
    }

    public final String getLanType(){
        // A null or empty language, which is the Builder default, falls back to the configured
        // default language.
        if(TextUtils.isEmpty(mLanType)){
            return LanguageConfig.defaultLanguage.value();
        }
        return mLanType;
    }

    public final int getTimeout() {
        // Anything below 1, including the unset default 0, becomes 10000, while timeout(5000)
        // stays 5000. ASRRequestHelper uses this value as the HTTP timeout.
        return mTimeout < 1 ? 10000 : mTimeout;
    }

    public ASRParameters(Builder builder){
        this.mTimeout = builder.timeout;
        this.mSource = builder.source;
        this.mLanType = builder.lanType;
        this.voiceFormat = builder.voiceFormat;
        this.mRate = builder.rate;
    }

    public String paramString(Context context,String query) {
      Map<String,String> fields = params(context,query);
      StringBuilder sb = new StringBuilder("");
      Iterator<Map.Entry<String,String>> it = fields.entrySet().iterator();
      while(it.hasNext()){
          Map.Entry<String,String> entry  = it.next();
          String key = entry.getKey();
          String value = entry.getValue();
          // Null or empty values are skipped, so an unset source sends no field. Each kept pair
          // ends with '&', so {q: "a b"} gives "q=a%20b&", and a map with no kept fields gives an
          // empty string.
          if(!TextUtils.isEmpty(value)){
              sb.append(key + "=" + Uri.encode(value)).append("&");
          }

      }

       return sb.toString();
    }


    public Map<String,String> params(Context context,String query) {
        String appKey = getAppKey();

        RequestParams requestParams = new RequestParams(context);
        requestParams.setAppKey(appKey);
        Map<String, String> fields = requestParams.toMap();
        // The salt is 0 to 999. The same String.valueOf(salt) is both signed and sent as the salt
        // field, so the two must stay in step.
        int salt = new Random().nextInt(1000);
        String curtime = "";
        String sign = new TranslateSdk().sign(context, appKey, query, String.valueOf(salt), curtime, "v1");
        // These puts replace any same-named key that toMap returned.
        fields.put("q", query);
        fields.put("langType",getLanType());
        fields.put("type", "1");
        fields.put("channel", "1");
        fields.put("salt", String.valueOf(salt));
        fields.put("signType", "v1");
        fields.put("sign", sign);
        fields.put("source", mSource);  //语音识别场景

        if(voiceFormat!=null){
            fields.put("format",voiceFormat.getFormat()); //音频文件格式
        }else{
            fields.put("format",VoiceFormat.WAV.getFormat()); //音频文件格式
        }

        fields.put("rate","" + mRate); // 音频采样率

        // Only a positive timeout is sent. With 0 the field is absent, while getTimeout still
        // gives the HTTP call 10000.
        if(mTimeout>0){
            fields.put("timeout",String.valueOf(mTimeout));
        }

        return fields;
    }


    public static final class Builder {

        private int timeout;
        private String source;

        private String lanType;

        /**
         * This is the only Builder field with a non-zero default; the rest start as 0 or null.
         */
        private int rate = Constants.DEFAULT_RATE;

        private VoiceFormat voiceFormat;

        public final Builder format(VoiceFormat voiceFormat) {
            this.voiceFormat = voiceFormat;
            return this;
        }

        public final Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public final Builder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * 语音语言类型源
         */
        public final Builder lanType(String lanType) {
            this.lanType = lanType;
            return this;
        }

        /**
         * 音频采样率
         */
        public final Builder rate(int rate) {
            this.rate = rate;
            return this;
        }

        public final ASRParameters build() {
            return new ASRParameters(this);
        }
    }
}
