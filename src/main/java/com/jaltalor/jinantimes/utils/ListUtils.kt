/*
 * Linear-scan list helpers driven by small predicate interfaces: find returns the first item that
 * passes the test, or null, and indexOf returns the index of the first item matched against o, or
 * -1.
 */
package com.jaltalor.jinantimes.utils

//list操作辅助方法
object ListUtils {

    fun <T> find(list:List<T>,compare: ListUtils.ItemPredicate<T>): T? {
        for (item in list) {
            if (compare.test(item)) {
                return item
            }
        }
        return null
    }

    fun <T> indexOf(o: T, list: List<T>, compare: ListUtils.PairPredicate<T>): Int {
        for ((index, item) in list.withIndex()) {
            if (compare.matches(o,item)) {
                return index
            }
        }
        return -1
    }

    fun interface ItemPredicate<T> {
        fun test(item: T): Boolean
    }

    fun interface PairPredicate<T> {
        fun matches(l:T,r:T):Boolean
    }
}
