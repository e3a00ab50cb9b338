package com.share.yellowriverlive.service

/**
 * What a live page asks to share, as its script hands it over.
 */
data class ShareOption(val title: String, val desc: String, val image: String, val url: String)
