package unnamed

import androidx.lifecycle.s
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function that builds the report database from the value returned by s.a().
 */
internal object ReportDatabaseProvider : Lambda<ReportDatabase>(0), Function0<ReportDatabase> {
    override fun invoke(): ReportDatabase = ReportDatabaseFactory.create(s.a())
}
