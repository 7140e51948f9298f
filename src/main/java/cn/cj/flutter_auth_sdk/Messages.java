/*
 * Defines the Pigeon message layer between this Android plugin and Dart: four data classes, a
 * codec that tags them on the wire, a handler for the host call openAuthPage and a sender for
 * three Flutter-side callbacks. Each data class flattens to a positional list through toList and
 * is rebuilt by fromList. The codec writes a one-byte tag before that list so the reader knows
 * which fromList to call. Replies follow one list convention: a single element means success with
 * that value, three elements mean an error of code, message and details.
 */
package cn.cj.flutter_auth_sdk;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * Generated class from Pigeon that represents data sent in messages.
 */
public class Messages {

  /**
   * Error class for passing custom error details to Flutter.
   */
  public static class FlutterError extends RuntimeException {

    /**
     * The error code.
     */
    public final String code;

    /**
     * The error details. Must be a datatype supported by the api codec.
     */
    public final Object details;

    /**
     * message goes to RuntimeException, so getMessage returns it; wrapError later reads code,
     * getMessage and details back out in that order.
     */
    public FlutterError (@NonNull String code, @Nullable String message, @Nullable Object details) {
      super(message);
      this.code = code;
      this.details = details;
    }
  }

  /**
   * Used when a channel reply is not a list, such as null; details is an empty string.
   */
  @NonNull
  public static FlutterError createConnectionError(@NonNull String channelName) {
    return new FlutterError("channel-error",  "Unable to establish connection on channel: " + channelName + ".", "");}

  /**
   * Builds the three-element error reply for Dart. A FlutterError keeps its own code, message and
   * details. Any other throwable is converted instead: new IllegalStateException("x") with no
   * cause becomes ["java.lang.IllegalStateException: x", "IllegalStateException", "Cause: null,
   * Stacktrace: ..."].
   */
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
      errorList.add("Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    }
    return errorList;
  }

  /**
   * 复选框信息类
   */
  public static final class CheckItem {
    /**
     * 复选框名称
     */
    public @NonNull String name;

    public @NonNull String getName() {
      return name;
    }

    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }
    /**
     * 复选框图标
     */
    public @NonNull String icon;

    public @NonNull String getIcon() {
      return icon;
    }

    public void setIcon(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"icon\" is null.");
      }
      this.icon = setterArg;
    }
    /**
     * 复选框是否选中
     */
    public @NonNull Boolean isChecked;

    public @NonNull Boolean getIsChecked() {
      return isChecked;
    }

    public void setIsChecked(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isChecked\" is null.");
      }
      this.isChecked = setterArg;
    }

    /**
     * The package-private no-arg constructor leaves every field null; instances come from
     * Builder.build or fromList, which fill them through the checking setters.
     */
    CheckItem() {}
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      CheckItem that = (CheckItem) o;
      // Field-by-field value equality; hashCode below hashes the same three fields, so equal items
      // hash alike.
      return name.equals(that.name)
        && icon.equals(that.icon)
        && isChecked.equals(that.isChecked);
    }

    @Override
    public int hashCode() {
      return Objects.hash(name, icon, isChecked);
    }

    
    @NonNull
    public ArrayList<Object> toList() {
      // Field order here is the wire order. fromList reads index 0 as name, 1 as icon and 2 as
      // isChecked, so the two methods must change together.
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(name);
      toListResult.add(icon);
      toListResult.add(isChecked);
      return toListResult;
    }

      /**
       * Casts each slot to its declared type: ["agree", "ic.png", true] yields name "agree", icon
       * "ic.png" and isChecked true. A list shorter than three throws IndexOutOfBoundsException,
       * and a null slot fails in its setter.
       */
      public static @NonNull CheckItem fromList(@NonNull ArrayList<Object> list) {
      CheckItem pigeonResult = new CheckItem();
      Object name = list.get(0);
      pigeonResult.setName((String)name);
      Object icon = list.get(1);
      pigeonResult.setIcon((String)icon);
      Object isChecked = list.get(2);
      pigeonResult.setIsChecked((Boolean)isChecked);
      return pigeonResult;
    }
    
    /** Builder for {@link CheckItem}. */
    public static final class Builder {
      
      /**
       * Builder fields are nullable so the setters can be called in any order; nulls are rejected
       * only when build() passes them to the checking setters.
       */
      public @Nullable String name;
      @BuilderSetter
      public @NonNull Builder setName(@NonNull String setterArg) {
          this.name = setterArg;
          return this;
      }
      public @Nullable String icon;
      @BuilderSetter
      public @NonNull Builder setIcon(@NonNull String setterArg) {
          this.icon = setterArg;
          return this;
      }
      public @Nullable Boolean isChecked;
      @BuilderSetter
      public @NonNull Builder setIsChecked(@NonNull Boolean setterArg) {
          this.isChecked = setterArg;
          return this;
      }
      
      /**
       * Throws IllegalStateException for the first unset field, checked in the order name, icon,
       * isChecked.
       */
      public @NonNull CheckItem build() {
        CheckItem pigeonReturn = new CheckItem();
        pigeonReturn.setName(name);
        pigeonReturn.setIcon(icon);
        pigeonReturn.setIsChecked(isChecked);
        return pigeonReturn;
      }
    }
  }

  /**
   * 资源信息类
   */
  public static final class AssetInfo {
    /**
     * 资源路径
     */
    public @NonNull String assetPath;

    public @NonNull String getAssetPath() {
      return assetPath;
    }

    public void setAssetPath(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"assetPath\" is null.");
      }
      this.assetPath = setterArg;
    }
    /**
     * 宽度
     */
    public @NonNull Long width;

    public @NonNull Long getWidth() {
      return width;
    }

    public void setWidth(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"width\" is null.");
      }
      this.width = setterArg;
    }
    /**
     * 高度
     */
    public @NonNull Long height;

    public @NonNull Long getHeight() {
      return height;
    }

    public void setHeight(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"height\" is null.");
      }
      this.height = setterArg;
    }

    AssetInfo() {}
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      AssetInfo that = (AssetInfo) o;
      return assetPath.equals(that.assetPath)
        && width.equals(that.width)
        && height.equals(that.height);
    }

    @Override
    public int hashCode() {
      return Objects.hash(assetPath, width, height);
    }

    
    @NonNull
    public ArrayList<Object> toList() {
      // Wire order is assetPath, width, height, so a 120 by 40 image "logo.png" travels as
      // ["logo.png", 120, 40].
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(assetPath);
      toListResult.add(width);
      toListResult.add(height);
      return toListResult;
    }

      /**
       * Reads the same positions back; width and height are cast to Long, so those slots must hold
       * Long values.
       */
      public static @NonNull AssetInfo fromList(@NonNull ArrayList<Object> list) {
      AssetInfo pigeonResult = new AssetInfo();
      Object assetPath = list.get(0);
      pigeonResult.setAssetPath((String)assetPath);
      Object width = list.get(1);
      pigeonResult.setWidth((Long)width);
      Object height = list.get(2);
      pigeonResult.setHeight((Long)height);
      return pigeonResult;
    }
    
    /** Builder for {@link AssetInfo}. */
    public static final class Builder {
      
      public @Nullable String assetPath;
      @BuilderSetter
      public @NonNull Builder setAssetPath(@NonNull String setterArg) {
          this.assetPath = setterArg;
          return this;
      }
      public @Nullable Long width;
      @BuilderSetter
      public @NonNull Builder setWidth(@NonNull Long setterArg) {
          this.width = setterArg;
          return this;
      }
      public @Nullable Long height;
      @BuilderSetter
      public @NonNull Builder setHeight(@NonNull Long setterArg) {
          this.height = setterArg;
          return this;
      }
      
      /**
       * All three fields are required, so a builder missing width fails here rather than when the
       * value is sent.
       */
      public @NonNull AssetInfo build() {
        AssetInfo pigeonReturn = new AssetInfo();
        pigeonReturn.setAssetPath(assetPath);
        pigeonReturn.setWidth(width);
        pigeonReturn.setHeight(height);
        return pigeonReturn;
      }
    }
  }

  /**
   * 登录配置信息类
   */
  public static final class AuthConfig {
    /**
     * 勾选框项目
     */
    public @Nullable List<CheckItem> checkItems;

    public @Nullable List<CheckItem> getCheckItems() {
      return checkItems;
    }

    /**
     * checkItems and logo are this class's only optional fields, which is why their setters skip
     * the null check.
     */
    public void setCheckItems(@Nullable List<CheckItem> setterArg) {
      this.checkItems = setterArg;
    }
    /**
     * App密钥
     */
    public @NonNull String appKey;

    public @NonNull String getAppKey() {
      return appKey;
    }

    public void setAppKey(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"appKey\" is null.");
      }
      this.appKey = setterArg;
    }
    /**
     * 服务条款链接
     */
    public @NonNull String serviceUrl;

    public @NonNull String getServiceUrl() {
      return serviceUrl;
    }

    public void setServiceUrl(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"serviceUrl\" is null.");
      }
      this.serviceUrl = setterArg;
    }
    /**
     * 隐私政策链接
     */
    public @NonNull String privacyUrl;

    public @NonNull String getPrivacyUrl() {
      return privacyUrl;
    }

    public void setPrivacyUrl(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"privacyUrl\" is null.");
      }
      this.privacyUrl = setterArg;
    }
    /**
     * 应用logo
     */
    public @Nullable AssetInfo logo;

    public @Nullable AssetInfo getLogo() {
      return logo;
    }

    public void setLogo(@Nullable AssetInfo setterArg) {
      this.logo = setterArg;
    }

    AuthConfig() {}
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      AuthConfig that = (AuthConfig) o;
      // Nullable fields use Objects.equals, so two configs that both lack a logo still compare
      // equal; required fields use equals directly.
      return Objects.equals(checkItems, that.checkItems)
        && appKey.equals(that.appKey)
        && serviceUrl.equals(that.serviceUrl)
        && privacyUrl.equals(that.privacyUrl)
        && Objects.equals(logo, that.logo);
    }

    @Override
    public int hashCode() {
      return Objects.hash(checkItems, appKey, serviceUrl, privacyUrl, logo);
    }

    
    @NonNull
    public ArrayList<Object> toList() {
      // Five slots in the order checkItems, appKey, serviceUrl, privacyUrl, logo. Nested CheckItem
      // and AssetInfo values stay as objects here, and the codec writes them with their own tags
      // when it encodes this list.
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(checkItems);
      toListResult.add(appKey);
      toListResult.add(serviceUrl);
      toListResult.add(privacyUrl);
      toListResult.add(logo);
      return toListResult;
    }

      /**
       * Slot 0 is cast to List<CheckItem> without a check. Its elements were already rebuilt as
       * CheckItem objects by the codec when it read their nested tag 129 values, and slot 4
       * likewise arrives as an AssetInfo or null.
       */
      public static @NonNull AuthConfig fromList(@NonNull ArrayList<Object> list) {
      AuthConfig pigeonResult = new AuthConfig();
      Object checkItems = list.get(0);
      pigeonResult.setCheckItems((List<CheckItem>)checkItems);
      Object appKey = list.get(1);
      pigeonResult.setAppKey((String)appKey);
      Object serviceUrl = list.get(2);
      pigeonResult.setServiceUrl((String)serviceUrl);
      Object privacyUrl = list.get(3);
      pigeonResult.setPrivacyUrl((String)privacyUrl);
      Object logo = list.get(4);
      pigeonResult.setLogo((AssetInfo)logo);
      return pigeonResult;
    }
    
    /** Builder for {@link AuthConfig}. */
    public static final class Builder {
      
      public @Nullable List<CheckItem> checkItems;
      @BuilderSetter
      public @NonNull Builder setCheckItems(@Nullable List<CheckItem> setterArg) {
          this.checkItems = setterArg;
          return this;
      }
      public @Nullable String appKey;
      @BuilderSetter
      public @NonNull Builder setAppKey(@NonNull String setterArg) {
          this.appKey = setterArg;
          return this;
      }
      public @Nullable String serviceUrl;
      @BuilderSetter
      public @NonNull Builder setServiceUrl(@NonNull String setterArg) {
          this.serviceUrl = setterArg;
          return this;
      }
      public @Nullable String privacyUrl;
      @BuilderSetter
      public @NonNull Builder setPrivacyUrl(@NonNull String setterArg) {
          this.privacyUrl = setterArg;
          return this;
      }
      public @Nullable AssetInfo logo;
      @BuilderSetter
      public @NonNull Builder setLogo(@Nullable AssetInfo setterArg) {
          this.logo = setterArg;
          return this;
      }
      
      /**
       * appKey, serviceUrl and privacyUrl must be set or build() throws; checkItems and logo may
       * stay null.
       */
      public @NonNull AuthConfig build() {
        AuthConfig pigeonReturn = new AuthConfig();
        pigeonReturn.setCheckItems(checkItems);
        pigeonReturn.setAppKey(appKey);
        pigeonReturn.setServiceUrl(serviceUrl);
        pigeonReturn.setPrivacyUrl(privacyUrl);
        pigeonReturn.setLogo(logo);
        return pigeonReturn;
      }
    }
  }

  /**
   * Token 结果类型定义
   */
  public static final class TokenResult {
    /**
     * 供应商名称
     */
    public @NonNull String vendorName;

    public @NonNull String getVendorName() {
      return vendorName;
    }

    public void setVendorName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"vendorName\" is null.");
      }
      this.vendorName = setterArg;
    }
    /**
     * 结果码
     */
    public @NonNull String code;

    public @NonNull String getCode() {
      return code;
    }

    public void setCode(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }
    /**
     * 结果信息
     */
    public @NonNull String msg;

    public @NonNull String getMsg() {
      return msg;
    }

    public void setMsg(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"msg\" is null.");
      }
      this.msg = setterArg;
    }
    /**
     * 三网获取失败时的原始结果数据 json
     */
    public @NonNull String carrierFailedResultData;

    public @NonNull String getCarrierFailedResultData() {
      return carrierFailedResultData;
    }

    public void setCarrierFailedResultData(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"carrierFailedResultData\" is null.");
      }
      this.carrierFailedResultData = setterArg;
    }
    /**
     * 请求 ID
     */
    public @NonNull String requestId;

    public @NonNull String getRequestId() {
      return requestId;
    }

    public void setRequestId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestId\" is null.");
      }
      this.requestId = setterArg;
    }
    /**
     * 请求码
     */
    public @NonNull Long requestCode;

    public @NonNull Long getRequestCode() {
      return requestCode;
    }

    public void setRequestCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"requestCode\" is null.");
      }
      this.requestCode = setterArg;
    }
    /**
     * 校验 Token
     */
    public @NonNull String token;

    public @NonNull String getToken() {
      return token;
    }

    public void setToken(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"token\" is null.");
      }
      this.token = setterArg;
    }

    TokenResult() {}
    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      TokenResult that = (TokenResult) o;
      return vendorName.equals(that.vendorName)
        && code.equals(that.code)
        && msg.equals(that.msg)
        && carrierFailedResultData.equals(that.carrierFailedResultData)
        && requestId.equals(that.requestId)
        && requestCode.equals(that.requestCode)
        && token.equals(that.token);
    }

    @Override
    public int hashCode() {
      return Objects.hash(vendorName, code, msg, carrierFailedResultData, requestId, requestCode, token);
    }

    
    @NonNull
    public ArrayList<Object> toList() {
      // Seven slots in declaration order: vendorName, code, msg, carrierFailedResultData,
      // requestId, requestCode, token.
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add(vendorName);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(carrierFailedResultData);
      toListResult.add(requestId);
      toListResult.add(requestCode);
      toListResult.add(token);
      return toListResult;
    }

      /**
       * Index 5 is the only slot that is not a String and is cast to Long; the other six are cast
       * to String.
       */
      public static @NonNull TokenResult fromList(@NonNull ArrayList<Object> list) {
      TokenResult pigeonResult = new TokenResult();
      Object vendorName = list.get(0);
      pigeonResult.setVendorName((String)vendorName);
      Object code = list.get(1);
      pigeonResult.setCode((String)code);
      Object msg = list.get(2);
      pigeonResult.setMsg((String)msg);
      Object carrierFailedResultData = list.get(3);
      pigeonResult.setCarrierFailedResultData((String)carrierFailedResultData);
      Object requestId = list.get(4);
      pigeonResult.setRequestId((String)requestId);
      Object requestCode = list.get(5);
      pigeonResult.setRequestCode((Long)requestCode);
      Object token = list.get(6);
      pigeonResult.setToken((String)token);
      return pigeonResult;
    }
    
    /** Builder for {@link TokenResult}. */
    public static final class Builder {
      
      public @Nullable String vendorName;
      @BuilderSetter
      public @NonNull Builder setVendorName(@NonNull String setterArg) {
          this.vendorName = setterArg;
          return this;
      }
      public @Nullable String code;
      @BuilderSetter
      public @NonNull Builder setCode(@NonNull String setterArg) {
          this.code = setterArg;
          return this;
      }
      public @Nullable String msg;
      @BuilderSetter
      public @NonNull Builder setMsg(@NonNull String setterArg) {
          this.msg = setterArg;
          return this;
      }
      public @Nullable String carrierFailedResultData;
      @BuilderSetter
      public @NonNull Builder setCarrierFailedResultData(@NonNull String setterArg) {
          this.carrierFailedResultData = setterArg;
          return this;
      }
      public @Nullable String requestId;
      @BuilderSetter
      public @NonNull Builder setRequestId(@NonNull String setterArg) {
          this.requestId = setterArg;
          return this;
      }
      public @Nullable Long requestCode;
      @BuilderSetter
      public @NonNull Builder setRequestCode(@NonNull Long setterArg) {
          this.requestCode = setterArg;
          return this;
      }
      public @Nullable String token;
      @BuilderSetter
      public @NonNull Builder setToken(@NonNull String setterArg) {
          this.token = setterArg;
          return this;
      }
      
      /**
       * Every TokenResult field is required, so all seven builder setters must have been called
       * before this.
       */
      public @NonNull TokenResult build() {
        TokenResult pigeonReturn = new TokenResult();
        pigeonReturn.setVendorName(vendorName);
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setCarrierFailedResultData(carrierFailedResultData);
        pigeonReturn.setRequestId(requestId);
        pigeonReturn.setRequestCode(requestCode);
        pigeonReturn.setToken(token);
        return pigeonReturn;
      }
    }
  }
  /**
   * Callback for messages with no return value, used by each AuthSdkFlutterApi send.
   */
  public interface VoidResult {
    void success();
    void error(@NonNull Throwable error);
  }
  /**
   * Callback pair for a non-null result. The host handler turns success into a one-element list
   * and error into wrapError's three-element list.
   */
  public interface Result<T> {
    void success(@NonNull T result);
    void error(@NonNull Throwable error);
  }
  /**
   * Same shape as Result, except that success may carry null.
   */
  public interface NullableResult<T> {
    void success(@Nullable T result);
    void error(@NonNull Throwable error);
  }
  /**
   * Extends the standard codec with four custom type tags. readValueOfType and writeValue must use
   * the same tag for each class, or values will be rebuilt as the wrong type.
   */
  public static class MessageCodec extends StandardMessageCodec {
    /**
     * Single shared instance; both APIs return it from getCodec, and the private constructor
     * prevents others.
     */
    public static final MessageCodec INSTANCE = new MessageCodec();

    private MessageCodec() {}
    @Override
    public Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte)129: 
          return CheckItem.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)130: 
          return AuthConfig.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)131: 
          return AssetInfo.fromList((ArrayList<Object>) readValue(buffer));
        
        case (byte)132: 
          return TokenResult.fromList((ArrayList<Object>) readValue(buffer));
        
        default:      
          return super.readValueOfType(type, buffer);
        
      }
    }
    @Override
    public void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof CheckItem) {
        stream.write(129);
        writeValue(stream, ((CheckItem) value).toList());
      } else 
      if (value instanceof AuthConfig) {
        stream.write(130);
        writeValue(stream, ((AuthConfig) value).toList());
      } else 
      if (value instanceof AssetInfo) {
        stream.write(131);
        writeValue(stream, ((AssetInfo) value).toList());
      } else 
      if (value instanceof TokenResult) {
        stream.write(132);
        writeValue(stream, ((TokenResult) value).toList());
      } else 
{
        super.writeValue(stream, value);
      }
    }
  }

  /** Generated interface from Pigeon that represents a handler of messages from Flutter. */
  public interface AuthSdkHostApi {
  
    /**
     * Each call to result sends one reply on the channel: success as [value], error as the
     * wrapError list.
     */
    void openAuthPage(@NonNull AuthConfig config, @NonNull Result<Boolean> result);
    
    /** The codec used by AuthSdkHostApi. */
    static @NonNull io.flutter.plugin.common.MessageCodec<Object> getCodec() {
    	return MessageCodec.INSTANCE;
    }
      
    /**Sets up an instance of `AuthSdkHostApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable AuthSdkHostApi api) {
      // Same as the suffixed form with an empty suffix, which leaves the channel name unchanged.
      setUp(binaryMessenger, "", api);
    }
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @NonNull String messageChannelSuffix, @Nullable AuthSdkHostApi api) {
      // A non-empty suffix is appended after a dot: suffix "2" gives a channel ending in
      // "openAuthPage.2", so several instances can use separate channels.
      messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
      {
        BasicMessageChannel<Object> channel =
            new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.flutter_auth_sdk.AuthSdkHostApi.openAuthPage" + messageChannelSuffix, getCodec());
        // A null api unregisters the channel's handler instead of installing one.
        if (api != null) {
          channel.setMessageHandler(
              (message, reply) -> {
                // wrapped is shared with the success callback, which puts the result at index 0 so
                // Dart receives a one-element list.
                final ArrayList<Object> wrapped = new ArrayList<Object>();
                ArrayList<Object> args = (ArrayList<Object>) message;
                // The codec has already rebuilt the argument from tag 130, so args.get(0) is an
                // AuthConfig object.
                AuthConfig configArg = (AuthConfig)args.get(0);
                Result<Boolean> resultCallback =
                    new Result<Boolean>() {
                      public void success(Boolean result) {
                        wrapped.add(0, result);
                        reply.reply(wrapped);
                      }

                      public void error(@NonNull Throwable error) {
                        ArrayList<Object> wrappedError = wrapError(error);
                        reply.reply(wrappedError);
                      }
                    };

                // The handler returns at once. The channel answers only when the implementation
                // calls resultCallback, so the implementation can keep the callback until an
                // asynchronous result arrives.
                api.openAuthPage(configArg, resultCallback);
              });
        } else {
          channel.setMessageHandler(null);
        }
      }
    }
  }
  /** Sends messages to the Flutter side. */
  public static class AuthSdkFlutterApi {
    public final @NonNull BinaryMessenger binaryMessenger;
    /**
     * Stored with its leading dot already added, or as an empty string.
     */
    public final String messageChannelSuffix;

    public AuthSdkFlutterApi(@NonNull BinaryMessenger argBinaryMessenger) {
      this(argBinaryMessenger, "");
    }
    public AuthSdkFlutterApi(@NonNull BinaryMessenger argBinaryMessenger, @NonNull String messageChannelSuffix) {
      this.binaryMessenger = argBinaryMessenger;
      this.messageChannelSuffix = messageChannelSuffix.isEmpty() ? "" : "." + messageChannelSuffix;
    }

    /** The codec used by AuthSdkFlutterApi. */
    public static @NonNull io.flutter.plugin.common.MessageCodec<Object> getCodec() {
    	return MessageCodec.INSTANCE;
    }
    /**
     * Sends the token result as a one-element argument list and maps the reply. A list with more
     * than one element is an error built from [code, message, details], a shorter list is success,
     * and anything that is not a list becomes a channel-error.
     */
    public void onTokenResult(@NonNull TokenResult tokenResultArg, @NonNull VoidResult result) {
      final String channelName = "dev.flutter.pigeon.flutter_auth_sdk.AuthSdkFlutterApi.onTokenResult" + messageChannelSuffix;
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(tokenResultArg)),
          channelReply -> {
            if (channelReply instanceof List) {
              List<Object> listReply = (List<Object>) channelReply;
              // For example, ["bad-arg", "missing token", null] has size 3 and becomes a
              // FlutterError with code "bad-arg", while an empty list counts as success.
              if (listReply.size() > 1) {
                result.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), listReply.get(2)));
              } else {
                result.success();
              }
            } else {
              result.error(createConnectionError(channelName));
            }
          });
    }
    /**
     * Carries no arguments, so the message sent is null; reply handling matches onTokenResult.
     */
    public void onClickWechatAuth(@NonNull VoidResult result) {
      final String channelName = "dev.flutter.pigeon.flutter_auth_sdk.AuthSdkFlutterApi.onClickWechatAuth" + messageChannelSuffix;
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      channel.send(
          null,
          channelReply -> {
            if (channelReply instanceof List) {
              List<Object> listReply = (List<Object>) channelReply;
              if (listReply.size() > 1) {
                result.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), listReply.get(2)));
              } else {
                result.success();
              }
            } else {
              result.error(createConnectionError(channelName));
            }
          });
    }
    /**
     * Wraps eventIdArg in a one-element list, the same argument shape onTokenResult uses.
     */
    public void onClickOtherEvent(@NonNull Long eventIdArg, @NonNull VoidResult result) {
      final String channelName = "dev.flutter.pigeon.flutter_auth_sdk.AuthSdkFlutterApi.onClickOtherEvent" + messageChannelSuffix;
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, channelName, getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(eventIdArg)),
          channelReply -> {
            if (channelReply instanceof List) {
              List<Object> listReply = (List<Object>) channelReply;
              if (listReply.size() > 1) {
                result.error(new FlutterError((String) listReply.get(0), (String) listReply.get(1), listReply.get(2)));
              } else {
                result.success();
              }
            } else {
              result.error(createConnectionError(channelName));
            }
          });
    }
  }
  /**
   * Marks the Builder setter methods. CLASS retention keeps the mark in class files but not
   * visible through reflection at runtime.
   */
  @Target(ElementType.METHOD)
  @Retention(RetentionPolicy.CLASS)
  public @interface BuilderSetter {}
}
