/*
 * Decides whether each of four ad kinds (feed, splash, reward video, insert) may be loaded locally
 * by walking a stored pattern string. Patterns live in a persistent key-value cache, and in-memory
 * counters track each kind's position. Each canLoadLocal call with a non-empty pattern advances
 * its own counter by one. An empty pattern always allows the load and leaves the counter
 * untouched.
 */
package com.ralterix.android.statistics.repository.localcache

import androidx.annotation.Keep
import androidx.annotation.RestrictTo
import java.util.concurrent.atomic.AtomicInteger
import unnamed.CacheDelegates
import unnamed.KeyValueCache
import unnamed.Logger

@Keep
object AdLoopPlayCache {

    /**
     * Created on first access of any pattern property, so nothing opens the store until a pattern
     * is read or written.
     */
    val cache by lazy {
        KeyValueCache.create("adLoopPlayCache")
    }

    // Each pattern is read one character per load attempt, cycling; '1' allows a local load.
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var feedLoopPlay: String by CacheDelegates.getEmptyStringCacheProperty().invoke { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var videoLoopPlay: String by CacheDelegates.getEmptyStringCacheProperty().invoke { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var splashLoopPlay: String by CacheDelegates.getEmptyStringCacheProperty().invoke { cache }
    @set:RestrictTo(RestrictTo.Scope.LIBRARY)
    var insertLoopPlay: String by CacheDelegates.getEmptyStringCacheProperty().invoke { cache }

    /**
     * Counters are not persisted, so every process restarts each pattern at index 0; atomic
     * increments give concurrent callers distinct positions.
     */
    private val feedLoadCount = AtomicInteger(0)
    private val rewardLoadCount = AtomicInteger(0)
    private val splashLoadCount = AtomicInteger(0)
    private val insertLoadCount = AtomicInteger(0)

    private fun getAndIncrementFeedLoadCount():Int = feedLoadCount.getAndIncrement()
    private fun getAndIncrementRewardLoadCount():Int = rewardLoadCount.getAndIncrement()
    private fun getAndIncrementSplashLoadCount():Int = splashLoadCount.getAndIncrement()
    private fun getAndIncrementInsertLoadCount():Int = insertLoadCount.getAndIncrement()

    fun canLoadLocalFeed():Boolean{
        // Returning before the counter step means an empty pattern consumes no position, so the
        // later pattern starts at index 0.
        if (feedLoopPlay.isEmpty()) return true
        // After Int overflow the counter turns negative, and this maps every negative value to
        // index 0 until it wraps back.
        val loadCount = getAndIncrementFeedLoadCount().takeIf { it >= 0 } ?: 0
        // With "110", counts 0, 1, 2, 3 give indices 0, 1, 2, 0, so the results are true, true,
        // false, true.
        val index = loadCount % feedLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Feed",
            "check canLoadLocalFeed, feedLoopPlay $feedLoopPlay , index $index , value ${feedLoopPlay[index]}"
        )
        return feedLoopPlay[index] == '1'
    }

    fun canLoadLocalSplash():Boolean{
        if (splashLoopPlay.isEmpty()) return true
        val loadCount = getAndIncrementSplashLoadCount().takeIf { it >= 0 } ?: 0
        val index = loadCount % splashLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalSplash, splashLoopPlay $splashLoopPlay , index $index , value ${splashLoopPlay[index]}"
        )
        return splashLoopPlay[index] == '1'
    }

    fun canLoadLocalReward():Boolean{
        if (videoLoopPlay.isEmpty()) return true
        // The reward check reads videoLoopPlay but advances the reward counter.
        val loadCount = getAndIncrementRewardLoadCount().takeIf { it >= 0 } ?: 0
        val index = loadCount % videoLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalReward, videoLoopPlay $videoLoopPlay , index $index , value ${videoLoopPlay[index]}"
        )
        return videoLoopPlay[index] == '1'
    }

    fun canLoadLocalInsert():Boolean{
        if (insertLoopPlay.isEmpty()) return true
        val loadCount = getAndIncrementInsertLoadCount().takeIf { it >= 0 } ?: 0
        val index = loadCount % insertLoopPlay.length
        Logger.log(
            "CJAdSdk.AdLoad.Reward",
            "check canLoadLocalInsert, insertLoopPlay $insertLoopPlay , index $index , value ${insertLoopPlay[index]}"
        )
        return insertLoopPlay[index] == '1'
    }
}
