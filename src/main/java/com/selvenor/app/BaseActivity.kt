/*
 * onCreate keeps the activity as mContext, inflates contentLayout, then calls initData, initView
 * and initListener in that order, so data is ready before views are set up and views exist before
 * listeners attach.
 */
package com.selvenor.app

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

/**
 * Activity 基类：设置 contentLayout 后依次调用 initData、initView、initListener
 */
abstract class BaseActivity : AppCompatActivity() {

    protected lateinit var mContext: Context

    abstract val contentLayout: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = this
        setContentView(contentLayout)
        initData()
        initView()
        initListener()
    }

    abstract fun initView()

    abstract fun initData()

    abstract fun initListener()
}
