/*
 * Extension helpers that close a fragment or open an activity. popBackStack pops the parent
 * fragment manager's back stack when it has entries; otherwise it hands the exit to
 * ShyBaseActivity.onBack or finishes the host activity. The tag variant and Fragment.startPage
 * both end in it.
 */
package com.dorvetor.tybase.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dorvetor.tybase.base.ShyBaseActivity

/** 关闭当前 Fragment，相等于 popBackStack */
fun Fragment.popBackStack() {
    val fragmentManager = parentFragmentManager
    val size = fragmentManager.backStackEntryCount
    if (size > 0)
        parentFragmentManager.popBackStack()
    else {
        if (activity is ShyBaseActivity<*, *>) {
            (activity as ShyBaseActivity<*, *>).onBack()
        } else {
            activity?.finish()
        }
    }
}

fun Fragment.popBackStackByTag(vararg tags: String) {
    var needPop = 0
    parentFragmentManager.fragments.forEach {
        tags.forEach { tag ->
            if (tag == it.javaClass.kotlin.simpleName) {
                needPop++
                popBackStack()
            }
        }
    }
    if (needPop == 0) {
        popBackStack()
    }
}

fun Context.startPage(
    cls: Class<*>,
    extras: Bundle? = null,
    flag: Int? = null,
    finish: Boolean = false
) {
    val intent = Intent(this, cls)
    flag?.let { intent.flags = it }
    extras?.let { intent.putExtras(it) }
    startActivity(intent)
    // Only an AppCompatActivity receiver finishes itself; other contexts just start the page.
    if (finish && this is AppCompatActivity) finish()
}

fun Fragment.startPage(
    cls: Class<*>,
    extras: Bundle? = null,
    flag: Int? = null,
    finish: Boolean = false
) {
    val intent = Intent(requireActivity(), cls)
    flag?.let { intent.flags = it }
    extras?.let { intent.putExtras(it) }
    startActivity(intent)
    if (finish) popBackStack()
}
