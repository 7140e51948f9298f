// Stand-in for the Baidu conversion SDK's tracker (BdConvertTracker); the app only creates and hands it on.
package unnamed;

public final class BdConvertTracker {
}
