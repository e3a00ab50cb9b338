/*
 * Token response holding a code, a message, the token, an expiry value and the expiry time as
 * text.
 */
package com.share.yellowriverlive.source

data class ResultAccessToken (
    private  val code: Int,
    private  val msg: String?,
    private  val token: String?,
    private  val expire: Long,
    private  val expireTime: String?
) {
}
