/*
 * Holds ad configuration values as nullable strings and copies them into AdConfigCache through
 * save(), replacing each null with a fixed fallback so no cache field receives null.
 */
package com.ralterix.android.statistics.repository.model

import androidx.annotation.Keep
import com.ralterix.android.statistics.repository.localcache.AdConfigCache

@Keep
data class AdConfigBean(
    /**
     * 是否为黑名单用户
     * - 1:是
     * - 0:否
     */
    val isBlack: String?,
    /**
     * 是否获取合规广告
     * - 1:是
     * - 0:否
     */
    val isCompliant: String?,
    /**
     * `compliantAdInit`
     * - 为空或 1: 开启
     * - 其他: 关闭
     */
    val compliantAdInit: String?,
    /**
     * 业务Id
     */
    val businessId: String?,
    /**
     * 黑名单类型
     */
    val blackType: String?
) {

    fun save() {
        AdConfigCache.isBlack = isBlack ?: "0"
        AdConfigCache.isCompliant = isCompliantEnabled()
        // Null or "1" yields true and anything else false, so a missing field leaves
        // initialization on.
        AdConfigCache.compliantAdInit = compliantAdInit == null || compliantAdInit == "1"
        AdConfigCache.businessId = businessId ?: ""
        AdConfigCache.blackType = blackType ?: "0"
    }

    private fun isCompliantEnabled() = isCompliant == "1"

    companion object {
        /**
         * These values match the fallbacks in save(), so saving Default writes the same cache
         * values as saving an all-null bean.
         */
        private val Default = AdConfigBean("0", "0", "1", "", "0")

        fun default(): AdConfigBean {
            return Default
        }
    }
}
