/*
 * Pairs a file id with a progress value held as a float.
 */
package com.minerex.frame.bean

data class DownProgressBean(var fileId: String,
                        var progress: Float)
