// Stand-in for the Baidu conversion SDK's Android-id provider interface (AndroidIdProvider).
package unnamed;

public interface AndroidIdProvider {
    String get();
}
