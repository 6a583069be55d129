/*
 * Wraps the single word that a request submits for judging.
 */
package com.velsanix.play.model.params

data class JudgeWordParam(
    val word: String
) : BaseParam()
