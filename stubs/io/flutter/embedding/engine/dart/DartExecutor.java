// Stands in for the Flutter engine's DartExecutor: one end of an in-process messenger. The engine makes two
// linked ends, the platform end (handed to plug-ins) and the Dart end (getPeer(), used by whoever plays
// Dart). A message sent on one end reaches the handler set for that channel on the other end, on the
// calling thread; the reply goes back to the sender, and with no handler the reply is null.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class DartExecutor implements BinaryMessenger {
  private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
  private final DartExecutor peer;

  public DartExecutor() {
    peer = new DartExecutor(this);
  }

  private DartExecutor(DartExecutor peer) {
    this.peer = peer;
  }

  /** The other end of this messenger. */
  public DartExecutor getPeer() {
    return peer;
  }

  @Override
  public void send(String channel, ByteBuffer message) {
    send(channel, message, null);
  }

  @Override
  public void send(String channel, ByteBuffer message, BinaryReply callback) {
    BinaryMessageHandler handler;
    synchronized (peer.handlers) {
      handler = peer.handlers.get(channel);
    }
    BinaryReply reply = callback != null ? callback : answer -> { };
    if (handler == null) {
      reply.reply(null);
      return;
    }
    try {
      handler.onMessage(message, reply);
    } catch (RuntimeException e) {
      Log.e("DartExecutor", "Uncaught exception in message handler of " + channel, e);
      reply.reply(null);
    }
  }

  @Override
  public void setMessageHandler(String channel, BinaryMessageHandler handler) {
    synchronized (handlers) {
      if (handler == null) {
        handlers.remove(channel);
      } else {
        handlers.put(channel, handler);
      }
    }
  }
}
