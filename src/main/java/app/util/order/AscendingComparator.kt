/*
 * Comparator that orders any Comparable values ascending by natural order; reversed() returns
 * DescendingComparator.
 */
package app.util.order

import java.util.Comparator

/**
 * 任意顺序排序的顺序排序比较器。
 */

object AscendingComparator : Comparator<Comparable<Any?>> {
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int = a.compareTo(b)

    override fun reversed(): Comparator<Comparable<Any?>> = DescendingComparator
}
