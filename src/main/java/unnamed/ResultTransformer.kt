/*
 * Turns a suspend call that returns ApiResponse into ReportResult values, either once as a suspend
 * function or as a Flow that emits Loading first and then one Success or Failure. A response
 * counts as success only when isSuccessful() is true. In that case successCall runs first, and
 * then the data, optionally transformed, is wrapped in Success. Unsuccessful responses become a
 * BusinessException carrying the response's code and msg. Thrown errors are mapped by
 * toErrorResult, which can read the server's error body for HTTP failures. Requests run on the
 * given dispatcher, which defaults to IO.
 */
package unnamed

import com.ralterix.android.statistics.network.ApiResponse
import com.ralterix.android.statistics.network.BusinessException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.HttpException
import unnamed.ReportResult.ReportFailure
import unnamed.ReportResult.ReportLoading
import unnamed.ReportResult.ReportSuccess

internal object ResultTransformer {

    /**
     * 转换ApiResponse成Result
     * @param dispatcher 请求协程线程dispatcher
     */

    suspend fun <T> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (response: ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ReportResult<T> = asResult(networkCall, successCall, { it }, dispatcher)

    /**
     * 转换ApiResponse成Result
     * @param dispatcher 请求协程线程dispatcher
     */
    suspend fun <T, R> asResult(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (response: ApiResponse<T>) -> Unit = {},
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): ReportResult<R> =
        withContext(dispatcher) { // 使用传入的协程线程dispatcher
            // The try covers networkCall, successCall and transform, so an exception from any of
            // them returns a Failure instead of propagating to the caller.
            return@withContext try {
                val response = networkCall()
                if (response.isSuccessful()) {
                    successCall(response)
                    // successCall has already run before transform, so a transform that throws
                    // still leaves successCall's effects in place.
                    ReportSuccess(transform(response.data))
                } else {
                    ReportFailure(BusinessException(response.code, response.msg))
                }
            } catch (e: Throwable) {
                toErrorResult(e)
            }
        }

    /**
     * 转换ApiResponse成Flow
     * @param dispatcher 请求协程线程dispatcher
     */

    fun <T> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (response: ApiResponse<T>) -> Unit = {},
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<ReportResult<T>> {
        return flow<ReportResult<T>> {
            emit(ReportLoading())
            val response = networkCall()
            if (response.isSuccessful()) {
                successCall(response)
                emit(ReportSuccess(response.data))
            } else {
                emit(ReportFailure(BusinessException(response.code, response.msg)))
            }
        }.flowOn(dispatcher)
            .catch {
                // catch sits after flowOn, so it handles errors from the upstream block and emits
                // in the collector's context. A call that throws after Loading yields Loading
                // followed by this Failure.
                emit(toErrorResult(it))
            }
    }

    /**
     * 转换ApiResponse成Flow
     * @param dispatcher 请求协程线程dispatcher
     */

    fun <T, R> asResultFlow(
        networkCall: suspend () -> ApiResponse<T>,
        successCall: suspend (response: ApiResponse<T>) -> Unit = {},
        transform: (T) -> R,
        dispatcher: CoroutineDispatcher = Dispatchers.IO
    ): Flow<ReportResult<R>> {
        return flow<ReportResult<R>> {
            emit(ReportLoading())
            val response = networkCall()
            if (response.isSuccessful()) {
                successCall(response)
                // An exception from transform is also caught below and emitted as a Failure.
                emit(ReportSuccess(transform(response.data)))
            } else {
                emit(ReportFailure(BusinessException(response.code, response.msg)))
            }
        }.flowOn(dispatcher)
            .catch {
                emit(toErrorResult(it))
            }
    }

    /**
     * Every path returns a Failure. Codes come from the HTTP status, the parsed error body, or the
     * fixed -100.
     */
    private fun toErrorResult(e: Throwable): ReportFailure {
        Logger.e("CJAdSdk.AdHttp", e)
        if (e is HttpException) {
            // A 403 skips body parsing and keeps the HTTP status with the exception's message.
            if (e.code() == 403) { // 403是鉴权失败需要单独拿
                return ReportFailure(BusinessException(e.code(), e.message))
            } else {
                val errorResponse = e.response()?.errorBody()
                if (errorResponse != null) {
                    try {
                        // The error body is parsed as ApiResponse. For example, a 500 whose body
                        // parses reports the body's code and msg rather than 500.
                        val res = JsonHelper.gson.fromJson(errorResponse.charStream(), ApiResponse::class.java)
                        return if (res != null) {
                            ReportFailure(BusinessException(res.code, res.msg))
                        } else {
                            // Reached when parsing returns null instead of throwing.
                            ReportFailure(BusinessException(-100, e.message))
                        }
                    } catch (parseError: Exception) {
                        return ReportFailure(BusinessException(-100, parseError.message))
                    }
                } else {
                    return ReportFailure(BusinessException(-100, e.message))
                }
            }
        } else {
            // Errors that are not HTTP errors, such as IO or parse failures, get -100 with their
            // own message.
            return ReportFailure(BusinessException(-100, e.message))
        }
    }
}
