/*
 * Request fields carrying a question ID and its answer value, both as strings.
 */
package com.velsanix.play.model.params;

public class AnswerParam extends BaseParam {

    /**
     * answerQuestionId : 12345678
     * answerQuestionValue : 上海
     */

    public String answerQuestionId;
    public String answerQuestionValue;
}
