/*
 * Measures wall-clock time in milliseconds between a start call, which stores the current time and
 * optional labels, and a matching end call, which returns the elapsed time.
 */
package com.youdao.audio.util;

/**
 * 用来统计一段逻辑代码执行的耗时，类似于计秒表。使用{@link #start(String...)}与{@link #end(TimeStats, String...)}两个函数配对。
 */
public class TimeStats {
	private static final String TAG = "TimeStats";
	private long startTime;
	private String[] infos;

	public TimeStats(long startTime, String... infos) {
		this.startTime = startTime;
		this.infos = infos;
	}

	/**
	 * 结束统计，返回所耗费的真实时间。
	 * @param endInfos 可选参数
	 */
	public static long end(TimeStats stats, String...endInfos) {
		// Example: a start at 1000 ms and an end at 1250 ms gives 250.
		long t = System.currentTimeMillis() - stats.startTime;
		StringBuilder sb = new StringBuilder();
		// A null label array counts as empty, as does a null endInfos below.
		for (String info : (null == stats.infos ? new String[0] : stats.infos)) {
			sb.append(info + " : ");
		}
		for (String info : (null == endInfos ? new String[0] : endInfos)) {
			sb.append(info + " : ");
		}
		sb.append("t = " + t + " ms");
		return t;
	}
	
	/**
	 * 开始统计
	 * @param info 可选参数
	 */
	public static TimeStats start(String...info) {
		return new TimeStats(System.currentTimeMillis(), info);
	}
}
