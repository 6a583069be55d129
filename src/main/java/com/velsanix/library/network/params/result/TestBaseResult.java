package com.velsanix.library.network.params.result;

/**
 * The envelope of the lottery-data endpoints; same shape as BaseResult.
 */
public class TestBaseResult<T> extends BaseResult<T> {
}
