package com.telvirex.app.bean;

/**
 * A service image as the service tab reads it back from the "start_serviceAd_list" cache: the
 * same row as OnlineSupportTable1.
 */
public class AdImageTable extends OnlineSupportTable1 {
}
