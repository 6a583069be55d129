package com.velsanix.library.network.params.result;

/**
 * The envelope of the president-line endpoints (update, maintenance, lines); same shape as BaseResult.
 */
public class AppUpdateResult<T> extends BaseResult<T> {
}
