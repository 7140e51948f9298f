package unnamed

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/** A Parcelable extra of the given class, or null. */
fun <T : Parcelable> Intent.getExtraCompat(key: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // The class-checked overload exists only from API 33 (TIRAMISU).
        getParcelableExtra(key, clazz)
    } else {
        // Earlier releases have only the unchecked call.
        @Suppress("DEPRECATION")
        getParcelableExtra(key)
    }
