/*
 * Holds per-user ad configuration in a key-value cache named "adConfig" through property
 * delegates, with setters limited to the module. isBlack and businessId also drive state flows.
 * Their delegates receive change callbacks that push each new value into the matching flow, and
 * each flow is seeded from the stored value when the object initialises.
 */
package com.ralterix.android.statistics.repository.localcache

import androidx.annotation.Keep
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.CacheDelegates
import unnamed.KeyValueCache

/**
 * 配置：当前用户的相关配置。
 */
@Keep
internal object AdConfigCache {
    /**
     * Created lazily, and handed to every delegate as a lambda, so the cache is opened only when a
     * property is first read or written.
     */
    private val cache: KeyValueCache<String> by lazy { KeyValueCache.create("adConfig") }

    /**
     * 标志当前用户是否是黑产用户
     */
    var isBlack by CacheDelegates.getStringCacheWithCallback().invoke("-1", ::onBlackChanged, { cache })
        internal set

    /**
     * 标志当前用户是否处于风控地区
     */
    var isCompliant by CacheDelegates.getBooleanCacheProperty().invoke({ cache })
        internal set

    /**
     * 标志当前项目是否需要在合规地区初始化广告，默认为 true。
     */
    var compliantAdInit by CacheDelegates.getBooleanCacheFactory().invoke(true, { cache })
        internal set

    /**
     * 标志当前用户的业务ID，默认为空字符串。
     */
    var businessId by CacheDelegates.getStringCacheWithCallback().invoke("", ::onBusinessIdChanged, { cache })
        internal set

    /**
     * 用户的相关信息。
     */
    var blackType by CacheDelegates.getStringCacheProperty().invoke({ cache })
        internal set


    /**
     * Seeded from the stored businessId at object initialisation; after that, only
     * onBusinessIdChanged updates it.
     */
    private val _businessIdFlow = MutableStateFlow(businessId)
    val businessIdFlow: StateFlow<String> = _businessIdFlow.asStateFlow()

    private fun onBusinessIdChanged(new: String) {
        _businessIdFlow.value = new
    }

    /**
     * Only the string "1" maps to true; the default "-1" and any other value give false, and
     * onBlackChanged applies the same rule.
     */
    private val _isBlackFlow = MutableStateFlow(isBlack == "1")
    val isBlackFlow: StateFlow<Boolean> = _isBlackFlow.asStateFlow()

    private fun onBlackChanged(new: String) {
        _isBlackFlow.value = new == "1"
    }
}
