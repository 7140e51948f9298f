// Stands in for the Flutter engine's StandardMethodCodec: a call is [method, arguments]; a reply is
// [0, result] or [1, code, message, details], all written with a StandardMessageCodec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec implements MethodCodec {
  public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

  private final StandardMessageCodec messageCodec;

  public StandardMethodCodec(StandardMessageCodec messageCodec) {
    this.messageCodec = messageCodec;
  }

  @Override
  public ByteBuffer encodeMethodCall(MethodCall methodCall) {
    // A list here; Flutter writes method and arguments as two bare values.
    return messageCodec.encodeMessage(Arrays.asList(methodCall.method, methodCall.arguments));
  }

  @Override
  public MethodCall decodeMethodCall(ByteBuffer methodCall) {
    Object decoded = messageCodec.decodeMessage(methodCall);
    if (decoded instanceof List && ((List<?>) decoded).size() == 2 && ((List<?>) decoded).get(0) instanceof String) {
      return new MethodCall((String) ((List<?>) decoded).get(0), ((List<?>) decoded).get(1));
    }
    throw new IllegalArgumentException("Method call corrupted");
  }

  /**
   * Lists here; Flutter's envelopes are a bare 0 or 1 byte, then the result or error fields.
   */
  @Override
  public ByteBuffer encodeSuccessEnvelope(Object result) {
    return messageCodec.encodeMessage(Arrays.asList(0, result));
  }

  @Override
  public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
    return messageCodec.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails));
  }

  @Override
  public Object decodeEnvelope(ByteBuffer envelope) {
    List<?> decoded = (List<?>) messageCodec.decodeMessage(envelope);
    if (Integer.valueOf(0).equals(decoded.get(0))) {
      return decoded.get(1);
    }
    throw new FlutterException((String) decoded.get(1), (String) decoded.get(2), decoded.get(3));
  }
}
