/*
 * Attaches one throwable to another as suppressed through Throwable.addSuppressed(Throwable),
 * found by reflection once, when the holder object is first used. Subclasses may override
 * addSuppressed or createDelegate, which by default returns a NoOpSuppressionDelegate.
 */
package app.suppression

import java.lang.reflect.Method

/**
 * 抑制策略（平台差异点）。
 */
internal open class SuppressionStrategy {
    /**
     * 将 [exception] 抑制到 [cause]。
     *
     * 子类可覆盖以处理平台差异。
     */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the lookup found no method, the safe call makes this a silent no-op.
        AddSuppressedHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    /**
     * 创建默认的 [SuppressionDelegate]。
     */
    open fun createDelegate(): SuppressionDelegate = NoOpSuppressionDelegate()

    private object AddSuppressedHolder {
        val addSuppressedMethod: Method? = run {
            val throwableMethods = Throwable::class.java.methods
            val method = throwableMethods
                .firstOrNull {
                    it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
                }
            // 同时查找 getSuppressed，结果未使用
            throwableMethods.firstOrNull { it.name == "getSuppressed" }
            method
        }
    }
}
