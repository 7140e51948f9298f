// Stand-in for the Baidu conversion SDK's OAID provider interface (OaidProvider).
package unnamed;

public interface OaidProvider {
    String get();
}
