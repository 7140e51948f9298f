package unnamed

import com.ralterix.android.statistics.network.BusinessException

/** Outcome of a statistics request: loading (flows only), the payload, or the error. */
sealed class ReportResult<out T> {
    /**
     * A class, not an object, so each loading value is a new instance. Test it with is, not ==.
     */
    class ReportLoading : ReportResult<Nothing>()
    class ReportSuccess<out T>(val data: T) : ReportResult<T>()
    class ReportFailure(val error: BusinessException) : ReportResult<Nothing>()
}
