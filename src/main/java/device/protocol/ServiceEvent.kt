/*
 * Pairs an integer event type with an untyped, nullable payload.
 */
package device.protocol

data class ServiceEvent(val type: Int, val data: Any?)
