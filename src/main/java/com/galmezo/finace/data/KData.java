package com.galmezo.finace.data;

/**
 * K线数据的基类
 */
public class KData {
}
