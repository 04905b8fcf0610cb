package com.telvirex.app.vo;

/**
 * The wrapper in which the app/ calls of APIService return their data.
 */
public class BaseResult<T> {
}
