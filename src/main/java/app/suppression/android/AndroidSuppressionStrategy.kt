/*
 * Calls Throwable.addSuppressed directly when the SDK level is 19 or higher, and otherwise falls
 * back to the base reflective path. The level is read once, by reflection, from
 * android.os.Build.VERSION.SDK_INT.
 */
package app.suppression.android

import app.suppression.SuppressionStrategy

/**
 * Android 的抑制策略。
 */
internal open class AndroidSuppressionStrategy : SuppressionStrategy() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isSdkAtLeast(KITKAT)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private fun isSdkAtLeast(sdkLevel: Int): Boolean {
        // A null level counts as new enough. Null covers no Android class, a failed read, or a
        // reading of zero or below.
        return (SdkIntHolder.sdkInt == null || SdkIntHolder.sdkInt >= sdkLevel)
    }

    private object SdkIntHolder {
        val sdkInt: Int? = try {
            val cls = Class.forName("android.os.Build\$VERSION")
            cls.getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            // 非 Android 环境或无法读取 SDK_INT
            null
        }.let { if ((it != null) && it > 0) it else null }
    }

    private companion object {
        private const val KITKAT = 19
    }
}
