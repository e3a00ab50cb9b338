package com.jaltalor.jinantimes.bean.city;

/**
 * 省份（城市缓存 "city_2" 的元素）
 */
public class Province {
}
