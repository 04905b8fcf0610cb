package com.telvirex.app.vo;

/**
 * The user that app/login and app/register return.
 */
public class AppUser {
}
