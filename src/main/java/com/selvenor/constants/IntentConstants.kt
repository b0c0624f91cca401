/*
 * Keys for picture-browsing intent extras: enlarged view, image array, reason, start position and
 * host.
 */
package com.selvenor.constants

/**
 * 大图浏览
 */
val ENLARGE_PICTRUE = "enlarge_pictrue"

/**
 * 图片浏览 图片数组
 */
const val IMAGE_PAGE_ARRAY = "image_page_array"

const val IMAGE_PAGE_ARRAYReason = "image_page_reason"

/**
 * 图片浏览默认进入位置
 */
const val IMAGE_PAGE_POSITION = "image_page_position"

/**
 * 域名
 */
const val IMAGE_PAGE_URL_HOST = "image_page_url_host"
