package com.velsanix.play.model.result;

import com.velsanix.play.model.MessageInfo;

import java.util.List;

/**
 * Paged MessageInfo records, inheriting its paging from BasePageResult.
 */
public class MessageResult extends BasePageResult {
    public List<MessageInfo> records;
}
