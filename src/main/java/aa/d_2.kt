@file:JvmName("d_2")

package aa

import z9.b_2

// The collector's emit function as a plain three-argument function
@JvmField
val a_5: (b_2<Any?>, Any?, h9.d_2<Unit>) -> Any? =
    b_2<Any?>::k as (b_2<Any?>, Any?, h9.d_2<Unit>) -> Any?
