package com.jaltalor.jinantimes.service

/**
 * 个推服务
 */
class PushService : com.igexin.sdk.PushService()
