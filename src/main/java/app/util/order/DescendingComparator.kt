/*
 * Comparator that orders Comparable values descending by swapping the arguments; reversed()
 * returns AscendingComparator.
 */
package app.util.order

import java.util.Comparator

/**
 * 任意顺序排序的逆序排序比较器。
 */

object DescendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = b.compareTo(a)

    override fun reversed(): Comparator<Comparable<Any?>> = AscendingComparator
}
