/*
 * Defines the typed messages that pass between Dart and Android and the channel plumbing that
 * carries them. Each data class flattens to an ArrayList in a fixed field order through toList and
 * is rebuilt from the same positions by fromList. PigeonCodec prefixes those lists with a type
 * byte so StandardMessageCodec can round-trip the objects. HostApi.setUp binds one
 * BasicMessageChannel per host method and turns each callback into a reply list: one element on
 * success, three from wrapError on failure. TranslateApi works in the other direction, sending
 * TranslateRequest objects to Dart and mapping Dart's reply back onto a VoidResult.
 */
package cn.cj.flutter_yd_sdk;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

/** Generated class from Pigeon. */
@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression"})
public class Messages {
  // Marks builder setters; CLASS retention keeps it in class files but not at runtime, so
  // reflection cannot see it.
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.CLASS)
  public @interface BuilderMethod {}

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RecognizeRequest {
    /**
     * Required: the setter rejects null, but assigning this public field directly skips that
     * check.
     */
    public @NonNull String lanType;

    public @NonNull String getLanType() {
      return lanType;
    }

    public void setLanType(@NonNull String setterArg) {
      // A null lanType from fromList or Builder.build fails here with IllegalStateException, not
      // later with a NullPointerException.
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"lanType\" is null.");
      }
      this.lanType = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    RecognizeRequest() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      RecognizeRequest that = (RecognizeRequest) o;
      // Calls equals on lanType directly, relying on the setter having kept it non-null.
      return lanType.equals(that.lanType);
    }

    @Override
    public int hashCode() {
      return Objects.hash(lanType);
    }

    /** Builder for RecognizeRequest. */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
      /**
       * Nullable here, unlike the data class field, so a builder that never had lanType set
       * reaches build holding null.
       */
      public @Nullable String lanType;

      @BuilderMethod
      public @NonNull Builder setLanType(@NonNull String setterArg) {
        this.lanType = setterArg;
        return this;
      }

      /**
       * build goes through setLanType, so an unset lanType throws IllegalStateException instead of
       * yielding an instance.
       */
      public @NonNull RecognizeRequest build() {
        RecognizeRequest pigeonReturn = new RecognizeRequest();
        pigeonReturn.setLanType(lanType);
        return pigeonReturn;
      }
    }

    @NonNull
    public ArrayList<Object> toList() {
      // Capacity 1 matches the single field; lanType sits at index 0, where fromList reads it
      // back.
      ArrayList<Object> toListResult = new ArrayList<Object>(1);
      toListResult.add(lanType);
      return toListResult;
    }

    public static @NonNull RecognizeRequest fromList(@NonNull ArrayList<Object> list) {
      RecognizeRequest pigeonResult = new RecognizeRequest();
      // The String cast throws ClassCastException if index 0 decoded to another type; a null
      // element passes the cast and is rejected by setLanType.
      Object lanType = list.get(0);
      pigeonResult.setLanType((String) lanType);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RecognizeResult {
    /**
     * All five fields are optional. No setter in this class validates, and a builder with nothing
     * set still builds.
     */
    public @Nullable String text;

    public @Nullable String getText() {
      return text;
    }

    public void setText(@Nullable String setterArg) {
      this.text = setterArg;
    }

    public @Nullable Long startTime;

    public @Nullable Long getStartTime() {
      return startTime;
    }

    public void setStartTime(@Nullable Long setterArg) {
      this.startTime = setterArg;
    }

    public @Nullable Long endTime;

    public @Nullable Long getEndTime() {
      return endTime;
    }

    public void setEndTime(@Nullable Long setterArg) {
      this.endTime = setterArg;
    }

    public @Nullable Long errorCode;

    public @Nullable Long getErrorCode() {
      return errorCode;
    }

    public void setErrorCode(@Nullable Long setterArg) {
      this.errorCode = setterArg;
    }

    public @Nullable Long asrErrorCode;

    public @Nullable Long getAsrErrorCode() {
      return asrErrorCode;
    }

    public void setAsrErrorCode(@Nullable Long setterArg) {
      this.asrErrorCode = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    RecognizeResult() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      RecognizeResult that = (RecognizeResult) o;
      // Objects.equals treats two nulls as equal, which each field here needs because any of them
      // may be null.
      return Objects.equals(text, that.text)
          && Objects.equals(startTime, that.startTime)
          && Objects.equals(endTime, that.endTime)
          && Objects.equals(errorCode, that.errorCode)
          && Objects.equals(asrErrorCode, that.asrErrorCode);
    }

    @Override
    public int hashCode() {
      // Objects.hash accepts nulls and covers the same five fields as equals, so equal results
      // hash alike.
      return Objects.hash(text, startTime, endTime, errorCode, asrErrorCode);
    }

    /** Builder for RecognizeResult. */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
      public @Nullable String text;

      @BuilderMethod
      public @NonNull Builder setText(@Nullable String setterArg) {
        this.text = setterArg;
        return this;
      }

      public @Nullable Long startTime;

      @BuilderMethod
      public @NonNull Builder setStartTime(@Nullable Long setterArg) {
        this.startTime = setterArg;
        return this;
      }

      public @Nullable Long endTime;

      @BuilderMethod
      public @NonNull Builder setEndTime(@Nullable Long setterArg) {
        this.endTime = setterArg;
        return this;
      }

      public @Nullable Long errorCode;

      @BuilderMethod
      public @NonNull Builder setErrorCode(@Nullable Long setterArg) {
        this.errorCode = setterArg;
        return this;
      }

      public @Nullable Long asrErrorCode;

      @BuilderMethod
      public @NonNull Builder setAsrErrorCode(@Nullable Long setterArg) {
        this.asrErrorCode = setterArg;
        return this;
      }

      public @NonNull RecognizeResult build() {
        RecognizeResult pigeonReturn = new RecognizeResult();
        pigeonReturn.setText(text);
        pigeonReturn.setStartTime(startTime);
        pigeonReturn.setEndTime(endTime);
        pigeonReturn.setErrorCode(errorCode);
        pigeonReturn.setAsrErrorCode(asrErrorCode);
        return pigeonReturn;
      }
    }

    /**
     * Order is text, startTime, endTime, errorCode, asrErrorCode at indexes 0 to 4. fromList reads
     * the same positions.
     */
    @NonNull
    public ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(text);
      toListResult.add(startTime);
      toListResult.add(endTime);
      toListResult.add(errorCode);
      toListResult.add(asrErrorCode);
      return toListResult;
    }

    /**
     * Needs five elements even when the values are null, because toList keeps a slot for each
     * field. A shorter list throws IndexOutOfBoundsException.
     */
    public static @NonNull RecognizeResult fromList(@NonNull ArrayList<Object> list) {
      RecognizeResult pigeonResult = new RecognizeResult();
      Object text = list.get(0);
      pigeonResult.setText((String) text);
      Object startTime = list.get(1);
      // Each Long cast lets null through and throws ClassCastException for any other non-Long
      // element.
      pigeonResult.setStartTime((Long) startTime);
      Object endTime = list.get(2);
      pigeonResult.setEndTime((Long) endTime);
      Object errorCode = list.get(3);
      pigeonResult.setErrorCode((Long) errorCode);
      Object asrErrorCode = list.get(4);
      pigeonResult.setAsrErrorCode((Long) asrErrorCode);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class TranslateRequest {
    /**
     * text, translatedText and isPartial are required and guarded by their setters; the three Long
     * fields further down are optional.
     */
    public @NonNull String text;

    public @NonNull String getText() {
      return text;
    }

    public void setText(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"text\" is null.");
      }
      this.text = setterArg;
    }

    public @NonNull String translatedText;

    public @NonNull String getTranslatedText() {
      return translatedText;
    }

    public void setTranslatedText(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"translatedText\" is null.");
      }
      this.translatedText = setterArg;
    }

    /**
     * Boxed Boolean, so null is possible at the type level; setIsPartial rejects it.
     */
    public @NonNull Boolean isPartial;

    public @NonNull Boolean getIsPartial() {
      return isPartial;
    }

    public void setIsPartial(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isPartial\" is null.");
      }
      this.isPartial = setterArg;
    }

    /**
     * startTime, endTime and sequenceNumber accept null without checks, in setters, builder and
     * fromList alike.
     */
    public @Nullable Long startTime;

    public @Nullable Long getStartTime() {
      return startTime;
    }

    public void setStartTime(@Nullable Long setterArg) {
      this.startTime = setterArg;
    }

    public @Nullable Long endTime;

    public @Nullable Long getEndTime() {
      return endTime;
    }

    public void setEndTime(@Nullable Long setterArg) {
      this.endTime = setterArg;
    }

    public @Nullable Long sequenceNumber;

    public @Nullable Long getSequenceNumber() {
      return sequenceNumber;
    }

    public void setSequenceNumber(@Nullable Long setterArg) {
      this.sequenceNumber = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    TranslateRequest() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      TranslateRequest that = (TranslateRequest) o;
      // The three required fields are compared with equals directly and the three optional ones
      // with Objects.equals, which matches which of them may be null.
      return text.equals(that.text)
          && translatedText.equals(that.translatedText)
          && isPartial.equals(that.isPartial)
          && Objects.equals(startTime, that.startTime)
          && Objects.equals(endTime, that.endTime)
          && Objects.equals(sequenceNumber, that.sequenceNumber);
    }

    @Override
    public int hashCode() {
      return Objects.hash(text, translatedText, isPartial, startTime, endTime, sequenceNumber);
    }

    /** Builder for TranslateRequest. */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
      public @Nullable String text;

      @BuilderMethod
      public @NonNull Builder setText(@NonNull String setterArg) {
        this.text = setterArg;
        return this;
      }

      public @Nullable String translatedText;

      @BuilderMethod
      public @NonNull Builder setTranslatedText(@NonNull String setterArg) {
        this.translatedText = setterArg;
        return this;
      }

      public @Nullable Boolean isPartial;

      @BuilderMethod
      public @NonNull Builder setIsPartial(@NonNull Boolean setterArg) {
        this.isPartial = setterArg;
        return this;
      }

      public @Nullable Long startTime;

      @BuilderMethod
      public @NonNull Builder setStartTime(@Nullable Long setterArg) {
        this.startTime = setterArg;
        return this;
      }

      public @Nullable Long endTime;

      @BuilderMethod
      public @NonNull Builder setEndTime(@Nullable Long setterArg) {
        this.endTime = setterArg;
        return this;
      }

      public @Nullable Long sequenceNumber;

      @BuilderMethod
      public @NonNull Builder setSequenceNumber(@Nullable Long setterArg) {
        this.sequenceNumber = setterArg;
        return this;
      }

      /**
       * The required setters run first, so a missing text, translatedText or isPartial throws
       * IllegalStateException before any optional field is copied.
       */
      public @NonNull TranslateRequest build() {
        TranslateRequest pigeonReturn = new TranslateRequest();
        pigeonReturn.setText(text);
        pigeonReturn.setTranslatedText(translatedText);
        pigeonReturn.setIsPartial(isPartial);
        pigeonReturn.setStartTime(startTime);
        pigeonReturn.setEndTime(endTime);
        pigeonReturn.setSequenceNumber(sequenceNumber);
        return pigeonReturn;
      }
    }

    @NonNull
    public ArrayList<Object> toList() {
      // Index order 0 to 5 is text, translatedText, isPartial, startTime, endTime, sequenceNumber,
      // which fromList reads in the same order.
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(text);
      toListResult.add(translatedText);
      toListResult.add(isPartial);
      toListResult.add(startTime);
      toListResult.add(endTime);
      toListResult.add(sequenceNumber);
      return toListResult;
    }

    /**
     * Expects six elements. Example: ["hi", "salut", true, null, null, 7] gives isPartial true,
     * sequenceNumber 7 and null times; a null in any of the first three slots throws from its
     * setter.
     */
    public static @NonNull TranslateRequest fromList(@NonNull ArrayList<Object> list) {
      TranslateRequest pigeonResult = new TranslateRequest();
      Object text = list.get(0);
      pigeonResult.setText((String) text);
      Object translatedText = list.get(1);
      pigeonResult.setTranslatedText((String) translatedText);
      Object isPartial = list.get(2);
      pigeonResult.setIsPartial((Boolean) isPartial);
      Object startTime = list.get(3);
      pigeonResult.setStartTime((Long) startTime);
      Object endTime = list.get(4);
      pigeonResult.setEndTime((Long) endTime);
      Object sequenceNumber = list.get(5);
      pigeonResult.setSequenceNumber((Long) sequenceNumber);
      return pigeonResult;
    }
  }

  /** Generated class from Pigeon that represents data sent in messages. */
  public static final class RealtimeTranslateRequest {
    /**
     * Required and carried as a Long; the plugin narrows it to int before handing it to the
     * translator.
     */
    public @NonNull Long audioSource;

    public @NonNull Long getAudioSource() {
      return audioSource;
    }

    public void setAudioSource(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"audioSource\" is null.");
      }
      this.audioSource = setterArg;
    }

    public @NonNull String fromLanguageCode;

    public @NonNull String getFromLanguageCode() {
      return fromLanguageCode;
    }

    public void setFromLanguageCode(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"fromLanguageCode\" is null.");
      }
      this.fromLanguageCode = setterArg;
    }

    public @NonNull String toLanguageCode;

    public @NonNull String getToLanguageCode() {
      return toLanguageCode;
    }

    public void setToLanguageCode(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"toLanguageCode\" is null.");
      }
      this.toLanguageCode = setterArg;
    }

    /**
     * speakerName and speakerId are optional and may reach the translator as null.
     */
    public @Nullable String speakerName;

    public @Nullable String getSpeakerName() {
      return speakerName;
    }

    public void setSpeakerName(@Nullable String setterArg) {
      this.speakerName = setterArg;
    }

    public @Nullable String speakerId;

    public @Nullable String getSpeakerId() {
      return speakerId;
    }

    public void setSpeakerId(@Nullable String setterArg) {
      this.speakerId = setterArg;
    }

    /** Constructor is non-public to enforce null safety; use Builder. */
    RealtimeTranslateRequest() {}

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      RealtimeTranslateRequest that = (RealtimeTranslateRequest) o;
      // Required fields use equals directly and the two optional speaker fields use
      // Objects.equals.
      return audioSource.equals(that.audioSource)
          && fromLanguageCode.equals(that.fromLanguageCode)
          && toLanguageCode.equals(that.toLanguageCode)
          && Objects.equals(speakerName, that.speakerName)
          && Objects.equals(speakerId, that.speakerId);
    }

    @Override
    public int hashCode() {
      return Objects.hash(audioSource, fromLanguageCode, toLanguageCode, speakerName, speakerId);
    }

    /** Builder for RealtimeTranslateRequest. */
    @SuppressWarnings("WeakerAccess")
    public static final class Builder {
      public @Nullable Long audioSource;

      @BuilderMethod
      public @NonNull Builder setAudioSource(@NonNull Long setterArg) {
        this.audioSource = setterArg;
        return this;
      }

      public @Nullable String fromLanguageCode;

      @BuilderMethod
      public @NonNull Builder setFromLanguageCode(@NonNull String setterArg) {
        this.fromLanguageCode = setterArg;
        return this;
      }

      public @Nullable String toLanguageCode;

      @BuilderMethod
      public @NonNull Builder setToLanguageCode(@NonNull String setterArg) {
        this.toLanguageCode = setterArg;
        return this;
      }

      public @Nullable String speakerName;

      @BuilderMethod
      public @NonNull Builder setSpeakerName(@Nullable String setterArg) {
        this.speakerName = setterArg;
        return this;
      }

      public @Nullable String speakerId;

      @BuilderMethod
      public @NonNull Builder setSpeakerId(@Nullable String setterArg) {
        this.speakerId = setterArg;
        return this;
      }

      /**
       * audioSource, fromLanguageCode and toLanguageCode must all be set, or build throws
       * IllegalStateException at the first one missing, in that order.
       */
      public @NonNull RealtimeTranslateRequest build() {
        RealtimeTranslateRequest pigeonReturn = new RealtimeTranslateRequest();
        pigeonReturn.setAudioSource(audioSource);
        pigeonReturn.setFromLanguageCode(fromLanguageCode);
        pigeonReturn.setToLanguageCode(toLanguageCode);
        pigeonReturn.setSpeakerName(speakerName);
        pigeonReturn.setSpeakerId(speakerId);
        return pigeonReturn;
      }
    }

    @NonNull
    public ArrayList<Object> toList() {
      // Index order 0 to 4 is audioSource, fromLanguageCode, toLanguageCode, speakerName,
      // speakerId.
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(audioSource);
      toListResult.add(fromLanguageCode);
      toListResult.add(toLanguageCode);
      toListResult.add(speakerName);
      toListResult.add(speakerId);
      return toListResult;
    }

    /**
     * A list shorter than five elements throws IndexOutOfBoundsException; null speaker slots are
     * accepted.
     */
    public static @NonNull RealtimeTranslateRequest fromList(@NonNull ArrayList<Object> list) {
      RealtimeTranslateRequest pigeonResult = new RealtimeTranslateRequest();
      Object audioSource = list.get(0);
      pigeonResult.setAudioSource((Long) audioSource);
      Object fromLanguageCode = list.get(1);
      pigeonResult.setFromLanguageCode((String) fromLanguageCode);
      Object toLanguageCode = list.get(2);
      pigeonResult.setToLanguageCode((String) toLanguageCode);
      Object speakerName = list.get(3);
      pigeonResult.setSpeakerName((String) speakerName);
      Object speakerId = list.get(4);
      pigeonResult.setSpeakerId((String) speakerId);
      return pigeonResult;
    }
  }

  // Adds four custom type tags, 129 to 132, one for each data class; every other value keeps the
  // standard encoding of the base codec.
  public static class PigeonCodec extends StandardMessageCodec {
    /**
     * The constructor is private, so HostApi and TranslateApi both use this one shared instance
     * through getCodec.
     */
    public static final PigeonCodec INSTANCE = new PigeonCodec();

    private PigeonCodec() {}

    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        // Java bytes are signed, so tags above 127 need the cast to match: (byte) 131 is -125, the
        // value this method receives.
        case (byte) 131:
          return RecognizeRequest.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return RecognizeResult.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return TranslateRequest.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return RealtimeTranslateRequest.fromList((ArrayList<Object>) readValue(buffer));
        // Any other tag, including the standard ones, falls back to the base decoding.
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RecognizeRequest) {
        stream.write(131);
        writeValue(stream, ((RecognizeRequest) value).toList());
      } else if (value instanceof RecognizeResult) {
        stream.write(132);
        writeValue(stream, ((RecognizeResult) value).toList());
      } else if (value instanceof TranslateRequest) {
        stream.write(130);
        writeValue(stream, ((TranslateRequest) value).toList());
      } else if (value instanceof RealtimeTranslateRequest) {
        stream.write(129);
        writeValue(stream, ((RealtimeTranslateRequest) value).toList());
      } else {
        // Values that are not one of the four data classes, including the lists written above,
        // take the standard path.
        super.writeValue(stream, value);
      }
    }
  }

  /**
   * Asynchronous error handling return type for non-nullable API method returns.
   *
   * @param <T> Return type of async method.
   */
  public interface Result<T> {

    /** Success case callback method for handling returns. */
    void success(@NonNull T result);

    /** Failure case callback method for handling errors. */
    void error(@NonNull Throwable error);
  }

  /**
   * Asynchronous error handling return type for nullable API method returns.
   *
   * @param <T> Return type of async method.
   */
  public interface NullableResult<T> {
    /** Success case callback method for handling returns. */
    void success(@Nullable T result);

    /** Failure case callback method for handling errors. */
    void error(@NonNull Throwable error);
  }

  /**
   * Asynchronous error handling return type for void API method returns.
   */
  public interface VoidResult {

    /** Success case callback method for handling returns. */
    void success();

    /** Failure case callback method for handling errors. */
    void error(@NonNull Throwable error);
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface HostApi {
    /**
     * Every method except controllerPlayer gets a Result and must answer through it; its channel
     * handler sends no reply on its own.
     */
    void prepareVoiceRecognize(@NonNull Result<Boolean> result);

    void cancelVoiceRecognize(@NonNull Result<Boolean> result);

    void completeVoiceRecognize(@NonNull RecognizeRequest msg, @NonNull Result<RecognizeResult> result);

    void startRealtimeTranslate(@NonNull RealtimeTranslateRequest msg, @NonNull Result<Boolean> result);

    void stopRealtimeTranslate(@NonNull Result<Boolean> result);

    /**
     * Synchronous, unlike the others: it returns void and its handler replies as soon as the call
     * returns.
     */
    void controllerPlayer(@NonNull Long msg);

    /** The codec used by HostApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      // Both directions share PigeonCodec.INSTANCE, so tags written on one side are read by the
      // same mapping on the other.
      return PigeonCodec.INSTANCE;
    }
    /**
     * Sets up an instance of `HostApi` to handle messages through the `binaryMessenger`. Passing a
     * `null` `api` argument will remove the handlers.
     */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable HostApi api) {
      // An empty suffix leaves every channel name unchanged.
      setUpWithPrefix(binaryMessenger, "", api);
    }

    /**
     * Sets up an instance of `HostApi` to handle messages through the `binaryMessenger`. Passing a
     * `null` `api` argument will remove the handlers.
     */
    static void setUpWithPrefix(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable HostApi api) {
      // Example: suffix "second" turns each name into "...startRealtimeTranslate.second"; an empty
      // suffix adds nothing, which is the setUp case.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        // Each block builds its own channel on the shared codec; the name must match the one the
        // Dart side sends on, character for character.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.startRealtimeTranslate"
                                + messageChannelSuffix,
                        getCodec());
        // With a null api the same names get a null handler, which removes any handler registered
        // earlier.
        if (api != null) {
          channel.setMessageHandler(
                  (message, reply) -> {
                    // wrapped becomes the success envelope, a list whose only element is the
                    // returned value.
                    ArrayList<Object> wrapped = new ArrayList<Object>();
                    // Arguments arrive as a list. The RealtimeTranslateRequest at index 0 was already
                    // rebuilt by PigeonCodec from tag 129.
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    RealtimeTranslateRequest msgArg = (RealtimeTranslateRequest) args.get(0);
                    Result<Boolean> resultCallback =
                            new Result<Boolean>() {
                              public void success(Boolean result) {
                                // One element marks success; the three-element list from wrapError
                                // marks failure, which is how the Dart side tells them apart.
                                wrapped.add(0, result);
                                reply.reply(wrapped);
                              }

                              public void error(Throwable error) {
                                // wrapError yields [code, message, details], which the Dart side
                                // raises as an error.
                                ArrayList<Object> wrappedError = wrapError(error);
                                reply.reply(wrappedError);
                              }
                            };

                    // The handler returns without replying; the reply goes out whenever the api
                    // calls resultCallback.
                    api.startRealtimeTranslate(msgArg, resultCallback);
                  });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        // stopRealtimeTranslate takes no arguments, so this handler never reads message.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.stopRealtimeTranslate"
                                + messageChannelSuffix,
                        getCodec());
        if (api != null) {
          channel.setMessageHandler(
                  (message, reply) -> {
                    ArrayList<Object> wrapped = new ArrayList<Object>();
                    Result<Boolean> resultCallback =
                            new Result<Boolean>() {
                              public void success(Boolean result) {
                                wrapped.add(0, result);
                                reply.reply(wrapped);
                              }

                              public void error(Throwable error) {
                                ArrayList<Object> wrappedError = wrapError(error);
                                reply.reply(wrappedError);
                              }
                            };

                    // The plugin stops and releases the translator before calling success, so the
                    // reply follows both steps.
                    api.stopRealtimeTranslate(resultCallback);
                  });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        // prepareVoiceRecognize also takes no arguments and answers through the same envelope
        // pattern.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.prepareVoiceRecognize"
                                + messageChannelSuffix,
                        getCodec());
        if (api != null) {
          channel.setMessageHandler(
                  (message, reply) -> {
                    ArrayList<Object> wrapped = new ArrayList<Object>();
                    Result<Boolean> resultCallback =
                            new Result<Boolean>() {
                              public void success(Boolean result) {
                                wrapped.add(0, result);
                                reply.reply(wrapped);
                              }

                              public void error(Throwable error) {
                                ArrayList<Object> wrappedError = wrapError(error);
                                reply.reply(wrappedError);
                              }
                            };

                    // The plugin calls success(true) after init and start return, so the reply
                    // follows both steps.
                    api.prepareVoiceRecognize(resultCallback);
                  });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        // cancelVoiceRecognize follows the same argument-free pattern as prepareVoiceRecognize.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.cancelVoiceRecognize"
                                + messageChannelSuffix,
                        getCodec());
        if (api != null) {
          channel.setMessageHandler(
                  (message, reply) -> {
                    ArrayList<Object> wrapped = new ArrayList<Object>();
                    Result<Boolean> resultCallback =
                            new Result<Boolean>() {
                              public void success(Boolean result) {
                                wrapped.add(0, result);
                                reply.reply(wrapped);
                              }

                              public void error(Throwable error) {
                                ArrayList<Object> wrappedError = wrapError(error);
                                reply.reply(wrappedError);
                              }
                            };

                    api.cancelVoiceRecognize(resultCallback);
                  });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
        // completeVoiceRecognize is the only host method whose success value is a data class
        // rather than a Boolean.
        BasicMessageChannel<Object> channel =
                new BasicMessageChannel<>(
                        binaryMessenger,
                        "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.completeVoiceRecognize"
                                + messageChannelSuffix,
                        getCodec());
        if (api != null) {
          channel.setMessageHandler(
                  (message, reply) -> {
                    ArrayList<Object> wrapped = new ArrayList<Object>();
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    // The RecognizeRequest at index 0 was already rebuilt by PigeonCodec from tag
                    // 131.
                    RecognizeRequest msgArg = (RecognizeRequest) args.get(0);
                    Result<RecognizeResult> resultCallback =
                            new Result<RecognizeResult>() {
                              public void success(RecognizeResult result) {
                                // The RecognizeResult in the envelope is written back with tag
                                // 132, even when all of its fields are null.
                                wrapped.add(0, result);
                                reply.reply(wrapped);
                              }

                              public void error(Throwable error) {
                                ArrayList<Object> wrappedError = wrapError(error);
                                reply.reply(wrappedError);
                              }
                            };

                    api.completeVoiceRecognize(msgArg, resultCallback);
                  });
        } else {
          channel.setMessageHandler(null);
        }
      }
      {
      // controllerPlayer uses the same channel setup but replies synchronously instead of through
      // a Result.
      BasicMessageChannel<Object> channel =
              new BasicMessageChannel<>(
                      binaryMessenger,
                      "dev.flutter.pigeon.flutter_yd_sdk.YdSdkHostApi.controllerPlayer"
                              + messageChannelSuffix,
                      getCodec());
      if (api != null) {
        channel.setMessageHandler(
                (message, reply) -> {
                    ArrayList<Object> wrapped = new ArrayList<Object>();
                    ArrayList<Object> args = (ArrayList<Object>) message;
                    // Index 0 holds the Long that Dart sent; it is passed on to the api as is.
                    Long msgArg = (Long) args.get(0);
                    // Any Throwable from the api turns into a three-element error reply instead of
                    // propagating into the messenger.
                    try {
                        api.controllerPlayer(msgArg);
                        // A void success is still a one-element list, holding null.
                        wrapped.add(0, null);
                    } catch (Throwable exception) {
                        wrapped = wrapError(exception);
                    }
                  // Exactly one reply is sent on either path.
                  reply.reply(wrapped);
                });
      } else {
        channel.setMessageHandler(null);
      }
    }
    }
  }

  /** Generated class from Pigeon that represents Flutter messages that can be called from Java. */
  public static class TranslateApi {
    /**
     * messageChannelSuffix is stored with its leading dot when non-empty, so channel names are
     * built by plain concatenation.
     */
    public final @NonNull BinaryMessenger binaryMessenger;
    public final @NonNull String messageChannelSuffix;

    public TranslateApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this(argBinaryMessenger, "");
    }

    public TranslateApi(
        @NonNull BinaryMessenger argBinaryMessenger, @NonNull String messageChannelSuffix) {
      this.binaryMessenger = argBinaryMessenger;
      // Example: "second" is stored as ".second"; an empty string stays empty.
      this.messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
    }

    public static @NonNull MessageCodec<Object> getCodec() {
      return PigeonCodec.INSTANCE;
    }

    /**
     * Sends one TranslateRequest to Dart, wrapped as the single element of an argument list;
     * callback fires once Dart replies or the channel fails.
     */
    public void onRealtimeTranslateResult(
        @NonNull TranslateRequest translateRequestArg, @NonNull VoidResult callback) {
      final String channelName =
          "dev.flutter.pigeon.flutter_yd_sdk.YdSdkFlutterApi.onRealtimeTranslateResult"
              + messageChannelSuffix;
      // A new channel is created on each call; it keeps no state between sends.
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(translateRequestArg)),
          channelReply -> {
            replyWith(callback, channelName, channelReply);
          });
    }

    /**
     * Reads the reply envelope: a list with more than one element is an error of [code, message,
     * details], and any other list, including an empty one, is success. A non-list reply, such as
     * the null a messenger returns when no Dart handler is registered, becomes a channel-error.
     */
    public static void replyWith(VoidResult callback, String channelName, Object channelReply) {
      if (channelReply instanceof List) {
        List<Object> listReply = (List<Object>) channelReply;
        if (listReply.size() > 1) {
          callback.error(
              new FlutterError(
                  (String) listReply.get(0), (String) listReply.get(1), listReply.get(2)));
        } else {
          callback.success();
        }
      } else {
        callback.error(createConnectionError(channelName));
      }
    }
  }

  // Carries a code and details next to the message, so wrapError can pass all three to Dart
  // unchanged.
  public static class FlutterError extends RuntimeException {

    /** The error code. */
    public final @NonNull String code;

    /** The error details. Must be a datatype supported by the api codec. */
    public final @Nullable Object details;

    /**
     * message goes to RuntimeException, so getMessage returns it; code and details are kept in
     * their own fields.
     */
    public FlutterError(@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  @NonNull
  public static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    if (exception instanceof FlutterError) {
      FlutterError error = (FlutterError) exception;
      errorList.add(error.code);
      errorList.add(error.getMessage());
      errorList.add(error.details);
    } else {
      errorList.add(exception.toString());
      errorList.add(exception.getClass().getSimpleName());
      errorList.add(
          "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  @NonNull
  public static FlutterError createConnectionError(@NonNull String channelName) {
    return new FlutterError(
        "channel-error", "Unable to establish connection on channel: " + channelName + ".", "");
  }
}
