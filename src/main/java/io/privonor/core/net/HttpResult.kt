/*
 * Holds the outcome of one HTTP call: status code, optional body and optional HttpStatusException.
 */
package io.privonor.core.net

import androidx.annotation.Nullable

/**
 * Encapsulates an HTTP Network call response.
 */
class HttpResult(
    val code: Int,
    @param:Nullable val body: String?,
    @param:Nullable val errorResponse: HttpStatusException?
) {

    /**
     * Only the code is checked, and both ends are inclusive: 200 and 299 count, while 199 and 300
     * do not.
     */
    fun isSuccess(): Boolean = code in 200..299

    override fun toString(): String {
        // The headers entry always prints null because no headers are held.
        return "Result{" +
                "code=" + code +
                ", response='" + body + '\'' +
                ", errorResponse=" + errorResponse +
                ", headers=" + null +
                '}'
    }

}
